/*
 * Suspendable action that sets the selected flag on several ml_shopping_cart rows at once,
 * restricted to the current user's rows, and reports success as a Boolean. It logs its inputs,
 * gets a user id from SupabaseService, sends one update with both filters, then logs the response.
 * A null user id, a response error or a thrown exception each give false.
 */
package uni.UNICONSUMER

import io.dcloud.uts.Date
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.console

/**
 * 批量更新购物车商品选中状态
 * @param cartItemIds 购物车ID数组
 * @param selected 选中状态
 * @returns 是否成功
 */
internal class SupabaseServiceBatchUpdateCartItemSelectionClosure(
    private val cartItemIds: UTSArray<String>,
    private val selected: Boolean,
    private val service: SupabaseService
) : suspend () -> Boolean {
    override suspend fun invoke(): Boolean {
        try {
            console.log("[batchUpdateCartItemSelection] 开始批量更新", " at utils/supabaseService.uts:2787")
            console.log("[batchUpdateCartItemSelection] cartItemIds:", JSON.stringify(cartItemIds), " at utils/supabaseService.uts:2788")
            console.log("[batchUpdateCartItemSelection] cartItemIds length:", cartItemIds.length, " at utils/supabaseService.uts:2789")
            console.log("[batchUpdateCartItemSelection] selected:", selected, " at utils/supabaseService.uts:2790")
            val userId = service.getCurrentUserId()
            if (userId == null) {
                console.error("用户未登录，无法更新购物车", " at utils/supabaseService.uts:2794")
                return false
            }
            // One request changes every matching row, and all of them receive the same updated_at
            // timestamp.
            val response = supaInstance
                .from("ml_shopping_cart")
                .update(_uO(
                    "selected" to selected,
                    "updated_at" to Date().toISOString()
                ))
                .eq("user_id", userId)
                .`in`("id", cartItemIds as UTSArray<Any>)
                .execute().await()
            console.log("[batchUpdateCartItemSelection] response.error:", response.error, " at utils/supabaseService.uts:2808")
            // The data is stringified only for the log, and the result depends on error alone.
            console.log("[batchUpdateCartItemSelection] response.data:", JSON.stringify(response.data), " at utils/supabaseService.uts:2809")
            if (response.error != null) {
                console.error("批量更新购物车商品选中状态失败:", response.error, " at utils/supabaseService.uts:2812")
                return false
            }
            return true
        }
        catch (error: Throwable) {
            console.error("批量更新购物车商品选中状态异常:", error, " at utils/supabaseService.uts:2818")
            return false
        }
    }
}
