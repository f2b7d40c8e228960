/*
 * Checks the e-mail ref and, if it looks valid, runs a countdown from 60 that ticks once per
 * second, using the shared counting and count refs. The interval handle is stored in timer so that
 * the tick itself can cancel it.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.extapi.hideLoading as uni_hideLoading
import io.dcloud.uniapp.extapi.showLoading as uni_showLoading
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.clearInterval
import io.dcloud.uts.compareTo
import io.dcloud.uts.dec
import io.dcloud.uts.includes
import io.dcloud.uts.number
import io.dcloud.uts.setInterval
import io.dcloud.uts.string
import java.util.concurrent.atomic.AtomicReference
import uts.sdk.modules.DCloudUniPrompt.ShowLoadingOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

// Validates the e-mail and starts the 60 second resend countdown.
internal class GenPagesUserBindEmailCompanionSetupSendCodeClosure1x1x1(
    private val counting: Ref<Boolean>,
    private val email: Ref<string>,
    private val count: Ref<number>,
    private val timer: AtomicReference<number?>
) : suspend () -> Unit {
    override suspend fun invoke() {
        // Stops a repeat call during a countdown, which would otherwise start a second interval.
        if (counting.value) {
            return
        }
        // Only a non-empty value containing "@" passes. "a@" is accepted, while "abc" shows a
        // toast and returns.
        if ((email.value == "") || !email.value.includes("@")) {
            uni_showToast(
                ShowToastOptions<Any>(
                    title = "请输入正确的邮箱",
                    icon = "none",
                    mask = null,
                    duration = null,
                    position = null,
                    image = null,
                    success = null,
                    fail = null,
                    complete = null
                )
            )
            return;
        }
        // 模拟向邮箱发送验证码
        uni_showLoading(
            ShowLoadingOptions<Any>(
                title = "发送中...",
                mask = null,
                delay = null,
                success = null,
                fail = null,
                complete = null
            )
        )
        // The loading indicator is hidden straight after it is shown.
        uni_hideLoading()
        counting.value = true;
        count.value = 60;
        // Each tick lowers count by one, so from 60 it reaches 0 after 60 ticks, about 60 seconds.
        timer.set(setInterval(fun() {
            count.value--;
            if (count.value <= 0) {
                // Clearing the interval and resetting counting let the next call start a fresh
                // countdown.
                clearInterval(timer.get() as number)
                counting.value = false
            }
        }, 1000))
        uni_showToast(
            ShowToastOptions<Any>(
                title = "验证码已发送",
                icon = "none",
                mask = null,
                duration = null,
                position = null,
                image = null,
                success = null,
                fail = null,
                complete = null
            )
        )
    }
}
