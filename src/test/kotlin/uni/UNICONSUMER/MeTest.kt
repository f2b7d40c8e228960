/*
 * Checks what the me tab shows for a signed-in user: the user card with points, balance and
 * coupons, spending by period, and the order preview tabs. It also covers the ways the page
 * reloads or leaves for other pages. Most tests build their orders through meWithOrders; the
 * others set the email field straight from signIn.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.extapi.`$emit`
import io.dcloud.uniapp.host.UniHost
import io.dcloud.uts.UTSJSONObject
import java.util.UUID
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

/** The "me" tab. */
class MeTest : AppTest() {
    /**
     * Set by each test before use; JUnit makes a fresh instance per test, so it never carries
     * over.
     */
    private var email = ""

    // a new user with orders of the given statuses (their ids, in that order), on the me tab
    private fun meWithOrders(vararg statuses: Int): List<UUID> {
        email = signIn()
        val ids = statuses.map { order(email, it) }
        UniHost.open("pages/main/profile")
        return ids
    }

    @Test
    fun userCardShowsThePointsBalanceAndCouponsOfTheUser() {
        email = signIn()
        UniHost.open("/pages/mall/consumer/wallet")
        UniHost.tap("充值")
        UniHost.input("充值金额", "100")
        UniHost.tap("确认充值")
        UniHost.open("/pages/mall/consumer/points/signin")
        UniHost.tap("立即签到")
        sql("insert into ml_user_coupons (user_id, status, expire_at) values (?, 1, '2099-01-31T00:00:00Z')", userId(email))
        UniHost.open("pages/main/profile")
        val s = screen()
        // Expects 100 recharged, 5 points from one sign-in and one unused, unexpired coupon; the
        // user name is the part of the email before @.
        assertTrue(s.contains(email.substringBefore("@") + " Lv.0 普通会员") && s.contains("积分 5") && s.contains("余额 ¥100") && s.contains("优惠券 1"), s)
    }

    @Test
    fun consumptionByPeriod() {
        email = signIn()
        val old = order(email, 4)
        sql("update ml_orders set created_at = now() - interval '60 days', discount_amount = 5 where id = ?", old)
        order(email, 3)
        order(email, 1)
        UniHost.open("pages/main/profile")
        // Each order totals 100. Within 30 days only the status-3 order counts: the status-1 order
        // is not counted, and the completed one is 60 days old. A year adds the completed order:
        // 200 over 2 orders, 100.00 each, with its 5 discount as the saving.
        assertTrue(screen().contains("[近30天]") && screen().contains("消费 ¥100 订单 1 笔 均价 ¥100.00 节省 ¥0"), screen())
        UniHost.tap("近一年")
        assertTrue(screen().contains("消费 ¥200 订单 2 笔 均价 ¥100.00 节省 ¥5"), screen())
    }

    @Test
    fun orderPreviewByTab() {
        meWithOrders(2, 1)
        assertTrue(screen().contains("[全部] 2") && screen().contains("好物小店 · 待付款") && screen().contains("棉T恤 颜色: 白 ×2 ¥100"), screen())
        UniHost.tap("待发货 1")
        assertTrue(screen().contains("待发货订单") && !screen().contains("好物小店 · 待付款"), screen())
    }

    @Test
    fun remindShippingMessagesTheShop() {
        meWithOrders(2)
        UniHost.tap("提醒发货")
        assertEquals(1, sql("select 1 from ml_chat_messages where sender_id = ?", userId(email)).size)
        assertTrue(UniHost.log.any { it.contains("toast: 已提醒商家尽快发货") }, UniHost.log.toString())
    }

    @Test
    fun orderUpdatedReloadsTheCounts() {
        val (paid) = meWithOrders(2)
        sql("update ml_orders set order_status = 3 where id = ?", paid)
        // The database changes first and the event only announces it; settle lets the reload it
        // triggers finish before the counts are read.
        `$emit`("orderUpdated", UTSJSONObject(mapOf("orderId" to paid.toString(), "status" to 3)))
        UniHost.settle()
        assertTrue(screen().contains("待发货 0") && screen().contains("待收货 1"), screen())
    }

    @Test
    fun pullingDownReloadsAndStopsTheIndicator() {
        val (paid) = meWithOrders(2)
        sql("update ml_orders set order_status = 3 where id = ?", paid)
        UniHost.pullDown()
        assertTrue(screen().contains("待收货 1") && UniHost.log.contains("refresh done"), UniHost.log.toString())
    }

    @Test
    fun orderMenuOpensTheDetail() {
        meWithOrders(3)
        UniHost.tap("更多操作")
        UniHost.chooseAction(0)
        assertEquals("pages/mall/consumer/order-detail", UniHost.route)
    }

    @Test
    fun moreOpensTheOrdersOnTheSameTab() {
        meWithOrders(3)
        UniHost.tap("待收货 1")
        UniHost.tap("查看更多")
        // The orders page reads its tab from the status query, so the same tab comes up bracketed
        // there.
        assertTrue(UniHost.route == "pages/mall/consumer/orders" && screen().contains("[待收货]"), screen())
    }

    @Test
    fun sectionEntryOpensItsPage() {
        meWithOrders()
        UniHost.tap("我的钱包")
        assertEquals("pages/mall/consumer/wallet", UniHost.route)
    }
}
