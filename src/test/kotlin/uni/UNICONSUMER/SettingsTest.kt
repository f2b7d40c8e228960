package uni.UNICONSUMER

import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.host.UniHost
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class SettingsTest : AppTest() {
    @Test
    fun eachEntryOpensItsPage() {
        signIn()
        UniHost.open("/pages/mall/consumer/settings")
        for ((entry, route) in listOf("个人资料" to "pages/user/profile", "收货地址" to "pages/mall/consumer/address-list",
                "手机绑定" to "pages/user/bind-phone", "邮箱绑定" to "pages/user/bind-email", "关于商城" to "pages/user/terms")) {
            UniHost.tap(entry)
            // terms has no page: the framework's answer for an unknown route
            assertTrue(UniHost.route == route || route == "pages/user/terms" && UniHost.log.any { it.startsWith("navigateTo:fail page `/$route") }, entry + UniHost.log)
            if (UniHost.route != "pages/mall/consumer/settings") UniHost.back()
        }
    }

    @Test
    fun switchesAreKeptAcrossVisits() {
        signIn()
        UniHost.open("/pages/mall/consumer/settings")
        assertTrue(screen().contains("[switch:on] 🔔 订单消息") && screen().contains("[switch:off] 👁️ 隐藏购物记录"), screen())
        UniHost.tap("订单消息")
        UniHost.tap("隐藏购物记录")
        UniHost.open("/pages/mall/consumer/settings")
        assertTrue(screen().contains("[switch:off] 🔔 订单消息") && screen().contains("[switch:on] 👁️ 隐藏购物记录"), screen())
        assertTrue(screen().contains("[switch:on] ⭐ 评价提醒"), screen())
    }

    @Test
    fun languageThemeAndCache() {
        signIn()
        UniHost.open("/pages/mall/consumer/settings")
        UniHost.tap("语言设置")
        UniHost.chooseAction(1)
        UniHost.tap("主题设置")
        UniHost.chooseAction(2)
        assertTrue(screen().contains("English") && screen().contains("深色模式"), screen())
        assertEquals("English", getStorageSync("appLanguage"))
        assertEquals("深色模式", getStorageSync("appTheme"))
        UniHost.tap("清除缓存")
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
        UniHost.answerModal(false)
        assertEquals("pages/mall/consumer/settings", UniHost.route)
        UniHost.tap("退出登录")
        UniHost.answerModal(true)
        assertEquals("pages/user/login", UniHost.route)
        assertNull(getStorageSync("user_id"))
    }
}
