/*
 * Suspendable action that deletes the given ids from ml_shopping_cart, limited to rows owned by
 * the current user, and reports whether it worked. The user id comes from the shared
 * SupabaseService, and without one no request is sent. A response error and a thrown exception are
 * both logged and turned into false.
 */
package uni.UNICONSUMER

import io.dcloud.uts.UTSArray
import io.dcloud.uts.await
import io.dcloud.uts.console

/**
 * 批量删除购物车商品
 * @param cartItemIds 购物车ID数组
 * @returns 是否成功
 */
internal class SupabaseServiceBatchDeleteCartItemsClosure(
    private val cartItemIds: UTSArray<String>,
    private val service: SupabaseService
) : suspend () -> Boolean {
    override suspend fun invoke(): Boolean {
        try {
            console.log("[batchDeleteCartItems] 开始删除, ids:", cartItemIds.length, " at utils/supabaseService.uts:2855")
            val userId = service.getCurrentUserId()
            // A null user id returns false before any query is built.
            if (userId == null) {
                console.error("用户未登录，无法删除购物车商品", " at utils/supabaseService.uts:2858")
                return false
            }
            console.log("[batchDeleteCartItems] userId:", userId, " at utils/supabaseService.uts:2862")
            // Because user_id and the id list are both filters, a listed id that belongs to
            // another user is not deleted.
            val response = supaInstance
                .from("ml_shopping_cart")
                .eq("user_id", userId)
                .`in`("id", cartItemIds as UTSArray<Any>)
                .delete()
                .execute().await()
            console.log("[batchDeleteCartItems] response.error:", response.error, " at utils/supabaseService.uts:2870")
            if (response.error != null) {
                console.error("批量删除购物车商品失败:", response.error, " at utils/supabaseService.uts:2872")
                return false
            }
            console.log("[batchDeleteCartItems] 删除成功", " at utils/supabaseService.uts:2876")
            return true
        }
        catch (error: Throwable) {
            console.error("批量删除购物车商品异常:", error, " at utils/supabaseService.uts:2879")
            return false
        }
    }
}
