package uni.UNICONSUMER

import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JSON
import io.dcloud.uts.Math
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.UTSSourceMapPosition
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.minus
import io.dcloud.uts.plus
import io.dcloud.uts.wrapUTSPromise

const val PRODUCT_REVIEWS_TABLE = "ml_product_reviews"

const val REVIEW_LIKES_TABLE = "ml_review_likes"

open class SupabaseService : IUTSSourceMap {

    /**
     * Flips the current user's like on a review and returns success, is_liked and like_count; with
     * no user id it resolves at once with success false.
     */
    open fun toggleReviewLike(reviewId: String): UTSPromise<UTSJSONObject> {
        return wrapUTSPromise {
            // These defaults are what callers get when no user id is found or any step throws.
            val result = UTSJSONObject(UTSSourceMapPosition("result", "utils/supabaseService.uts", 6135, 15))
            result["success"] = false
            result["is_liked"] = false
            result["like_count"] = 0

            try {
                val userId = getCurrentUserId()
                if (userId == null) {
                    return@wrapUTSPromise result
                }

                // 检查是否已点赞
                val checkRes = supaInstance.from(REVIEW_LIKES_TABLE).select("id").eq("review_id", reviewId).eq("user_id", userId).limit(1).execute().await()
                var isLiked = false
                // A failed or empty check counts as not liked, so the next step inserts a like.
                if (checkRes.error == null && checkRes.data != null) {
                    val checkData = checkRes.data as UTSArray<Any>
                    isLiked = checkData.length > 0
                }

                if (isLiked) {
                    // 取消点赞
                    supaInstance.from(REVIEW_LIKES_TABLE).eq("review_id", reviewId).eq("user_id", userId).delete().execute().await()

                    // 获取当前点赞数并减少
                    val countRes = supaInstance.from(PRODUCT_REVIEWS_TABLE).select("like_count").eq("id", reviewId).single().execute().await()
                    if (countRes.error == null && countRes.data != null) {
                        var currentCount: Number = 0
                        // Data may come back as another map type; the else branch round-trips it
                        // through JSON to read it as a UTSJSONObject.
                        if ((countRes.data as Any) is UTSJSONObject) {
                            currentCount = (countRes.data as UTSJSONObject).getNumber("like_count") ?: 0
                        } else {
                            val countObj = UTSAndroid.consoleDebugError(JSON.parse(JSON.stringify(countRes.data)), " at utils/supabaseService.uts:6178") as UTSJSONObject
                            currentCount = countObj.getNumber("like_count") ?: 0
                        }
                        val updateData = UTSJSONObject(UTSSourceMapPosition("updateData", "utils/supabaseService.uts", 6181, 27))
                        // Clamped so a count already at 0 stays 0 instead of going to -1.
                        updateData["like_count"] = Math.max(0, currentCount - 1)
                        supaInstance.from(PRODUCT_REVIEWS_TABLE).update(updateData).eq("id", reviewId).execute().await()
                    }
                    result["is_liked"] = false
                } else {
                    // 添加点赞
                    val likeRecord = UTSJSONObject(UTSSourceMapPosition("likeRecord", "utils/supabaseService.uts", 6193, 23))
                    likeRecord["review_id"] = reviewId
                    likeRecord["user_id"] = userId
                    // The insert result is not checked, so the count below is raised even if the
                    // insert failed.
                    supaInstance.from(REVIEW_LIKES_TABLE).insert(likeRecord).execute().await()

                    // 获取当前点赞数并增加
                    val countRes = supaInstance.from(PRODUCT_REVIEWS_TABLE).select("like_count").eq("id", reviewId).single().execute().await()
                    if (countRes.error == null && countRes.data != null) {
                        var currentCount: Number = 0
                        if ((countRes.data as Any) is UTSJSONObject) {
                            currentCount = (countRes.data as UTSJSONObject).getNumber("like_count") ?: 0
                        } else {
                            val countObj = UTSAndroid.consoleDebugError(JSON.parse(JSON.stringify(countRes.data)), " at utils/supabaseService.uts:6213") as UTSJSONObject
                            currentCount = countObj.getNumber("like_count") ?: 0
                        }
                        val updateData = UTSJSONObject(UTSSourceMapPosition("updateData", "utils/supabaseService.uts", 6216, 27))
                        // A missing like_count is treated as 0, so the first like stores 1.
                        updateData["like_count"] = currentCount + 1
                        supaInstance.from(PRODUCT_REVIEWS_TABLE).update(updateData).eq("id", reviewId).execute().await()
                    }
                    result["is_liked"] = true
                }

                // 获取最新点赞数
                val reviewRes = supaInstance.from(PRODUCT_REVIEWS_TABLE).select("like_count").eq("id", reviewId).single().execute().await()
                if (reviewRes.error == null && reviewRes.data != null) {
                    var likeCount: Number = 0
                    if ((reviewRes.data as Any) is UTSJSONObject) {
                        likeCount = (reviewRes.data as UTSJSONObject).getNumber("like_count") ?: 0
                    } else {
                        val rObj = UTSAndroid.consoleDebugError(JSON.parse(JSON.stringify(reviewRes.data)), " at utils/supabaseService.uts:6239") as UTSJSONObject
                        likeCount = rObj.getNumber("like_count") ?: 0
                    }
                    result["like_count"] = likeCount
                }

                // Only set when every step ran without throwing; a failed query that returns an
                // error still reaches here.
                result["success"] = true
                return@wrapUTSPromise result
            }
            catch (e: Throwable) {
                // Exceptions are logged and not rethrown, so callers only see success false.
                console.error("评价点赞异常:", e, " at utils/supabaseService.uts:6780")
            }

            return@wrapUTSPromise result
        }
    }

}
