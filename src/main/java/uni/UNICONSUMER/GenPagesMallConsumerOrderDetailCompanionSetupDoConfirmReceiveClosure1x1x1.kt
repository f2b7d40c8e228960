/*
 * Confirms receipt through supabaseService.confirmReceipt, sets the local order status to 4 on
 * success, shows a toast and schedules goToReview 1500 ms later. The return type is Any so the
 * success path can hand back the setTimeout result; the failure and exception paths return Unit.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.setTimeout
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

internal class GenPagesMallConsumerOrderDetailCompanionSetupDoConfirmReceiveClosure1x1x1(
    private val orderId: Ref<String>,
    private val order: Ref<OrderType?>,
    private val goToReview: () -> Unit
) : suspend () -> Any {
    override suspend fun invoke(): Any {
        try {
            val result = supabaseService.confirmReceipt(orderId.value).await()
            if (result.success) {
                if (order.value != null) {
                    // 4 = 已收货
                    order.value!!.order_status = 4
                }
                showToast(ShowToastOptions(title = "收货成功"))
                // 稍后跳转到评价页
                return setTimeout(fun() {
                    goToReview()
                }, 1500)
            } else {
                // Uses the server's error text when present, otherwise a generic failure title.
                showToast(ShowToastOptions(title = result.error ?: "失败", icon = "none"))
                return Unit
            }
        } catch (e: Throwable) {
            console.error("[doConfirmReceive] 确认收货异常:", e, " at pages/mall/consumer/order-detail.uvue:591")
            showToast(ShowToastOptions(title = "操作失败", icon = "none"))
        }
        return Unit
    }
}
