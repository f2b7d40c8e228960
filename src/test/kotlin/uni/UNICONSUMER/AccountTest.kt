/*
 * Drives the account pages end to end through UniHost: each test taps and types by visible label,
 * then checks the route, the screen text, the host log and, through sql, the database rows.
 * Several tests assume the login page is already showing when the body starts, which the first
 * test checks. signIn returns the email of the account it leaves signed in. Toasts are matched as
 * log lines of the form "toast: text", some with " (success)" appended.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.host.UniHost
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class AccountTest : AppTest() {
    @Test
    fun launchStaysOnLoginWithoutSessionAndGoesHomeWithOne() {
        assertEquals("pages/user/login", UniHost.route)
        assertTrue(UniHost.log.any { it.startsWith("无有效会话，显示登录页") }, UniHost.log.toString())
        val email = signIn()
        // After signIn, the email must have exactly one ak_users row.
        assertEquals(1, sql("select 1 from ak_users where email = ?", email).size)
        UniHost.launch(::startApp)
        assertEquals("pages/main/index", UniHost.route, UniHost.log.toString())
    }

    @Test
    fun loginRefusesBadFieldsAndWrongPasswordThenStoresSession() {
        val email = signIn()
        UniHost.launch(::startApp)
        UniHost.open("/pages/user/login")
        UniHost.tap("立即登录")
        assertTrue(screen().contains("请输入邮箱或手机号"), screen())
        UniHost.input("邮箱", "13800000000")
        UniHost.tap("立即登录")
        assertTrue(screen().contains("请输入密码"), screen())
        UniHost.input("请输入密码", "wrong-password")
        UniHost.tap("立即登录")
        assertTrue(UniHost.log.contains("toast: 手机号密码登录功能开发中"), UniHost.log.toString())
        // Only the account field changes here. The password field still holds wrong-password, so
        // this attempt must fail and leave no session user.
        UniHost.input("邮箱", email)
        UniHost.tap("立即登录")
        assertTrue(UniHost.log.contains("toast: 用户名或密码错误"), UniHost.log.toString())
        assertEquals(null, supaInstance.getSession().user)
        // secret123 is expected to be the password of the account signIn made. Success must store
        // the auth.users id under user_id and go home.
        UniHost.input("请输入密码", "secret123")
        UniHost.tap("立即登录")
        assertTrue(UniHost.log.contains("toast: 登录成功 (success)"), UniHost.log.toString())
        val id = sql("select id from auth.users where email = ?", email)
        assertEquals(id.single()["id"].toString(), getStorageSync("user_id"))
        assertEquals("pages/main/index", UniHost.route, UniHost.log.toString())
    }

    @Test
    fun codeLoginRunsCountdownAndAnswersAsInDevelopment() {
        UniHost.tap("验证码登录")
        UniHost.tap("获取验证码")
        assertTrue(screen().contains("请输入邮箱或手机号"), screen())
        UniHost.input("邮箱", "13800000000")
        UniHost.tap("获取验证码")
        assertTrue(UniHost.log.contains("toast: 验证码已发送 (success)"), UniHost.log.toString())
        // The countdown is matched by pattern because its seconds keep changing.
        assertTrue(Regex("\\d+秒后重试").containsMatchIn(screen()), screen())
        UniHost.input("请输入验证码", "123456")
        UniHost.tap("立即登录")
        assertTrue(UniHost.log.contains("toast: 手机验证码登录功能开发中"), UniHost.log.toString())
    }

    @Test
    fun registerNeedsAgreementAndMatchingPasswordsThenMakesProfileAndGoesToLogin() {
        val email = "reg${System.nanoTime()}@test.example"
        UniHost.open("/pages/user/register")
        UniHost.input("邮箱", email)
        UniHost.input("请输入密码", "secret123")
        UniHost.input("确认密码", "secret124")
        UniHost.tap("注册")
        assertTrue(UniHost.log.contains("toast: 请先阅读并同意协议"), UniHost.log.toString())
        UniHost.tap("我已阅读并同意")
        UniHost.tap("注册")
        assertTrue(screen().contains("两次输入的密码不一致"), screen())
        // No profile row may exist after the refused attempts.
        assertEquals(0, sql("select 1 from ak_users where email = ?", email).size)
        UniHost.input("确认密码", "secret123")
        UniHost.tap("注册")
        assertEquals("pages/user/login", UniHost.route)
        assertEquals(1, sql("select 1 from ak_users where email = ?", email).size)
    }

    @Test
    fun bootGoesToLoginWithoutSessionAndHomeWithOne() {
        UniHost.open("/pages/user/boot")
        assertEquals("pages/user/login", UniHost.route)
        signIn()
        UniHost.open("/pages/user/boot")
        assertEquals("pages/main/index", UniHost.route, UniHost.log.toString())
    }

    @Test
    fun centerShowsTheSignedInUsersProfile() {
        val email = signIn()
        UniHost.open("/pages/user/center")
        assertTrue(screen().contains(email.substringBefore("@")) && screen().contains(email), screen())
    }

    @Test
    fun bindEmailAndPhoneCheckInputThenCountDown() {
        UniHost.open("/pages/user/bind-email")
        UniHost.input("请输入邮箱", "no-at-sign")
        UniHost.tap("发送验证码")
        assertTrue(UniHost.log.contains("toast: 请输入正确的邮箱"), UniHost.log.toString())
        UniHost.input("请输入邮箱", "new@test.example")
        UniHost.tap("发送验证码")
        assertTrue(Regex("\\[tap:disabled] \\d+秒后重发").containsMatchIn(screen()), screen())
        UniHost.open("/pages/user/bind-phone")
        UniHost.input("请输入手机号", "1380000")
        UniHost.tap("发送验证码")
        assertTrue(UniHost.log.contains("toast: 请输入正确的手机号"), UniHost.log.toString())
        UniHost.input("请输入手机号", "13800000000")
        UniHost.tap("发送验证码")
        // This toast carries no " (success)" suffix and must be the last log line.
        assertTrue(UniHost.log.last() == "toast: 验证码已发送" && Regex("\\d+秒后重发").containsMatchIn(screen()), screen())
    }

    @Test
    fun forgotPasswordChecksTheEmailThenSendsTheReset() {
        UniHost.tap("忘记密码")
        UniHost.tap("发送重置链接")
        // With an empty field, some screen line must read exactly the prompt text, not merely
        // contain it.
        assertTrue(screen().lines().any { it.trim() == "请输入邮箱地址" }, screen())
        UniHost.input("请输入邮箱地址", "no-at-sign")
        UniHost.tap("发送重置链接")
        assertTrue(screen().contains("请输入有效的邮箱地址"), screen())
        UniHost.input("请输入邮箱地址", "me@test.example")
        // Requests are counted before the tap, so exactly one new AkReq request must come from
        // sending the reset.
        val requests = UniHost.log.count { it.startsWith("[AkReq.request]") }
        UniHost.tap("发送重置链接")
        assertTrue(screen().contains("邮件已发送") && UniHost.log.count { it.startsWith("[AkReq.request]") } == requests + 1, UniHost.log.toString())
    }

    @Test
    fun profileLoadsSavesAndChangesTheAvatar() {
        val email = signIn()
        UniHost.open("/pages/user/profile")
        assertTrue(screen().contains(email), screen())
        UniHost.input("请输入用户名", "小明")
        UniHost.input("请输入个人简介", "爱喝茶")
        UniHost.tap("保存")
        assertTrue(screen().contains("保存成功"), screen())
        assertEquals(listOf(mapOf("username" to "小明", "bio" to "爱喝茶")), sql("select username, bio from ak_users where email = ?", email))
        val image = java.io.File.createTempFile("avatar", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        UniHost.tap("(avatar)")
        UniHost.chooseImage(image.path)
        assertTrue(UniHost.log.contains("toast: 头像已更新 (success)"), UniHost.log.toString())
        val url = sql("select avatar_url from ak_users where email = ?", email).single()["avatar_url"] as String
        // The stored URL must be absolute, built from SUPA_URL and the public storage path rather
        // than a bare object path.
        assertTrue(url.startsWith(SUPA_URL + "/storage/v1/object/public/zhipao/profiles/"), url)
    }
}
