/*
 * Checks that the order has a merchant_id, then builds a text message that includes the order
 * number, or an empty string if there is none. It sends the message with
 * supabaseService.sendChatMessage, addressed to that merchant, and turns the boolean result into a
 * success or failure toast.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.extapi.hideLoading as uni_hideLoading
import io.dcloud.uniapp.extapi.showLoading as uni_showLoading
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.await
import uts.sdk.modules.DCloudUniPrompt.ShowLoadingOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

// Sends the merchant a chat message asking to ship the paid order.
internal class GenPagesMallConsumerOrderDetailCompanionSetupRemindDeliveryClosure1x1x1(
    private val order: Ref<OrderType?>
) : suspend () -> Unit {
    override suspend fun invoke() {
        val merchantId = order.value?.merchant_id;
        // A null id and an empty id are handled the same way. The return happens before loading is
        // shown, so there is nothing to hide.
        if (merchantId == null || merchantId == "") {
            uni_showToast(ShowToastOptions(
                title = "商家信息不存在",
                icon = "none"
            ));
            return
        }

        val orderNo = order.value?.order_no ?: "";
        val message = "您好，订单 ${orderNo} 已付款，请尽快安排发货，谢谢！";
        uni_showLoading(ShowLoadingOptions(title = "发送中..."));
        val success = supabaseService.sendChatMessage(message, merchantId, "text").await();
        uni_hideLoading();
        if (success) {
            uni_showToast(ShowToastOptions(
                title = "已提醒商家尽快发货"
            ));
        } else {
            uni_showToast(ShowToastOptions(
                title = "发送失败，请稍后重试",
                icon = "none"
            ));
        };
    }
}
