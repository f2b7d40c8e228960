/*
 * Runs the points-exchange confirmation as a suspend callable. It first checks that a product is
 * selected and that the balance covers totalPointsCost. It then sets exchanging and awaits
 * supabaseService.exchangeProduct. On success it closes the popup, deducts the cost locally, shows
 * success and calls loadProducts. All state is held in Refs shared with the page setup.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.minus
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

class GenPagesMallConsumerPointsExchangeCompanionSetupConfirmExchangeClosure1x1x1(
    private val selectedProduct: Ref<PointProduct?>,
    private val totalPoints: Ref<Number>,
    private val totalPointsCost: ComputedRef<Number>,
    private val exchanging: Ref<Boolean>,
    private val exchangeQuantity: Ref<Number>,
    private val showPopup: Ref<Boolean>,
    private val showSuccess: Ref<Boolean>,
    private val loadProducts: () -> UTSPromise<Unit>
) : suspend () -> Unit {
    override suspend fun invoke() {
        if (selectedProduct.value == null) {
            return;
        }

        // 检查积分是否足够
        if (totalPoints.value < totalPointsCost.value) {
            return;
        }

        exchanging.value = true;

        try {
            val result = supabaseService.exchangeProduct(selectedProduct.value!!.id, exchangeQuantity.value, null).await();

            // Only an explicit true counts as success. Otherwise the server message, or a
            // fallback, is shown in a toast.
            if (result.getBoolean("success") == true) {
                // 关闭弹窗
                showPopup.value = false;

                // 更新积分显示
                totalPoints.value = totalPoints.value - totalPointsCost.value;

                // 显示成功
                showSuccess.value = true;

                // 刷新数据
                loadProducts();
            } else {
                uni_showToast(ShowToastOptions(
                    title = result.getString("message") ?: "兑换失败",
                    icon = "none"
                ));
            }

        } catch(error: Throwable) {
            console.error("兑换异常:", error, " at pages/mall/consumer/points/exchange.uvue:302");
            uni_showToast(ShowToastOptions(
                title = "兑换异常",
                icon = "none"
            ));
        } finally {
            // The flag is cleared after success, failure and exceptions alike.
            exchanging.value = false;
        }
    }
}
