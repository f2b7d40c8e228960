/*
 * Removes one shopping-cart row for the signed-in user and returns true only when the delete
 * finishes without an error. invoke gets the user id from service.getCurrentUserId and uses it as
 * a second filter next to the cart item id.
 */
package uni.UNICONSUMER

import io.dcloud.uts.await
import io.dcloud.uts.console

// 删除购物车
internal class SupabaseServiceDeleteCartItemClosure(
  private val cartItemId: String,
  private val service: SupabaseService
) : suspend () -> Boolean {

  override suspend fun invoke(): Boolean {
    try {
      console.log("正在执行删除购物车商品，ID:", cartItemId, " at utils/supabaseService.uts:2826")

      // Without a user id the method stops here, before any request to ml_shopping_cart is sent.
      val userId = service.getCurrentUserId()
      if (userId == null) {
        console.error("用户未登录，无法删除购物车商品", " at utils/supabaseService.uts:2829")
        return false
      }

      // 根据 ID 和用户双重校验进行删除
      val pro = supaInstance
        .from("ml_shopping_cart")
        .eq("id", cartItemId)
        .eq("user_id", userId)
        .delete()
        .execute()
      val response = pro.await()

      if (response.error != null) {
        console.error("删除购物车商品失败:", response.error, " at utils/supabaseService.uts:2841")
        return false
      }
      return true
    }
    catch (e: Throwable) {
      console.error("删除购物车商品异常:", e, " at utils/supabaseService.uts:2847")
      return false
    }
  }
}
