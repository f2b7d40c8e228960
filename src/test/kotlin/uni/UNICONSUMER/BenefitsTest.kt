/*
 * Each test signs in a new user, inserts benefit rows directly for that user's id, opens the page
 * and checks the screen text. Red packets are split across two tabs by status. Coupons are listed
 * only for one status. The membership page combines the profile's tier and total spent with the
 * level table and the level log.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.host.UniHost
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

/** Red packets, coupons and membership: rows the platform's side hands out, shown to the user. */
class BenefitsTest : AppTest() {
    @Test
    fun redPacketTabsAndUse() {
        val uid = userId(signIn())
        // The row with status 0 and an expiry is expected on the default tab. The row with status
        // 1 and no expiry is expected only on the used/expired tab.
        sql("insert into ml_user_red_packets (user_id, amount, name, status, expire_at) values (?, 5, '新人红包', 0, '2099-06-30T00:00:00Z'), (?, 8, '旧红包', 1, null)", uid, uid)
        UniHost.open("/pages/mall/consumer/red-packets/index")
        assertTrue(screen().contains("新人红包 有效期至 2099-06-30"), screen())
        assertTrue(!screen().contains("旧红包"), screen())
        UniHost.tap("已使用/过期")
        assertTrue(screen().contains("旧红包") && screen().contains("已使用"), screen())
        UniHost.tap("未使用")
        // The 立即使用 tap happens back on the unused tab, on the one unused packet.
        UniHost.tap("立即使用")
        // goes shopping: home, or while the home page is missing, the switchTab to it
        assertEquals("pages/main/index", UniHost.route, UniHost.log.toString())
    }

    @Test
    fun couponsOfTheUser() {
        val uid = userId(signIn())
        val tpl = sql("insert into ml_coupon_templates (name, discount_value, min_order_amount) values ('满100减20', 20, 100) returning id")[0]["id"]
        // Two coupons share one template. Only the status 1 row is expected on the page, which is
        // why the count at 136 is exactly 1.
        sql("insert into ml_user_coupons (user_id, template_id, status, expire_at) values (?, ?, 1, '2099-01-31T00:00:00Z'), (?, ?, 2, null)", uid, tpl, uid, tpl)
        UniHost.open("/pages/mall/consumer/coupons")
        assertTrue(screen().contains("¥20 满100减20 有效期至 2099-01-31"), screen())
        assertEquals(1, Regex("满100减20").findAll(screen()).count(), screen())
    }

    @Test
    fun membershipLevelProgressAndHistory() {
        val uid = userId(signIn())
        sql("insert into ml_member_levels (id, name, level_rank, discount_rate, min_amount, description) values ('silver', '白银会员', 1, 0.95, 500, '累计消费满500元'), ('gold', '黄金会员', 2, 0.9, 2000, '累计消费满2000元')")
        // Gold needs 2000 and the user has spent 800, so 2000 − 800 = 1200 is the remainder
        // expected at 148.
        sql("update ml_user_profiles set tier_id = 'silver', total_spent = 800 where user_id = ?", uid)
        sql("insert into ml_member_level_logs (user_id, old_level, new_level, reason) values (?, 0, 1, '消费升级')", uid)
        UniHost.open("/pages/mall/consumer/member/index")
        val s = screen()
        // The rates are shown times ten: 0.95 appears as 9.5折 and 0.9 as 9折.
        assertTrue(s.contains("白银会员") && s.contains("9.5折"), s)
        assertTrue(s.contains("距离黄金会员还需 1200元") && s.contains("已消费 800元"), s)
        assertTrue(s.contains("黄金会员") && s.contains("9折"), s)
        // The silver row of the level list must show its name, description and discount in that
        // order, followed by the current marker.
        assertTrue(Regex("白银会员\\s+累计消费满500元\\s+9.5折\\s+当前").containsMatchIn(s), s)
        // The log row's levels 0 and 1 are shown by name. Level 0 has no row in ml_member_levels,
        // yet it is expected to read 普通会员.
        assertTrue(s.contains("普通会员 → 白银会员") && s.contains("消费升级"), s)
    }
}
