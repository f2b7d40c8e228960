/*
 * Checks the entered recharge amount, then calls the balance recharge service behind a loading
 * indicator and reports the outcome with a toast. On success it closes the popup and reloads
 * wallet data. A false result or a thrown error only shows a failure toast.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.extapi.hideLoading
import io.dcloud.uniapp.extapi.showLoading
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.parseFloat
import uts.sdk.modules.DCloudUniPrompt.ShowLoadingOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

class GenPagesMallConsumerWalletCompanionSetupConfirmRechargeClosure1x1x1(
    private val canRecharge: ComputedRef<Boolean>,
    private val rechargeAmount: Ref<String>,
    private val closeRechargePopup: () -> Unit,
    private val loadWalletData: () -> UTSPromise<Unit>
) : suspend () -> Unit {
    override suspend fun invoke() {
        // canRecharge is checked first, and the range test below still runs, so both must pass.
        if (!canRecharge.value) return
        val amount = parseFloat(rechargeAmount.value)
        // Amounts from 10 to 5000 inclusive pass; for example, 9.5 or 5000.01 return without any
        // message.
        if (amount == null || amount < 10 || amount > 5000) return

        showLoading(ShowLoadingOptions(title="处理中..."))

        try {
            val success = await(supabaseService.rechargeBalance(amount))

            if (success) {
                showToast(ShowToastOptions(title="充值成功", icon="success"))
                closeRechargePopup()
                loadWalletData()
            } else {
                showToast(ShowToastOptions(title="充值失败", icon="none"))
            }
        } catch (e: Throwable) {
            console.error("充值异常:", e, " at pages/mall/consumer/wallet.uvue:509")
            showToast(ShowToastOptions(title="系统异常，请稍后重试", icon="none"))
        } finally {
            hideLoading() // 必须调用，确保弹窗一定会消失
        }
    }
}
