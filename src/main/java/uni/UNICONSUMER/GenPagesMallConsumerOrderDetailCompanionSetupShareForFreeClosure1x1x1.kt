/*
 * Builds a share from the first order item only, passing its product id, item id, name, image and
 * price, along with the order id, to supabaseService.createShareRecord. The returned map must hold
 * both id and share_code. If it does, a modal shows the code and its confirm button opens the
 * share detail page for that id. If it does not, or if anything throws, a failure toast is shown
 * instead.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.extapi.hideLoading as uni_hideLoading
import io.dcloud.uniapp.extapi.navigateTo as uni_navigateTo
import io.dcloud.uniapp.extapi.showLoading as uni_showLoading
import io.dcloud.uniapp.extapi.showModal as uni_showModal
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals
import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniModal.UniShowModalResult
import uts.sdk.modules.DCloudUniPrompt.ShowLoadingOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

// Creates a share record for the first item of the order and shows its share code.
internal class GenPagesMallConsumerOrderDetailCompanionSetupShareForFreeClosure1x1x1(
    private val orderItems: Ref<UTSArray<OrderItemType__1>>,
    private val orderId: Ref<String>
) : suspend () -> Unit {
    override suspend fun invoke() {
        // This check runs before loading is shown, so its return needs no hideLoading, and it
        // keeps the index 0 read below in range.
        if (numberEquals(orderItems.value.length, 0)) {
            uni_showToast(ShowToastOptions(
                title = "没有可分享的商品",
                icon = "none"
            ));
            return
        }

        // Items after the first are ignored; an order with 3 items shares only item 0.
        val firstItem = orderItems.value[0];
        try {
            uni_showLoading(ShowLoadingOptions(title = "创建分享..."));
            val result = supabaseService.createShareRecord(
                firstItem.product_id,
                orderId.value,
                firstItem.id,
                firstItem.product_name,
                firstItem.image_url,
                firstItem.price
            ).await();
            uni_hideLoading();
            val shareIdRaw = result["id"];
            val shareCodeRaw = result["share_code"];
            // Both keys must be present. A result with an id but no share_code still leads to the
            // failure toast.
            if (shareIdRaw != null && shareCodeRaw != null) {
                // A value that is not a String makes this cast throw, which lands in the catch and
                // its failure toast.
                val shareId = shareIdRaw as String;
                val shareCode = shareCodeRaw as String;
                uni_showModal(ShowModalOptions(
                    title = "分享成功",
                    content = "您的分享码: ${shareCode}\n分享给好友，当有4人购买后即可免单！",
                    confirmText = "查看详情",
                    success = fun(res: UniShowModalResult){
                        // The callback runs when the modal closes, and only the confirm button
                        // navigates; cancel does nothing.
                        if (res.confirm) {
                            uni_navigateTo(NavigateToOptions(url = "/pages/mall/consumer/share/detail?id=" + shareId))
                        }
                    }
                ));
            } else {
                uni_showToast(ShowToastOptions(
                    title = "分享创建失败",
                    icon = "none"
                ));
            }
        }
        catch (e: Throwable) {
            // An exception from createShareRecord skips the hide after the await, so loading is
            // hidden here.
            uni_hideLoading();
            console.error("[shareForFree] 创建分享失败:", e, " at pages/mall/consumer/order-detail.uvue:741");
            uni_showToast(ShowToastOptions(
                title = "分享失败",
                icon = "none"
            ));
        };
    }
}
