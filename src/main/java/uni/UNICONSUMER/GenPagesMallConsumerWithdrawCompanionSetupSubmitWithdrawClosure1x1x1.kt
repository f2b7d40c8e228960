/*
 * Submits a withdrawal of the typed amount while loading is set, and clears loading afterwards.
 * Success shows a toast and goes back after 1500 ms. A false result explains the failure, and any
 * exception shows a generic toast.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.extapi.navigateBack
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.parseFloat
import io.dcloud.uts.setTimeout

import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

class GenPagesMallConsumerWithdrawCompanionSetupSubmitWithdrawClosure1x1x1(
    private val isValid: ComputedRef<Boolean>,
    private val loading: Ref<Boolean>,
    private val amount: Ref<String>,
    private val balance: Ref<Number>
) : suspend () -> Unit {
    override suspend fun invoke() {
        // An invalid form returns before loading is set.
        if (!isValid.value) return

        loading.value = true
        try {
            try {
                val kVal = parseFloat(amount.value)
                val success = supabaseService.withdrawBalance(kVal).await()
                if (success) {
                    showToast(ShowToastOptions(title = "提现申请已提交", icon = "success"))
                    setTimeout(fun() {
                        navigateBack(null)
                    }, 1500)
                } else {
                    // An amount of 200 against a balance of 150 gives the insufficient-balance
                    // text. Otherwise the toast asks the user to retry.
                    showToast(ShowToastOptions(title = "提现失败, ${if (kVal > balance.value) "余额不足" else "请重试"}", icon = "none"))
                }
            } catch (e: Throwable) {
                showToast(ShowToastOptions(title = "系统异常", icon = "none"))
            }
        } finally {
            // Runs even after an exception. On success it runs before the delayed navigateBack
            // fires.
            loading.value = false
        }
    }
}
