/*
 * Runs a password-reset request as a suspendable action. It clears any earlier error and stops if
 * email validation fails. Otherwise it calls supaInstance.resetPassword and sets resetEmailSent on
 * success, or sets generalError on a false result or a thrown error.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.await
import io.dcloud.uts.console

internal class GenPagesUserForgotPasswordCompanionSetupHandleResetRequestClosure1x1x1(private val email: Ref<String>, private val generalError: Ref<String>, private val validateEmail: () -> Boolean, private val isLoading: Ref<Boolean>, private val resetEmailSent: Ref<Boolean>) : suspend () -> Unit {
    override suspend fun invoke() {
        generalError.value = "";
        if (!validateEmail()) {
            return;
        }
        isLoading.value = true;
        try {
            if (supaInstance.resetPassword(email.value).await()) {
                resetEmailSent.value = true;
            } else {
                generalError.value = "发送失败，请稍后重试";
            }
        } catch (err: Throwable) {
            console.error("Password reset error:", err, " at pages/user/forgot-password.uvue:107");
            generalError.value = "发送失败，请稍后重试";
        } finally{
            // Runs in finally so isLoading is reset even after an exception and the loading state
            // cannot stay on.
            isLoading.value = false;
        }
    }
}
