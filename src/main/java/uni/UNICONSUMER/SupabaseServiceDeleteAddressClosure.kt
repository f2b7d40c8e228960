/*
 * Deletes one of the current user's saved shipping addresses and reports the result as a Boolean.
 * invoke resolves the user through service.getCurrentUserId, then deletes from ml_user_addresses
 * filtered by both the address id and that user id. A missing login, a returned error or any
 * thrown exception all give false.
 */
package uni.UNICONSUMER

import io.dcloud.uts.await
import io.dcloud.uts.console

/**
 * 删除收货地址
 */
internal class SupabaseServiceDeleteAddressClosure(
  private val addressId: String,
  private val service: SupabaseService
) : suspend () -> Boolean {

  override suspend fun invoke(): Boolean {
    try {
      console.log("正在执行删除地址，ID:", addressId, " at utils/supabaseService.uts:3270")
      val userId = service.getCurrentUserId()
      if (userId == null) {
        console.error("用户未登录，无法删除地址", " at utils/supabaseService.uts:3273")
        return false
      }

      val pro = supaInstance
        .from("ml_user_addresses")
        .eq("id", addressId)
        .eq("user_id", userId)
        .delete()
        .execute()
      val response = pro.await()

      if (response.error != null) {
        console.error("删除地址失败:", response.error, " at utils/supabaseService.uts:3285")
        return false
      }
      return true
    }
    catch (e: Throwable) {
      console.error("删除地址异常:", e, " at utils/supabaseService.uts:3291")
      return false
    }
  }
}
