/*
 * Suspendable action that updates the ml_orders row whose id matches, using a RefundRequest
 * payload.
 */
package uni.UNICONSUMER

import io.dcloud.uts.await

/**
 * 申请退货退款（将订单状态更新为6）
 */
internal class SupabaseServiceApplyRefundClosure(
    private val orderId: String,
    private val reason: String
) : suspend () -> Boolean {
    override suspend fun invoke(): Boolean {
        try {
            val res = supaInstance.from("ml_orders")
                .update(RefundRequest(reason))
                .eq("id", orderId)
                .execute().await()
            // True only when the response carries no error; a thrown exception lands in the catch
            // and returns false.
            return res.error == null
        } catch (error: Throwable) {
            return false
        }
    }
}
