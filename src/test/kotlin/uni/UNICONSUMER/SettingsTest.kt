/*
 * End-to-end tests drive the consumer settings page through UniHost by opening routes, tapping
 * labels, answering modals and action sheets, and then checking the rendered screen text, the
 * current route, the event log, local storage or database rows. Each test calls signIn before
 * opening settings. Several tests reopen the page after acting on it, so the assertions test what
 * was reloaded rather than what the page still held.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.host.UniHost
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class SettingsTest : AppTest() {
    @Test
    fun anEntryOpensItsPage() {
        signIn()
        UniHost.open("/pages/mall/consumer/settings")
        UniHost.tap("个人资料")
        assertEquals("pages/user/profile", UniHost.route)
    }

    @Test
    fun theSignedInUsersEmailShowsBound() {
        signIn()
        UniHost.open("/pages/mall/consumer/settings")
        // Passing screen() as the message prints the whole rendering when either binding check
        // fails.
        assertTrue(screen().contains("邮箱绑定 已绑定") && screen().contains("手机绑定 未绑定"), screen())
    }

    @Test
    fun switchesAreKeptAcrossVisits() {
        signIn()
        UniHost.open("/pages/mall/consumer/settings")
        // The starting states are checked first, so the later assertion proves that the taps
        // flipped them.
        assertTrue(screen().contains("[switch:on] 🔔 订单消息") && screen().contains("[switch:off] 👁️ 隐藏购物记录"), screen())
        UniHost.tap("订单消息")
        UniHost.tap("隐藏购物记录")
        UniHost.open("/pages/mall/consumer/settings")
        assertTrue(screen().contains("[switch:off] 🔔 订单消息") && screen().contains("[switch:on] 👁️ 隐藏购物记录"), screen())
        // The untouched review-reminder switch must still be on, so toggling other switches leaves
        // it alone.
        assertTrue(screen().contains("[switch:on] ⭐ 评价提醒"), screen())
    }

    @Test
    fun languageThemeAndCache() {
        signIn()
        UniHost.open("/pages/mall/consumer/settings")
        UniHost.tap("语言设置")
        // The indices passed to chooseAction must match the English entry here and the dark-mode
        // entry below, as the assertion after the reopen expects.
        UniHost.chooseAction(1)
        UniHost.tap("主题设置")
        UniHost.chooseAction(2)
        UniHost.back()
        UniHost.open("/pages/mall/consumer/settings")
        assertTrue(screen().contains("语言设置 English") && screen().contains("主题设置 深色模式"), screen())
        UniHost.tap("清除缓存")
        // Declining keeps the 12.5 MB figure, while confirming drops it to 0.0 MB and logs a
        // success toast.
        UniHost.answerModal(false)
        assertTrue(screen().contains("12.5 MB"), screen())
        UniHost.tap("清除缓存")
        UniHost.answerModal(true)
        assertTrue(screen().contains("0.0 MB") && UniHost.log.contains("toast: 缓存已清除 (success)"), screen())
    }

    @Test
    fun logOutAfterConfirming() {
        signIn()
        UniHost.open("/pages/mall/consumer/settings")
        UniHost.tap("退出登录")
        // Declining must leave the route on settings; only confirming goes to login and clears
        // user_id from storage.
        UniHost.answerModal(false)
        assertEquals("pages/mall/consumer/settings", UniHost.route)
        UniHost.tap("退出登录")
        UniHost.answerModal(true)
        assertEquals("pages/user/login", UniHost.route)
        assertNull(getStorageSync("user_id"))
    }

    @Test
    fun deleteAccountOnlyOnceTheServerHasMarkedIt() {
        val email = signIn()
        UniHost.open("/pages/mall/consumer/settings")
        // the session was ended on the server, so the profile can't be marked
        sql("delete from auth.tokens where user_id = ?", userId(email))
        UniHost.tap("注销账号")
        UniHost.answerModal(true)
        // The negated any() check ensures that no cancellation toast of any form was logged.
        assertTrue(UniHost.log.contains("toast: 注销失败") && !UniHost.log.any { it.contains("账号已注销") }, UniHost.log.toString())
        // Status stays 1 because the failed request left the profile unmarked.
        assertEquals(1, sql("select status from ml_user_profiles where user_id = ?", userId(email))[0]["status"])

        // A second sign-in gives a live session, so this time the profile reaches status 3.
        val other = signIn()
        UniHost.open("/pages/mall/consumer/settings")
        UniHost.tap("注销账号")
        UniHost.answerModal(true)
        assertEquals(3, sql("select status from ml_user_profiles where user_id = ?", userId(other))[0]["status"])
        assertTrue(UniHost.log.contains("toast: 账号已注销 (success)") && UniHost.route == "pages/user/login", UniHost.log.toString())
    }

    @Test
    fun aFailedSignInLeavesNoSettingsOfTheLastUser() {
        signIn()
        UniHost.open("/pages/user/login")
        UniHost.input("邮箱", "nobody@test.example")
        UniHost.input("请输入密码", "wrong123")
        UniHost.tap("立即登录")
        // Reopening settings after the rejected login must show email as unbound, so no data from
        // the previous user remains.
        UniHost.open("/pages/mall/consumer/settings")
        assertTrue(screen().contains("邮箱绑定 未绑定"), screen())
    }
}
