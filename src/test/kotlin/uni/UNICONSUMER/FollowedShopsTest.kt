/*
 * Covers the followed-shops page. The first test lists a follow inserted directly and unfollows
 * only once the confirmation is accepted. The second follows a shop through its own page, then
 * opens it from the list. The third opens the page with no one signed in and is sent to login.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.host.UniHost
import java.util.UUID
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class FollowedShopsTest : AppTest() {
    @Test
    fun followedShopsListAndUnfollowAfterConfirming() {
        val email = signIn()
        val user = userId(email).toString()
        // The follow row points at the shop's own id, not at its merchant_id.
        val shop = sql("insert into ml_shops (merchant_id, shop_name, description) values (gen_random_uuid(), '山茶小铺', '手工茶具') returning id")[0]["id"].toString()
        // the follow a user makes on the shop's page
        sql("insert into ml_shop_follows (user_id, shop_id) values (?::uuid, ?::uuid)", user, shop)
        UniHost.open("/pages/mall/consumer/subscription/followed-shops")
        assertTrue(screen().contains("山茶小铺") && screen().contains("手工茶具"), screen())
        UniHost.tap("取消关注")
        // Declining the confirmation leaves the shop listed.
        UniHost.answerModal(false)
        assertTrue(screen().contains("山茶小铺"), screen())
        UniHost.tap("取消关注")
        // Accepting removes the follow row, shows the empty text and shows the success toast.
        UniHost.answerModal(true)
        assertTrue(screen().contains("暂无关注的店铺") && UniHost.log.contains("toast: 已取消关注 (success)"), UniHost.log.toString())
        assertEquals(0, sql("select 1 from ml_shop_follows where user_id = ?::uuid", user).size)
    }

    @Test
    fun tappingAFollowedShopOpensItsPage() {
        val merchant = UUID.randomUUID()
        sql("insert into ml_shops (merchant_id, shop_name) values (?, '竹编小铺')", merchant)
        signIn()
        UniHost.open("/pages/mall/consumer/shop-detail?merchantId=$merchant")
        // This follow is made through the shop page, not by SQL.
        UniHost.tap("+ 关注")
        UniHost.open("/pages/mall/consumer/subscription/followed-shops")
        UniHost.tap("竹编小铺")
        assertTrue(UniHost.route == "pages/mall/consumer/shop-detail" && screen().contains("竹编小铺"), screen())
    }

    @Test
    fun withoutSignInGoesToLogin() {
        // No signIn here. The session was cleared at launch, so the page sends the user to login.
        // Going back shows the page's empty state.
        UniHost.open("/pages/mall/consumer/subscription/followed-shops")
        assertEquals("pages/user/login", UniHost.route)
        UniHost.back()
        assertTrue(screen().contains("暂无关注的店铺"), screen())
    }
}
