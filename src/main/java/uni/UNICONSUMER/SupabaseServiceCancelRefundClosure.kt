/*
 * Cancels the signed-in user's pending refund request for one order and returns a RefundResponse
 * saying whether it worked. It first sets status 4 on that user's status-1 rows for the order in
 * ml_refunds. Only after that succeeds and matches rows does it update the ml_orders row with a
 * fixed payload. A refund-update error or any thrown exception returns a failure, but a failed
 * order update is only logged.
 */
package uni.UNICONSUMER

import io.dcloud.uts.Date
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals

// 取消退款
internal class SupabaseServiceCancelRefundClosure(
    private val orderId: String,
    private val service: SupabaseService
) : suspend () -> RefundResponse {
    override suspend fun invoke(): RefundResponse {
        try {
            console.log("[cancelRefund] 开始取消退款申请, orderId:", orderId, " at utils/supabaseService.uts:3999")
            // With no current user id it returns a login-required failure before any database
            // call.
            val userId = service.getCurrentUserId() ?: return RefundResponse(false, "请先登录")

            // The fields of this anonymous UTSJSONObject become the updated columns: status 4 and
            // updated_at set to the current ISO-8601 time.
            val refundUpdateData = object : UTSJSONObject() {
                var status: Number = 4
                var updated_at: String = Date().toISOString()
            }
            // Only refund rows of this order owned by the current user with status 1 are moved to
            // status 4; if none match, the order is left as it is.
            val refundResponse = await(supaInstance
                .from("ml_refunds")
                .update(refundUpdateData)
                .eq("order_id", orderId)
                .eq("user_id", userId)
                .eq("status", 1)
                .execute())

            if (refundResponse.error != null) {
                console.error("取消退款记录失败:", refundResponse.error, " at utils/supabaseService.uts:4018")
                return RefundResponse(false, "取消失败: " + (refundResponse.error?.message ?: "未知错误"))
            }
            // Only an array of length zero counts as no match; if data is not an array, this check
            // passes and the order update still runs.
            if (UTSArray.isArray(refundResponse.data) && numberEquals((refundResponse.data as UTSArray<Any>).length, 0)) {
                return RefundResponse(false, "取消失败: 没有待处理的退款申请")
            }

            // Filtering on both id and user_id means the update cannot touch an order that belongs
            // to another user.
            val orderResponse = await(supaInstance
                .from("ml_orders")
                .update(SupabaseServiceCancelRefundOrderUpdateResponseClosure1x1())
                .eq("id", orderId)
                .eq("user_id", userId)
                .execute())

            // The refund is already cancelled at this point, so this error is not returned and the
            // caller still sees success.
            if (orderResponse.error != null) {
                console.error("恢复订单状态失败:", orderResponse.error, " at utils/supabaseService.uts:4033")
            }

            return RefundResponse(true, "已取消退款申请")
        }
        catch (e: Throwable) {
            console.error("取消退款异常:", e, " at utils/supabaseService.uts:4039")
            return RefundResponse(false, "系统异常")
        }
    }
}
