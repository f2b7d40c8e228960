/*
 * Submits an after-sales refund request for the signed-in user and reports the outcome as a
 * RefundResponse. invoke first checks for a user through service.getCurrentUserId, then copies the
 * input with a JSON round trip and reads the refund fields from the copy. It builds the row with
 * SupabaseServiceCreateRefundPayloadClosure1x1, inserts it into ml_refunds, and only after that
 * insert succeeds updates the matching ml_orders row with
 * SupabaseServiceCreateRefundUpdateResponseClosure1x1.
 */
package uni.UNICONSUMER

import io.dcloud.uts.JSON
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSSourceMapPosition
import io.dcloud.uts.await
import io.dcloud.uts.console

internal class SupabaseServiceCreateRefundClosure(
    private val service: SupabaseService,
    private val data: Any?
) : suspend () -> RefundResponse {

    override suspend fun invoke(): RefundResponse {
        try {
            console.log("[createRefund] 开始处理退款申请", " at utils/supabaseService.uts:3925")

            // A null id means nobody is logged in, so the method returns before it parses data or
            // touches the database.
            val userId = service.getCurrentUserId()
            if (userId == null) {
                console.log("[createRefund] 用户未登录", " at utils/supabaseService.uts:3928")
                return RefundResponse(success = false, message = "请先登录")
            }

            // 深拷贝传入数据
            val input = UTSAndroid.consoleDebugError(JSON.parse(JSON.stringify(data)), " at utils/supabaseService.uts:3645") as UTSJSONObject

            // A missing order_id becomes an empty string, which the order update later uses as its
            // id filter; the other fields stay nullable and go into the payload as they are.
            val orderId = input.getString("order_id") ?: ""
            val refundType = input.getNumber("refund_type")
            val refundReason = input.getString("refund_reason")
            val refundAmount = input.getNumber("refund_amount")
            val description = input.getString("description")
            val images = input.getArray("images")


            console.log("[createRefund] orderId:", orderId, " at utils/supabaseService.uts:3940")
            console.log("[createRefund] refundType:", refundType, " at utils/supabaseService.uts:3941")
            console.log("[createRefund] refundReason:", refundReason, " at utils/supabaseService.uts:3942")
            console.log("[createRefund] refundAmount:", refundAmount, " at utils/supabaseService.uts:3943")

            // 1. 构造插入数据
            val refundData = SupabaseServiceCreateRefundPayloadClosure1x1(userId, orderId, refundType, refundReason, refundAmount, description, images, UTSSourceMapPosition("payload", "utils/supabaseService.uts", 3656, 19))

            // 2. 插入退款申请表
            console.log("[createRefund] 准备插入 ml_refunds", " at utils/supabaseService.uts:3957")
            var table = supaInstance.from("ml_refunds")
            // execute starts the request and await suspends until it finishes; a non-null error on
            // the result marks a failure.
            var pro = table.insert(refundData).execute()
            var response = pro.await()
            console.log("[createRefund] insert response.error:", response.error, " at utils/supabaseService.uts:3963")
            if (response.error != null) {
                console.error("提交售后失败:", response.error, " at utils/supabaseService.uts:3966")
                // The message falls back to 未知错误 when the returned error has no message of its
                // own.
                return RefundResponse(success = false, message = "提交失败: ${response.error!!.message ?: "未知错误"}")
            }

            // 3. 更新订单主表状态
            console.log("[createRefund] 插入成功，更新订单状态", " at utils/supabaseService.uts:3970")
            table = supaInstance.from("ml_orders")
            val updateData = SupabaseServiceCreateRefundUpdateResponseClosure1x1()
            // Filtering on both id and user_id limits the status change to an order that belongs
            // to this user.
            pro = table.update(updateData).eq("id", orderId).eq("user_id", userId).execute()
            response = pro.await()
            console.log("[createRefund] update response.error:", response.error, " at utils/supabaseService.uts:3981")
            // A failed order update is only logged, and the method still returns success because
            // the refund row has already been inserted.
            if (response.error != null) {
                console.error("更新订单状态失败:", response.error, " at utils/supabaseService.uts:3984")
            }

            console.log("[createRefund] 完成，返回成功", " at utils/supabaseService.uts:3988")
            return RefundResponse(success = true, message = "申请提交成功")
        } catch (e: Throwable) {
            // The catch also covers the cast of the parsed input, so input that does not parse to
            // a JSON object ends here with 系统异常.
            console.error("提交售后异常:", e, " at utils/supabaseService.uts:3991")
            return RefundResponse(success = false, message = "系统异常")
        }

    }
}
