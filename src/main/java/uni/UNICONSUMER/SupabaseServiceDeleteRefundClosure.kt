/*
 * Deletes a refund record from ml_refunds by its id and returns whether the request finished
 * without an error. Unlike the other delete closures, it takes no service and filters on the
 * refund id alone.
 */
package uni.UNICONSUMER

import io.dcloud.uts.await
import io.dcloud.uts.console

/**
 * 删除退款记录
 * @param {String} refundId 退款申请 ID
 * @return {Boolean} 是否删除成功
 */
internal class SupabaseServiceDeleteRefundClosure(
  private val refundId: String
) : suspend () -> Boolean {

  override suspend fun invoke(): Boolean {

    try {

      val pro = supaInstance
        .from("ml_refunds")
        .delete()
        .eq("id", refundId)
        .execute()
      val response = pro.await()

      // A returned error and a thrown exception both map to false, so only the log tells them
      // apart.
      if (response.error != null) {
        console.error("删除退款记录失败:", response.error, " at utils/supabaseService.uts:4169")
        return false
      }

      return true
    }
    catch (e: Throwable) {
      console.error("删除退款记录异常:", e, " at utils/supabaseService.uts:4175")
      return false
    }
  }
}
