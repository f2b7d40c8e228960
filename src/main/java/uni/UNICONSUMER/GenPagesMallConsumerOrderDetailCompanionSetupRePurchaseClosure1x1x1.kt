/*
 * Re-adds a loaded order's items to the cart by calling supabaseService.addToCart once per item,
 * awaiting each call before the next, and counts how many return true. Any count above zero gives
 * a confirmation toast and a delayed switch to the cart tab; zero gives a failure toast. The
 * loading indicator opened at the start is hidden on each exit: the empty-list return, after the
 * loop, or in the catch.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.extapi.hideLoading as uni_hideLoading
import io.dcloud.uniapp.extapi.showLoading as uni_showLoading
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.extapi.switchTab as uni_switchTab
import io.dcloud.uniapp.framework.extapi.SwitchTabOptions
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.inc
import io.dcloud.uts.numberEquals
import io.dcloud.uts.setTimeout
import uts.sdk.modules.DCloudUniPrompt.ShowLoadingOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

// Adds every item of the order to the cart again, then switches to the cart tab.
internal class GenPagesMallConsumerOrderDetailCompanionSetupRePurchaseClosure1x1x1(
    private val orderItems: Ref<UTSArray<OrderItemType__1>>,
    private val order: Ref<OrderType?>
) : suspend () -> Unit {
    override suspend fun invoke() {
        uni_showLoading(ShowLoadingOptions(title = "处理中"));
        try {
            val items = orderItems.value;
            // Loading is already showing when this check runs, so the empty path must hide it
            // before showing its own toast.
            if (numberEquals(items.length, 0)) {
                uni_hideLoading();
                uni_showToast(ShowToastOptions(
                    title = "没有可购买的商品",
                    icon = "none"
                ));
                return
            }
            var successCount: Number = 0;
            var i: Number = 0;
            while (i < items.length) {
                val item = items[i];
                // The merchant id falls back to an empty string when the order is null or has no
                // merchant_id.
                val result = supabaseService.addToCart(item.product_id, item.quantity, "", order.value?.merchant_id ?: "").await();
                // A false result only skips the count and the loop goes on. For example, with 3
                // items of which 1 succeeds, successCount ends at 1 and the success path is taken.
                if (result) {
                    successCount++
                };
                i++;
            }
            uni_hideLoading();
            if (successCount > 0) {
                uni_showToast(ShowToastOptions(
                    title = "已加入购物车"
                ));
                // The tab switch runs 1000 ms after the toast, so the toast stays on screen until
                // then.
                setTimeout(fun() {
                    uni_switchTab(SwitchTabOptions(url = "/pages/main/cart"))
                }, 1000);
            } else {
                uni_showToast(ShowToastOptions(
                    title = "操作失败",
                    icon = "none"
                ));
            }
        }
        catch (e: Throwable) {
            // An exception from any addToCart call ends the loop and skips the hide after it, so
            // loading is hidden here.
            uni_hideLoading();
            console.error("[rePurchase] 再次购买异常:", e, " at pages/mall/consumer/order-detail.uvue:642");
            uni_showToast(ShowToastOptions(
                title = "操作失败",
                icon = "none"
            ));
        };
    }
}
