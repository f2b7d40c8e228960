/*
 * Cancels the order identified by orderId by writing order_status 5 and an ISO timestamp to its
 * ml_orders row through supaInstance. On success it copies the status into the order ref so the
 * page updates without refetching. Both returned errors and thrown exceptions are logged and shown
 * as a "none"-icon toast, and the local order is left as it was.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.Date
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSSourceMapPosition
import io.dcloud.uts.await
import io.dcloud.uts.console
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

internal class GenPagesMallConsumerOrderDetailCompanionSetupDoCancelOrderClosure1x1x1(
    private val orderId: Ref<String>,
    private val order: Ref<OrderType?>
) : suspend () -> Unit {
    override suspend fun invoke() {
        try {
            val updatePayload = UTSJSONObject(UTSSourceMapPosition("updatePayload", "pages/mall/consumer/order-detail.uvue", 512, 15))
            // 5 = 已取消
            updatePayload.set("order_status", 5)
            // Client clock, in UTC ISO-8601 form from toISOString.
            updatePayload.set("updated_at", Date().toISOString())
            val result = supaInstance.from("ml_orders").update(updatePayload).eq("id", orderId.value).execute().await()
            if (result.error == null) {
                // A null order (not loaded yet) only skips the local patch; the success toast
                // still shows.
                if (order.value != null) {
                    order.value!!.order_status = 5
                }
                showToast(ShowToastOptions(title = "订单已取消"))
            } else {
                console.error("[doCancelOrder] 取消订单失败:", result.error, " at pages/mall/consumer/order-detail.uvue:528")
                showToast(ShowToastOptions(title = "取消失败", icon = "none"))
            }
        } catch (e: Throwable) {
            // Exceptions thrown by the update or the await end here and get the same toast as a
            // server-side error.
            console.error("[doCancelOrder] 取消订单异常:", e, " at pages/mall/consumer/order-detail.uvue:532")
            showToast(ShowToastOptions(title = "取消失败", icon = "none"))
        }
    }
}
