package uni.UNICONSUMER

import io.dcloud.uniapp.extapi.`$emit`
import io.dcloud.uniapp.host.UniHost
import io.dcloud.uts.UTSJSONObject
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

/** The "me" tab. */
class MeTest : AppTest() {
    @Test
    fun userCardStatsAndConsumptionByPeriod() {
        val email = signIn()
        val uid = userId(email)
        sql("update ml_user_profiles set points = 120, balance = 50 where user_id = ?", uid)
        sql("insert into ml_user_coupons (user_id, status, expire_at) values (?, 1, '2099-01-31T00:00:00Z')", uid)
        val old = order(email, 4)
        sql("update ml_orders set created_at = now() - interval '60 days', discount_amount = 5 where id = ?", old)
        order(email, 3)
        order(email, 1)
        UniHost.open("pages/main/profile")
        val s = screen()
        assertTrue(s.contains(email.substringBefore("@") + " Lv.0 普通会员") && s.contains("积分 120") && s.contains("余额 ¥50") && s.contains("优惠券 1"), s)
        assertTrue(s.contains("[近30天]") && s.contains("消费 ¥100 订单 1 笔 均价 ¥100.00 节省 ¥0"), s)
        UniHost.tap("近一年")
        assertTrue(screen().contains("消费 ¥200 订单 2 笔 均价 ¥100.00 节省 ¥5"), screen())
        UniHost.tap("优惠券 1")
        assertEquals("pages/mall/consumer/coupons", UniHost.route)
    }

    @Test
    fun orderPreviewActionsMenuAndUpdate() {
        val email = signIn()
        val paid = order(email, 2)
        order(email, 1)
        UniHost.open("pages/main/profile")
        assertTrue(screen().contains("[全部] 2") && screen().contains("好物小店 · 待付款") && screen().contains("棉T恤 颜色: 白 ×2 ¥100"), screen())
        UniHost.tap("待发货 1")
        assertTrue(screen().contains("待发货订单") && !screen().contains("好物小店 · 待付款"), screen())
        UniHost.tap("提醒发货")
        assertEquals(1, sql("select 1 from ml_chat_messages where sender_id = ?", userId(email)).size)
        assertTrue(UniHost.log.any { it.contains("toast: 已提醒商家尽快发货") }, UniHost.log.toString())

        sql("update ml_orders set order_status = 3 where id = ?", paid)
        `$emit`("orderUpdated", UTSJSONObject(mapOf("orderId" to paid.toString(), "status" to 3)))
        UniHost.settle()
        assertTrue(screen().contains("[待发货] 0") && screen().contains("待收货 1"), screen())
        UniHost.tap("待收货 1")
        UniHost.tap("更多操作")
        UniHost.chooseAction(0)
        assertEquals("pages/mall/consumer/order-detail", UniHost.route)
        UniHost.back()
        UniHost.tap("查看更多")
        assertEquals("pages/mall/consumer/orders", UniHost.route)
        assertTrue(screen().contains("[待收货]"), screen())
    }

    @Test
    fun sectionEntriesOpenTheirPages() {
        signIn()
        UniHost.open("pages/main/profile")
        val entries = listOf("收货地址" to "address-list", "我的钱包" to "wallet", "会员中心" to "member/index", "我的收藏" to "favorites",
            "关注店铺" to "subscription/followed-shops", "我的订阅" to "subscription/followed-shops", "我的足迹" to "footprint",
            "退款/售后" to "refund", "分享免单" to "share/index", "设置" to "settings", "积分" to "points/index", "余额" to "balance/index")
        for ((label, route) in entries) {
            UniHost.tap(label)
            assertEquals("pages/mall/consumer/$route", UniHost.route, label)
            UniHost.back()
        }
        UniHost.tap("消息中心")
        assertEquals("pages/main/messages", UniHost.route)
        UniHost.back()
        UniHost.tap("去逛逛")
        assertEquals("pages/main/index", UniHost.route)
    }
}
