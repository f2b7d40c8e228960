/*
 * Loads one page of a product's reviews, turns each raw record into a ReviewItem with defaults for
 * missing fields, and writes the outcome into shared reactive refs. It reads the product id,
 * rating filter and image filter from their refs and queries supabaseService with the page number
 * and size fixed at construction. Page 1 replaces the list and later pages append to it. hasMore
 * and page are updated only after a successful load. loading is true for the whole run and reset
 * in finally, even when the request or mapping fails.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals

internal class GenPagesMallConsumerProductReviewsCompanionSetupLoadReviewsClosure1x1x1(
    val loading: Ref<Boolean>,
    val productId: Ref<String>,
    val pageNum: Number,
    val pageSize: Number,
    val filterRating: Ref<Number>,
    val hasImageFilter: Ref<Boolean>,
    val reviews: Ref<UTSArray<ReviewItem>>,
    val hasMore: Ref<Boolean>,
    val page: Ref<Number>
) : suspend () -> Unit {
    override suspend fun invoke() {
        loading.value = true
        try {
            // Any failure from this call or from the mapping below is caught and logged, so
            // reviews, hasMore and page keep their previous values.
            val result = await(supabaseService.getProductReviews(productId.value, pageNum, pageSize, filterRating.value, hasImageFilter.value))
            // A missing total becomes 0, which makes hasMore false after this load.
            val total: Number = result.getNumber("total") ?: 0
            val rawData = result.get("data")
            var dataList = UTSArray<ReviewItem>()
            // If data is missing or not an array, dataList stays empty, so on page 1 the shown
            // reviews are cleared.
            if (rawData != null && UTSArray.isArray(rawData)) {
                val rawList = rawData as UTSArray<Any?>
                for(item in rawList){
                    // items that are not objects yet are normalised through a JSON round-trip
                    val r = if (item is UTSJSONObject) {
                        item
                    }
                    else {
                        UTSAndroid.consoleDebugError(JSON.parse(JSON.stringify(item)), " at pages/mall/consumer/product-reviews.uvue:262") as UTSJSONObject
                    };
                    var imagesArray = UTSArray<String>()
                    val imagesRaw = r.get("images")
                    // Only a string value is parsed as JSON; any other type leaves imagesArray
                    // empty. A parse error is logged and the review is still kept, with no images.
                    if (imagesRaw != null && (UTSAndroid.`typeof`(imagesRaw) == "string")) {
                        try {
                            val parsed = UTSAndroid.consoleDebugError(JSON.parse(imagesRaw as String), " at pages/mall/consumer/product-reviews.uvue:269")
                            if (UTSArray.isArray(parsed)) {
                                imagesArray = parsed as UTSArray<String>
                            }
                        }
                        catch (e: Throwable) {
                            console.error("解析图片失败:", e, " at pages/mall/consumer/product-reviews.uvue:274")
                        }
                    }
                    // A missing rating counts as 5 and a missing name falls back to a fixed
                    // anonymous label, while append_content, append_at and reply stay null when
                    // absent.
                    val reviewItem = ReviewItem(
                        id = r.getString("id") ?: "",
                        user_id = r.getString("user_id") ?: "",
                        user_name = r.getString("user_name") ?: "匿名用户",
                        user_avatar = r.getString("user_avatar") ?: "",
                        rating = (r.getNumber("rating") ?: 5),
                        content = r.getString("content") ?: "",
                        images = imagesArray,
                        is_anonymous = r.getBoolean("is_anonymous") ?: false,
                        like_count = (r.getNumber("like_count") ?: 0),
                        is_liked = r.getBoolean("is_liked") ?: false,
                        append_content = r.getString("append_content"),
                        append_at = r.getString("append_at"),
                        reply = r.getString("reply"),
                        created_at = r.getString("created_at") ?: ""
                    )
                    dataList.push(reviewItem)
                }
            }
            // For example, page 1 with 10 results sets the list to those 10, and page 2 with 10
            // more makes it 20.
            if (numberEquals(pageNum, 1)) {
                reviews.value = dataList
            }
            else {
                reviews.value = reviews.value.concat(dataList)
            }
            // For example, 20 loaded with total 35 gives true, and 20 loaded with total 20 gives
            // false.
            hasMore.value = reviews.value.length < total
            page.value = pageNum
        }
        catch (e: Throwable) {
            console.error("加载评价失败:", e, " at pages/mall/consumer/product-reviews.uvue:307")
        }
        finally {
            loading.value = false
        }
    }
}
