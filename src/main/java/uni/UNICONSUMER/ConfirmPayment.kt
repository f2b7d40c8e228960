/*
 * Runs the pay action as a sequence of taps. For balance or bankcard payments, the first valid tap
 * only opens the password input, and a later tap submits once six characters are entered. Payment
 * goes through supabaseService.payOrder. On a true result the order is synced to status 2 in
 * storage, an orderUpdated event with ConfirmOrderStatusUpdate is emitted, and the page redirects
 * to the success screen after 1.5 seconds. isPaying blocks overlapping submissions. It is reset on
 * every failure path but stays true on success, so no second payment can start before the
 * redirect.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.extapi.`$emit` as uni__emit
import io.dcloud.uniapp.extapi.hideLoading as uni_hideLoading
import io.dcloud.uniapp.extapi.redirectTo as uni_redirectTo
import io.dcloud.uniapp.extapi.showLoading as uni_showLoading
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.framework.extapi.RedirectToOptions
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.setTimeout
import uts.sdk.modules.DCloudUniPrompt.ShowLoadingOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

// 确认支付 - 调用 Supabase
internal class GenPagesMallConsumerPaymentCompanionSetupConfirmPaymentClosure1x1x1(private val isPaying: Ref<Boolean>, private val selectedMethod: Ref<String>, private val userBalance: Ref<Number>, private val amount: Ref<Number>, private val showPassword: Ref<Boolean>, private val password: Ref<String>, private val orderId: Ref<String>, private val updateOrderInStorage: (orderId: String, status: Number) -> Unit) : suspend () -> Unit {
    override suspend fun invoke(): Unit {
        // This guard ignores taps while a request is in flight, and also after a success, because
        // isPaying is never cleared on that path.
        if (isPaying.value) {
            return;
        }
        
        // 余额或银行卡支付需要验证
        if (selectedMethod.value === "balance" || selectedMethod.value === "bankcard") {
            // The balance check applies only to the balance method. For example, a balance of 50
            // against an amount of 80 stops here, while bankcard goes straight to the password
            // step.
            if (selectedMethod.value === "balance" && userBalance.value < amount.value) {
                uni_showToast(ShowToastOptions(title = "\u4F59\u989D\u4E0D\u8DB3", icon = "none"));
                return;
            }
            // The first qualifying tap opens the prompt with a cleared field and returns, so the
            // user has to tap again to pay.
            if (!showPassword.value) {
                showPassword.value = true;
                password.value = "";
                return;
            }
            // Only the length is checked. A 5-character entry shows a toast and returns with the
            // prompt still open.
            if (password.value.length != 6) {
                uni_showToast(ShowToastOptions(title = "\u8BF7\u8F93\u51656\u4F4D\u652F\u4ED8\u5BC6\u7801", icon = "none"));
                return;
            }
        }
        
        // The flag is set before the await, so a second tap during the network call is caught by
        // the guard at the top.
        isPaying.value = true;
        uni_showLoading(ShowLoadingOptions(title = "\u652F\u4ED8\u4E2D..."));
        
        try {
            // 调用 Supabase 支付接口
            console.log("[confirmPayment] \u5F00\u59CB\u652F\u4ED8, orderId:", orderId.value, "method:", selectedMethod.value, " at pages/mall/consumer/payment.uvue:509");
            val result = supabaseService.payOrder(orderId.value, selectedMethod.value, amount.value).await();
            console.log("[confirmPayment] \u652F\u4ED8\u7ED3\u679C:", result, " at pages/mall/consumer/payment.uvue:512");
            
            // A false result is a handled failure: loading is hidden and the guard is released so
            // the user can retry.
            if (!result) {
                console.error("[confirmPayment] payOrder \u8FD4\u56DE false", " at pages/mall/consumer/payment.uvue:515");
                uni_hideLoading();
                uni_showToast(ShowToastOptions(title = "\u652F\u4ED8\u5904\u7406\u5931\u8D25", icon = "none"));
                isPaying.value = false;
                return;
            }
            
            uni_hideLoading();
            
            // 本地存储同步
            updateOrderInStorage(orderId.value, 2);
            
            uni_showToast(ShowToastOptions(title = "\u652F\u4ED8\u6210\u529F", icon = "success", duration = 2000));
            
            // 发射事件通知订单已更新
            uni__emit("orderUpdated", ConfirmOrderStatusUpdate(orderId));
            
            // 跳转到支付成功页
            setTimeout(fun(){
                // orderId.value is read when the timer fires, not when the timer is scheduled.
                uni_redirectTo(RedirectToOptions(url = "/pages/mall/consumer/payment-success?orderId=" + orderId.value));
            }, 1500);
        }
        catch (err: Throwable) {
            console.error("[confirmPayment] \u652F\u4ED8\u5F02\u5E38:", err, " at pages/mall/consumer/payment.uvue:544");
            uni_hideLoading();
            uni_showToast(ShowToastOptions(title = "\u652F\u4ED8\u5931\u8D25", icon = "none"));
            // Exceptions from payOrder or from the later steps also release the guard, which
            // allows a retry.
            isPaying.value = false;
        }
    }
}
