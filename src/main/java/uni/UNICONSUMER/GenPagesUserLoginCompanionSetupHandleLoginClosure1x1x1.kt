/*
 * Runs the login action as a suspendable closure. It checks the form through the supplied
 * validators. In password mode, with an account containing "@", it signs in through supaInstance,
 * turns a missing user into a readable error, stores the session user id and relaunches to the
 * main page. The Ref values carry the form state in. isLoading is raised only after validation
 * passes and cleared in finally, and every error thrown inside the try ends as a toast.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.extapi.reLaunch
import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.framework.extapi.ReLaunchOptions
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.includes
import io.dcloud.uts.numberEquals
import io.dcloud.uts.setTimeout
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

internal class GenPagesUserLoginCompanionSetupHandleLoginClosure1x1x1(private val validateAccount: () -> Boolean, private val account: Ref<String>, private val password: Ref<String>, private val loginType: Ref<Number>, private val validatePassword: () -> Boolean, private val validateCaptcha: () -> Boolean, private val isLoading: Ref<Boolean>) : suspend () -> Unit {
    override suspend fun invoke() {
        if (!validateAccount()) {
            return;
        }
        // loginType 0 selects password validation; any other number, such as 1, validates the
        // captcha instead.
        if (numberEquals(loginType.value, 0)) {
            if (!validatePassword()) {
                return;
            }
        } else {
            if (!validateCaptcha()) {
                return;
            }
        }
        // Set only after validation succeeds, so a rejected form never toggles the loading state.
        isLoading.value = true;
        try {
            // 先登出旧会话
            logout();
            if (numberEquals(loginType.value, 0)) {
                // 密码登录: 目前仅支持邮箱登录
                val isEmail = account.value.includes("@");
                if (!isEmail) {
                    showToast(ShowToastOptions(title = "手机号密码登录功能开发中", icon = "none"));
                    return;
                }
                // 调用登录接口
                val result = await(supaInstance.signIn(account.value.trim(), password.value));
                console.log("signIn result:", result, " at pages/user/login.uvue:314");
                // 检查登录结果
                if (result.user == null) {
                    // 检查是否有错误信息（例如邮箱未确认）
                    val rawData = result.raw;
                    // A missing msg or error_code becomes an empty string, so the substring checks
                    // below need no null handling.
                    val errorMsg = rawData.getString("msg") ?: "";
                    val errorCode = rawData.getString("error_code") ?: "";
                    // This check runs before the credential check, so an unconfirmed email is
                    // never reported as a wrong password. Matching is case-sensitive: a msg of
                    // "Email not confirmed" is caught here only through error_code
                    // "email_not_confirmed".
                    if (errorMsg.includes("email") && errorMsg.includes("confirm") || errorCode == "email_not_confirmed" || errorMsg.includes("邮箱") && errorMsg.includes("确认")) {
                        throw UTSError("邮箱未确认，请先检查邮箱并点击确认链接");
                    }
                    // 凭证无效
                    if (errorMsg.includes("Invalid login credentials") || errorCode == "invalid_credentials" || errorMsg.includes("credentials") || errorMsg.includes("invalid")) {
                        throw UTSError("用户名或密码错误");
                    }
                    // 否则抛出原始错误信息或通用登录失败错误
                    throw UTSError(if (errorMsg.isNotEmpty()) { errorMsg } else { "登录失败，请重试" });
                }
                // 获取用户信息
                try {
                    // A failed profile fetch is logged and ignored, so a valid session still
                    // completes login.
                    val backendUser = await(getCurrentUser());
                    console.log("current user profile:", backendUser, " at pages/user/login.uvue:348");
                } catch (e: Throwable) {
                    // 如果获取用户信息失败，记录错误但仍然继续登录
                    console.error("获取用户信息失败（忽略，不阻塞登录）:", e, " at pages/user/login.uvue:350");
                }
                // 保存 user_id 到本地存储
                val session = supaInstance.getSession_2();
                // user_id is written only when the session user has a string id; otherwise storage
                // is left untouched.
                if (session.user != null) {
                    val userId = session.user?.getString("id");
                    if (userId != null) {
                        setStorageSync("user_id", userId);
                        console.log("用户ID已保存到本地存储:", userId, " at pages/user/login.uvue:359");
                    }
                }
                // 登录成功
                showToast(ShowToastOptions(title = "登录成功", icon = "success"));
                // 跳转到主页
                setTimeout(fun(){
                    // Delayed 500 ms so the success toast shows before reLaunch replaces the page
                    // stack.
                    reLaunch(ReLaunchOptions(url = "/pages/main/index"));
                }
                , 500);
            } else {
                // 手机验证码登录
                showToast(ShowToastOptions(title = "手机验证码登录功能开发中", icon = "none"));
                // This return still passes through finally, so isLoading returns to false.
                return;
            }
        } catch (err: Throwable) {
            console.error("登录错误:", err, " at pages/user/login.uvue:368");
            // 确定要显示的错误消息
            var errorMessage = "登录失败，请重试";
            // UTSError 类型使用 message 属性（非可选类型）
            // 如果是UTSError，使用它的message属性
            try {
                // If err is not a UTSError, the cast throws and the inner catch keeps the default
                // message; a blank UTSError message also keeps it.
                val utsErr = err as UTSError;
                if (utsErr.message != null && utsErr.message.trim() !== "") {
                    errorMessage = utsErr.message;
                }
            } catch (e: Throwable) {
                // 非 UTSError 时使用默认消息
            }
            // 统一显示错误提示
            showToast(ShowToastOptions(title = errorMessage, icon = "none"));
        } finally{
            // Resets loading after success, error and early return alike.
            isLoading.value = false;
        }
    }
}
