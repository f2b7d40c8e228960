package uni.UNICONSUMER

import io.dcloud.uts.Date
import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.UTSSourceMapPosition
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.inc
import io.dcloud.uts.minus
import io.dcloud.uts.wrapUTSPromise

open class SupabaseService : IUTSSourceMap {

    /**
     * 获取当前用户的评价列表
     */
    open fun getMyReviews(): UTSPromise<UTSArray<Any>> {
        return wrapUTSPromise(suspend w@{
            try {
                val userId = this.getCurrentUserId()
                if (userId == null) {
                    return@w UTSArray<Any>()
                }

                val reviewsResponse = await(supaInstance
                    .from("ml_product_reviews")
                    .select(
                        """
          *,
          product:ml_products!ml_product_reviews_product_id_fkey(name, main_image_url)
        """
                    )
                    .eq("user_id", userId)
                    .order("created_at", OrderOptions(false))
                    .execute())

                val reviewsData = reviewsResponse.data
                // A query error and a missing data payload both give an empty list, just like a
                // signed-out user, so callers cannot tell these cases apart.
                if (reviewsResponse.error != null || reviewsData == null) {
                    return@w UTSArray<Any>()
                }

                val reviewsList = reviewsData as UTSArray<Any>
                val reviews = UTSArray<Any>()
                var i: Number = 0
                while (i < reviewsList.length) {
                    val review = reviewsList[i]
                    // 深拷贝一份再处理
                    /*const*/ val reviewObj: UTSJSONObject = UTSAndroid.consoleDebugError(
                        JSON.parse(JSON.stringify(review)),
                        " at utils/supabaseService.uts:6277"
                    ) as UTSJSONObject
                    // 展平 product 数据
                    val product = reviewObj["product"]
                    // Defaults stay empty strings, so product_name and product_image are always
                    // set even when the join returned no product.
                    var productName: String = ""
                    var productImage: String = ""
                    if (product != null) {
                        /*const*/ val productObj: UTSJSONObject =
                            if (product is UTSJSONObject) {
                                // The joined product may already be a UTSJSONObject; any other
                                // shape is round-tripped through JSON so the name and image reads
                                // below work the same way.
                                product
                            } else {
                                UTSAndroid.consoleDebugError(
                                    JSON.parse(JSON.stringify(product)),
                                    " at utils/supabaseService.uts:6288"
                                ) as UTSJSONObject
                            }
                        // Missing fields become empty strings, so the list never carries null for
                        // these keys.
                        productName = productObj.getString("name") ?: ""
                        productImage = productObj.getString("main_image_url") ?: ""
                    }
                    reviewObj["product_name"] = productName
                    reviewObj["product_image"] = productImage
                    // 判断是否可以追加
                    val createdAt = reviewObj.getString("created_at") ?: ""
                    // created_at falls back to an empty string when missing, which Date does not
                    // parse to a usable time, so both window comparisons come out false and the
                    // flags stay off.
                    val reviewDate = Date(createdAt).getTime()
                    val now = Date.now()
                    val sevenDaysMs: Number = 7 * 24 * 60 * 60 * 1000
                    // Appending is allowed only while the review is under 7 days old (604800000
                    // ms) and has no append_content yet; a null append_content counts as empty, so
                    // an existing append blocks a second one.
                    val canAppend = (now - reviewDate) < sevenDaysMs && (reviewObj.getString("append_content") ?: "") == ""
                    reviewObj["can_append"] = canAppend
                    // 判断是否可以编辑
                    val oneDayMs: Number = 24 * 60 * 60 * 1000
                    // Editing has a shorter window than appending: under 24 hours (86400000 ms)
                    // after created_at, with no check on append_content.
                    val canEdit = (now - reviewDate) < oneDayMs
                    reviewObj["can_edit"] = canEdit
                    reviews.push(reviewObj)
                    i++
                }
                return@w reviews
            } catch (error: Throwable) {
                console.error("获取我的评价失败:", error, " at utils/supabaseService.uts:6851")
                return@w UTSArray<Any>()
            }
        })
    }

    /**
     * 追加评价
     */
    open fun appendReview(reviewId: String, content: String, images: UTSArray<String>): UTSPromise<Boolean> {
        return wrapUTSPromise(suspend w@{
            try {
                val userId = this.getCurrentUserId()
                if (userId == null) {
                    return@w false
                }

                /*const*/ val updateData = UTSJSONObject(
                    UTSSourceMapPosition("updateData", "utils/supabaseService.uts", 6322, 19)
                )
                updateData["append_content"] = content
                // The images are stored as a JSON string, not as an array, so readers must parse
                // append_images.
                updateData["append_images"] = JSON.stringify(images)
                updateData["append_at"] = Date().toISOString()

                val updateResponse = await(supaInstance
                    .from("ml_product_reviews")
                    .update(updateData)
                    .eq("id", reviewId)
                    .eq("user_id", userId)
                    .execute())

                if (updateResponse.error != null) {
                    return@w false
                }

                // True means only that no error came back; a filter matching zero rows still lands
                // here.
                return@w true
            } catch (error: Throwable) {
                console.error("追加评价失败:", error, " at utils/supabaseService.uts:6877")
                return@w false
            }
        })
    }

    /**
     * 删除评价
     */
    open fun deleteReview(reviewId: String): UTSPromise<Boolean> {
        return wrapUTSPromise(suspend w@{
            try {
                val userId = this.getCurrentUserId()
                if (userId == null) {
                    return@w false
                }

                val deleteResponse = await(supaInstance
                    .from("ml_product_reviews")
                    .delete()
                    .eq("id", reviewId)
                    .eq("user_id", userId)
                    .execute())

                if (deleteResponse.error != null) {
                    return@w false
                }

                return@w true
            } catch (error: Throwable) {
                console.error("删除评价失败:", error, " at utils/supabaseService.uts:6897")
                return@w false
            }
        })
    }
}
