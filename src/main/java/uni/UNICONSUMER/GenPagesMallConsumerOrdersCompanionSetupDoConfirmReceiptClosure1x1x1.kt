/*
 * Confirms receipt of one order. It shows a loading indicator and awaits the service call. On
 * success it sets the matching order in the shared list to status 4, refreshes the tab counts and
 * the filtered view, and after one second opens the review page for that order. The list ref and
 * the three callbacks come from the constructor and are shared with the page that builds this
 * closure. Failures and exceptions end in a toast, and the loading indicator is hidden on both the
 * result path and the exception path.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.extapi.hideLoading
import io.dcloud.uniapp.extapi.showLoading
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.await
import io.dcloud.uts.setTimeout
import uts.sdk.modules.DCloudUniPrompt.ShowLoadingOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

internal class GenPagesMallConsumerOrdersCompanionSetupDoConfirmReceiptClosure1x1x1: suspend () -> Any? {
    override suspend fun invoke(): Any? {
        showLoading(ShowLoadingOptions(title = "处理中..."))
        try {
            val result = supabaseService.confirmReceipt(this.orderId).await()
            hideLoading()
            if (result.success) {
                showToast(ShowToastOptions(title = "收货成功", icon = "success"))
                // findIndex gives -1 when no order has this id. In that case the list is left as
                // it is, but the counts and the filter still refresh.
                val allIndex = this.allOrdersList.value.findIndex(fun(o): Boolean {
                    return o.id === this.orderId;
                }
                )
                if (allIndex != -1) {
                    this.allOrdersList.value[allIndex].status = 4
                    // slice() gives the ref a new array instance, rather than only changing one
                    // element inside the existing array.
                    this.allOrdersList.value = this.allOrdersList.value.slice()
                }
                // Both calls run after the status change, so anything they read from the ref
                // already shows status 4.
                this.updateTabsCounts(this.allOrdersList.value)
                this.filterOrdersByTab()
                // Open the review page for the received order after a short delay
                return setTimeout({
                    // The order is looked up again when the timer fires. If the list no longer
                    // holds this id by then, goReview is skipped.
                    val order = this.allOrdersList.value.find(fun(o): Boolean {
                        return o.id === this.orderId;
                    }
                    )
                    if (order != null) {
                        this.goReview(order)
                    }
                }, 1000)
            } else {
                // A null error from the service falls back to a generic failure message.
                showToast(ShowToastOptions(title = result.error ?: "确认收货失败", icon = "none"))
            }
        }
         catch (e: Throwable) {
            hideLoading()
            showToast(ShowToastOptions(title = "系统异常", icon = "none"))
        }
        // Reached on the failure and exception paths; the success path returns the value of
        // setTimeout instead.
        return Unit
    }
    private var orderId: String
    private var allOrdersList: Ref<UTSArray<OrderItem>>
    private var updateTabsCounts: (orders: UTSArray<OrderItem>) -> Unit
    private var filterOrdersByTab: () -> Unit
    private var goReview: (order: OrderItem) -> Unit
    constructor(orderId: String, allOrdersList: Ref<UTSArray<OrderItem>>, updateTabsCounts: (orders: UTSArray<OrderItem>) -> Unit, filterOrdersByTab: () -> Unit, goReview: (order: OrderItem) -> Unit) {
        this.orderId = orderId
        this.allOrdersList = allOrdersList
        this.updateTabsCounts = updateTabsCounts
        this.filterOrdersByTab = filterOrdersByTab
        this.goReview = goReview
    }
}
