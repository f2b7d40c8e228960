/*
 * Drives the consumer points pages through UniHost and checks them against the database. It covers
 * the daily sign-in and its once-a-day limit, points close to expiry, and exchanging points for a
 * product. Each test signs in a new user through the base class, moves around by opening routes
 * and tapping drawn text, then checks both the screen and the rows the pages wrote. Each balance
 * here comes from one sign-in worth 5 points.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.host.UniHost
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class PointsTest : AppTest() {
    /**
     * Reads the points column of the first matching row, so it is only called after a sign-in has
     * written the user's points.
     */
    private fun points(user: Any?) = sql("select points from ml_user_points where user_id = ?", user)[0]["points"]

    @Test
    fun signInTodayOnceAndSeePointsPage() {
        val user = userId(signIn())
        UniHost.open("/pages/mall/consumer/points/index")
        assertTrue(screen().contains("今日未签到"), screen())
        UniHost.tap("去签到")
        assertEquals("pages/mall/consumer/points/signin", UniHost.route)
        UniHost.tap("立即签到")
        assertTrue(screen().contains("签到成功 +5 积分"), screen())
        assertTrue(screen().contains("已连续签到 1 天"), screen())
        assertEquals(5, points(user))
        UniHost.tap("知道了")
        // a second sign-in the same day: the page offers none, and no second row is written
        UniHost.back()
        UniHost.open("/pages/mall/consumer/points/signin")
        assertTrue(screen().contains("[tap:disabled] 今日已签到"), screen())
        assertTrue(screen().contains("✓(今)"), screen())
        // UniHost.tap refuses a node drawn with disabled set and only logs the attempt, so the
        // record count below stays at one.
        UniHost.tap("今日已签到")
        // Going through toString turns whatever numeric type the count column comes back as into
        // an Int for the comparison.
        assertEquals(1, sql("select count(*) as n from ml_signin_records where user_id = ?", user)[0]["n"].toString().toInt())
        UniHost.open("/pages/mall/consumer/points/index")
        val s = screen()
        assertTrue(s.contains("当前积分 5") && s.contains("今日已签到") && s.contains("每日签到") && s.contains("+5"), s)
    }

    @Test
    fun expiringPointsAndTheirDetail() {
        val user = userId(signIn())
        UniHost.open("/pages/mall/consumer/points/signin")
        UniHost.tap("立即签到")
        // the points were earned nearly a year ago
        sql("update ml_point_records set expires_at = now() + interval '10 days' where user_id = ?", user)
        UniHost.open("/pages/mall/consumer/points/index")
        assertTrue(screen().contains("5 积分即将过期"), screen())
        UniHost.tap("积分即将过期")
        assertTrue(screen().contains("+5 积分 每日签到"), screen())
        UniHost.tap("积分兑换")
        assertEquals("pages/mall/consumer/points/exchange", UniHost.route)
    }

    @Test
    fun exchangeAProductAndSeeTheRecord() {
        // 五元券 costs exactly the 5 points one sign-in gives and 保温杯 costs 100, so one product is
        // affordable and the other is not; both start with stock 3.
        sql("insert into ml_point_products (name, points_required, stock) values ('五元券', 5, 3), ('保温杯', 100, 3)")
        val user = userId(signIn())
        UniHost.open("/pages/mall/consumer/points/signin")
        UniHost.tap("立即签到")
        UniHost.open("/pages/mall/consumer/points/exchange")
        assertTrue(screen().contains("我的积分 5"), screen())
        // not enough points: the exchange is refused
        UniHost.tap("兑换 保温杯")
        assertTrue(screen().contains("[tap:disabled] 积分不足"), screen())
        UniHost.tap("积分不足")
        UniHost.tap("取消")
        UniHost.tap("兑换 五元券")
        UniHost.tap("确认兑换")
        // After the exchange, 5 − 5 leaves 0 points, the stock goes from 3 to 2 and one exchange
        // row exists.
        assertTrue(screen().contains("兑换成功") && screen().contains("我的积分 0"), screen())
        assertEquals(0, points(user))
        assertEquals(2, sql("select stock from ml_point_products where name = '五元券'")[0]["stock"])
        assertEquals(1, sql("select count(*) as n from ml_point_exchanges where user_id = ?", user)[0]["n"].toString().toInt())
        UniHost.tap("查看兑换记录")
        val s = screen()
        assertTrue(s.contains("五元券 ×1") && s.contains("-5 积分") && s.contains("待发放"), s)
    }
}
