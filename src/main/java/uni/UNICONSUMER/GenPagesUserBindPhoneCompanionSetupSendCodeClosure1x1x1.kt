/*
 * Suspend handler that starts a send-code countdown. It returns early if a countdown is already
 * running or the phone number isn't 11 characters, then sets count to 60 and ticks it down once
 * per second. The interval id is kept in the shared AtomicReference so the tick can clear it.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.extapi.hideLoading as uni_hideLoading
import io.dcloud.uniapp.extapi.showLoading as uni_showLoading
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.clearInterval
import io.dcloud.uts.compareTo
import io.dcloud.uts.dec
import io.dcloud.uts.setInterval
import java.util.concurrent.atomic.AtomicReference
import uts.sdk.modules.DCloudUniPrompt.ShowLoadingOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

internal class GenPagesUserBindPhoneCompanionSetupSendCodeClosure1x1x1(
    private val counting: Ref<Boolean>,
    private val phone: Ref<String>,
    private val count: Ref<Number>,
    private val timer: AtomicReference<Number?>
) : suspend () -> Unit {
    override suspend fun invoke() {
        // Prevents a second tap from starting a parallel timer.
        if (counting.value) return
        if ((phone.value == "") || (phone.value.length != 11)) {
            uni_showToast(ShowToastOptions(title = "请输入正确的手机号", icon = "none"))
            return
        }
        uni_showLoading(ShowLoadingOptions(title = "发送中..."))
        uni_hideLoading()
        counting.value = true
        count.value = 60
        // 每秒递减倒计时，归零后停止计时器
        timer.set(setInterval(fun(){
            count.value--
            if (count.value <= 0) {
                // The id is read from the reference because setInterval returns it only after this
                // callback exists.
                clearInterval(timer.get()!!)
                counting.value = false
            }
        }, 1000))
        uni_showToast(ShowToastOptions(title = "验证码已发送", icon = "none"))
    }
}
