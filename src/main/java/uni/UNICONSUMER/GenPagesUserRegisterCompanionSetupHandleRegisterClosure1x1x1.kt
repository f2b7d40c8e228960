/*
 * Runs the registration submit as a suspending callable built from page refs and validators. It
 * stops early unless the protocol checkbox is set and all three validators pass, then calls
 * supaInstance.signUp with a consumer role in the metadata. From the response it works out a user
 * object and whether a session exists. If a user was found it tries ensureUserProfile, then shows
 * a success toast and redirects to login. Thrown errors become a toast, and isLoading is reset in
 * finally.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.extapi.redirectTo
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.framework.extapi.RedirectToOptions
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.includes
import io.dcloud.uts.numberEquals
import io.dcloud.uts.setTimeout
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSSourceMapPosition

import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * Submits the registration form: validates input, signs the user up as a consumer,
 * ensures a profile exists and redirects to the login page.
 */
internal class GenPagesUserRegisterCompanionSetupHandleRegisterClosure1x1x1(
  val protocol: Ref<Boolean>,
  val inAnimation: Ref<Boolean>,
  val validateEmail: () -> Boolean,
  val validatePassword: () -> Boolean,
  val validateConfirmPassword: () -> Boolean,
  val isLoading: Ref<Boolean>,
  val email: Ref<String>,
  val password: Ref<String>
) : suspend () -> Unit {
  override suspend fun invoke() {
    // The protocol check comes first, so no validator runs and isLoading is never set until the
    // protocol is accepted.
    if (!protocol.value) {
      inAnimation.value = true;
      showToast(ShowToastOptions(title = "请先阅读并同意协议", icon = "none"));
      return;
    }
    // Validators run in order and stop at the first false, so a bad email skips the password
    // checks.
    if (!validateEmail()) {
      return;
    }
    if (!validatePassword()) {
      return;
    }
    if (!validateConfirmPassword()) {
      return;
    }
    // Set before the try so the finally clears it on both the success and the error path.
    isLoading.value = true;
    try {
      val options = UTSJSONObject(UTSSourceMapPosition("options", "pages/user/register.uvue", 187, 10));
      val metaData = UTSJSONObject(UTSSourceMapPosition("metaData", "pages/user/register.uvue", 188, 10));
      metaData.set("user_role", "consumer");
      options.set("data", metaData);
      val out = supaInstance.signUp(email.value.trim(), password.value, options).await();
      console.log("注册返回结果:", out, " at pages/user/register.uvue:194");
      // Missing fields default to "" and 0 so the comparisons below never see null; a code of 0
      // means the response carried no code.
      val errorCode = out?.getString("error_code") ?: "";
      val errorMsg = out?.getString("msg") ?: "";
      val codeReceived: Number = out?.getNumber("code") ?: 0;
      console.log("错误代码:", errorCode, "错误信息:", errorMsg, "状态码:", codeReceived, " at pages/user/register.uvue:200");
      // This only logs and does not stop the flow, because the response may still include a user.
      if (numberEquals(codeReceived, 500) && (errorCode == "unexpected_failure" || errorMsg.includes("confirmation email"))) {
        console.warn("邮件发送失败，但用户可能已创建", " at pages/user/register.uvue:203");
      }
      var user: UTSJSONObject? = null;
      // Starts true and is cleared only when a session object is present, so a null response
      // leaves it true.
      var needsEmailConfirmation = true;
      if (out != null) {
        val userInResult = out.getJSON("user");
        val directUser = out;
        // A nested "user" object is preferred; otherwise the response itself counts as the user if
        // it has a non-empty id, e.g. {"id":"abc"}.
        if (userInResult != null) {
          user = userInResult;
          console.log("找到 user 字段:", user.getString("id"), user.getString("email"), " at pages/user/register.uvue:213");
        } else {
          val directUserId = directUser.getString("id");
          if (directUserId != null && directUserId != "") {
            user = directUser;
            console.log("result 本身就是 user 对象:", directUserId, " at pages/user/register.uvue:218");
          } else {
            console.warn("未找到 user 信息", " at pages/user/register.uvue:220");
          }
        }
        val sessionData = out.getJSON("session");
        if (sessionData != null) {
          needsEmailConfirmation = false;
          console.log("找到 session，已自动登录", " at pages/user/register.uvue:227");
        } else {
          console.log("未找到 session，可能需要邮箱验证", " at pages/user/register.uvue:229");
        }
      }
      // Throws only when no user was found and the code is neither 0 nor 200. For example, code
      // 500 with no user throws, while code 200 with no user goes on to the success toast.
      if (user == null && (!numberEquals(codeReceived, 0) && !numberEquals(codeReceived, 200))) {
        if (numberEquals(codeReceived, 500) && errorMsg.includes("confirmation email")) {
          throw UTSError("注册失败：邮件服务配置错误");
        } else {
          throw UTSError((if (errorMsg != "") {
            errorMsg;
          } else {
            "注册失败，请重试";
          }));
        }
      }
      if (user == null) {
        console.warn("注册成功但未获取到用户信息", " at pages/user/register.uvue:253");
      } else {
        // Profile errors are caught here so they never reach the outer catch, and registration is
        // still reported as successful.
        try {
          val profile = ensureUserProfile(user).await();
          if (profile != null) {
            console.log("用户资料创建成功:", profile.id, " at pages/user/register.uvue:245");
          } else {
            console.warn("用户资料创建失败，但注册已成功", " at pages/user/register.uvue:247");
          }
        }
        catch (profileError: Throwable) {
          console.error("创建用户资料异常:", profileError, " at pages/user/register.uvue:250");
        }
      }
      // This only logs; both cases show the same toast and redirect.
      if (needsEmailConfirmation && user != null) {
        console.log("需要邮箱验证", " at pages/user/register.uvue:257");
      }
      showToast(ShowToastOptions(title = "注册成功", icon = "success"));
      // The redirect waits 1500 ms so the toast stays visible; isLoading is already reset by then,
      // because finally runs right away.
      setTimeout(fun(){
        redirectTo(RedirectToOptions(url = "/pages/user/login"));
      }, 1500);
    }
     catch (err: Throwable) {
      console.error("注册错误:", err, " at pages/user/register.uvue:271");
      var errorMessage = "注册失败，请重试";
      // The message is read from any caught Throwable, whether or not it is a UTSError.
      if (err.message != null && err.message!!.trim() != "") {
        errorMessage = err.message!!;
        // The thrown "邮件服务配置错误" message contains "邮件", so it is also replaced by this softer text.
        if (err.message!!.includes("confirmation email") || err.message!!.includes("邮件")) {
          errorMessage = "注册可能成功，但邮件发送失败，请稍后尝试登录";
        }
      }
      showToast(ShowToastOptions(title = errorMessage, icon = "none", duration = 3000));
    }
    finally {
      isLoading.value = false;
    }
  }
}
