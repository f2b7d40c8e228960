package uni.UNICONSUMER

import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.wrapUTSPromise

// This file shows one part of the SupabaseService class: the methods that fetch point-exchange records,
// product reviews and review statistics from Supabase. The other parts of the class hold its remaining members.
//
// Members used here and declared in other parts:
//   fun getCurrentUserId(): String?
open class SupabaseService : IUTSSourceMap {
    /**
     * ========== 积分商城相关API ==========
     */
    // 兑换记录
    open fun getExchangeRecords(): UTSPromise<UTSArray<Any>> {
        return wrapUTSPromise<UTSArray<Any>> {
            try {
                val userId = this.getCurrentUserId()
                // No signed-in user yields an empty list rather than a query, so callers never see
                // a rejected promise here.
                if (userId == null) {
                    return@wrapUTSPromise(UTSArray<Any>())
                }
                // Embeds the related point product's name, image_url and product_type under
                // "product", limits rows to this user, and sorts newest first.
                val response: AkReqResponse = supaInstance.from("ml_point_exchanges").select("*, product:ml_point_products(name, image_url, product_type)").eq("user_id", userId)
                    .order("created_at", OrderOptions(ascending = false))
                    .execute()
                    .await()
                // A response with an error or without data is treated as no records,
                // indistinguishable from a user with none.
                if (response.error == null && response.data != null) {
                    return@wrapUTSPromise(response.data as UTSArray<Any>)
                } else {
                    return@wrapUTSPromise(UTSArray<Any>())
                }
            } catch (e: Throwable) {
                console.error("获取兑换记录失败:", e, " at utils/supabaseService.uts:6467")
                return@wrapUTSPromise(UTSArray<Any>())
            }
        }
    }

    /**
     * ========== 商品评论API ==========
     */
    // 获取商品评论列表
    open fun getProductReviews(productId: String, page: Number = 1, limit: Number = 10, rating: Number = 0, hasImage: Boolean = false): UTSPromise<UTSJSONObject> {
        // Paging and filters are passed through unchanged; rating 0 and hasImage false are the
        // defaults.
        return wrapUTSPromise(SupabaseServiceGetProductReviewsClosure(page, limit, this, productId, rating, hasImage))
    }

    // 获取评论统计信息
    open fun getReviewStats(productId: String): UTSPromise<UTSJSONObject> {
        return wrapUTSPromise(SupabaseServiceGetReviewStatsClosure(productId, this))
    }
}
