/*
 * Loads one order by orderId through supabaseService and copies its amount and order number into
 * the amount and orderNo refs. The refs stay unchanged when the response is null, when a field is
 * missing or not positive, or when the call throws, which is only logged.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console

internal class GenPagesMallConsumerPaymentSuccessCompanionSetupLoadOrderInfoClosure1x1x1(
    private val orderId: Ref<String>,
    private val amount: Ref<Number>,
    private val orderNo: Ref<String>,
) : suspend () -> Unit {
    override suspend fun invoke() {
        try {
            // await suspends until the lookup resolves, and a rejection is thrown into the catch
            // below.
            val response = await(supabaseService.getOrderById(orderId.value))
            console.log(
                "[payment-success] getOrderById response:",
                JSON.stringify(response),
                " at pages/mall/consumer/payment-success.uvue:35",
            )
            if (response != null) {
                val orderData = response
                // Prefer a positive paid_amount, otherwise a positive total_amount
                val totalAmount = orderData.getNumber("total_amount")
                val paidAmount = orderData.getNumber("paid_amount")
                console.log("[payment-success] total_amount:", totalAmount, "paid_amount:", paidAmount, " at pages/mall/consumer/payment-success.uvue:41")
                // For example, with paid_amount 0 and total_amount 88 this test fails, so amount
                // becomes 88; if both are null or zero, amount keeps its prior value.
                if (paidAmount != null && paidAmount > 0) {
                    amount.value = paidAmount
                } else if (totalAmount != null && totalAmount > 0) {
                    amount.value = totalAmount
                }
                // Also take order_no when it is present
                val orderNoVal = orderData.getString("order_no")
                // An empty order_no counts as missing, so orderNo keeps its previous value.
                if (orderNoVal != null && orderNoVal != "") {
                    orderNo.value = orderNoVal
                }
            }
        }
         catch (e: Throwable) {
            console.error("[payment-success] 加载订单信息失败:", e, " at pages/mall/consumer/payment-success.uvue:55")
        }
    }
}
