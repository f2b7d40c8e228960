/*
 * Handles cancelling a payment: it sets the order to status 1 through the injected storage
 * updater, emits an orderUpdated event carrying a CancelOrderStatusUpdate, shows a success toast
 * and navigates back after 1.5 seconds. The order id is held as a Ref, and its value is read when
 * the closure runs, so it reflects the page's current id. Any exception is logged and turned into
 * a failure toast rather than propagated to the caller.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.extapi.`$emit` as uni__emit
import io.dcloud.uniapp.extapi.navigateBack as uni_navigateBack
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.console
import io.dcloud.uts.setTimeout
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

// 取消支付回调
internal class GenPagesMallConsumerPaymentCompanionSetupCancelPaymentClosure1x1x1(private val updateOrderInStorage: (orderId: String, status: Number) -> Unit, private val orderId: Ref<String>) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        // As an expression, the try gives the closure its Any? result: whatever setTimeout returns
        // on success, or Unit from the catch branch.
        return try {
            // 更新本地存储状态为待支付
            updateOrderInStorage(orderId.value, 1);
            // 发射事件通知订单已更新
            uni__emit("orderUpdated", CancelOrderStatusUpdate(orderId));
            uni_showToast(ShowToastOptions(title = "\u5DF2\u4FDD\u5B58\u5230\u5F85\u652F\u4ED8\u8BA2\u5355", icon = "success"));
            // Navigation waits 1500 ms so the toast is on screen before the page is popped.
            setTimeout(fun(){
                uni_navigateBack(null);
            }, 1500);
        }
        catch (err: Throwable) {
            console.error("\u53D6\u6D88\u652F\u4ED8\u5F02\u5E38:", err, " at pages/mall/consumer/payment.uvue:267");
            uni_showToast(ShowToastOptions(title = "\u64CD\u4F5C\u5931\u8D25", icon = "none"));
            Unit;
        }
    }
}
