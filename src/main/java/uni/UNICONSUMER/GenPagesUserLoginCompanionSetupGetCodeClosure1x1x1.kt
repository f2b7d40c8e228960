/*
 * Starts a one-minute resend countdown after a verification-code request on the login page. A
 * press is ignored while codeDisabled is set or the account fails validation. Otherwise a toast is
 * shown, the button is disabled, and an interval stored in codeTimer lowers codeCountdown each
 * second and rewrites codeText.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.clearInterval
import io.dcloud.uts.compareTo
import io.dcloud.uts.dec
import io.dcloud.uts.numberEquals
import io.dcloud.uts.setInterval
import io.dcloud.uts.toString
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

internal class GenPagesUserLoginCompanionSetupGetCodeClosure1x1x1(private val codeDisabled: Ref<Boolean>, private val validateAccount: () -> Boolean, private val codeCountdown: Ref<Number>, private val codeText: Ref<String>, private val codeTimer: Ref<Number>) : suspend () -> Unit {
    override suspend fun invoke() {
        // This check blocks repeated presses during a countdown, so a second interval is never
        // started.
        if (codeDisabled.value) {
            return;
        }
        if (!validateAccount()) {
            return;
        }
        showToast(ShowToastOptions(title = "验证码已发送", icon = "success"));
        codeDisabled.value = true;
        codeCountdown.value = 60;
        codeText.value = "".plus(codeCountdown.value.toString(10)).plus("秒后重试");
        // Countdown logic
        codeTimer.value = setInterval(fun(){
            codeCountdown.value--;
            if (codeCountdown.value > 0) {
                codeText.value = "".plus(codeCountdown.value.toString(10)).plus("秒后重试");
            } else {
                codeDisabled.value = false;
                codeText.value = "获取验证码";
                // Zeroing codeTimer after clearing marks the interval as gone.
                if (!numberEquals(codeTimer.value, 0)) {
                    clearInterval(codeTimer.value);
                    codeTimer.value = 0;
                }
            }
        }
        , 1000);
    }
}
