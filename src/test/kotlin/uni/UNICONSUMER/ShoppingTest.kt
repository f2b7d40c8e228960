/*
 * Tests the shop detail and search pages over data inserted as the merchants' side would write it.
 * The shop helper builds a shop with numbered products and one coupon. onShopPage adds a signed-in
 * user on that shop's page, and search types a keyword and taps search. The tests cover paging,
 * follows, coupon claims, cart adds, chat, the redirects for signed-out users, the hot and guessed
 * lists, search paging, letter case, price sorting, history and the empty keyword.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.host.UniHost
import java.util.UUID
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class ShoppingTest : AppTest() {
    // a shop with `products` products (名品1…) and one coupon, as the merchants' side writes them
    fun shop(products: Int = 2, name: String = "好物小店"): UUID {
        // Product i costs 10·i, has sale_count i and was created i seconds ago, so 商品1 is the
        // newest and cheapest and the highest number sells the most. The coupon takes 5 off orders
        // of 50 or more. The returned id is the merchant's, and the shop page is opened with it.
        val merchant = UUID.randomUUID()
        sql("insert into ml_shops (merchant_id, shop_name, description) values (?, ?, '老店')", merchant, name)
        for (i in 1..products) sql("insert into ml_products (merchant_id, name, base_price, total_stock, sale_count, is_hot, created_at) values (?, ?, ?, 10, ?, true, now() - make_interval(secs => ?))",
            merchant, "${name}商品$i", 10.0 * i, i, i)
        sql("insert into ml_coupon_templates (name, merchant_id, discount_value, min_order_amount, end_time) values ('店铺券', ?, 5, 50, now() + interval '30 days')", merchant)
        return merchant
    }

    // a signed-in user on the page of a new shop
    private fun onShopPage(): UUID {
        val merchant = shop()
        signIn()
        UniHost.open("/pages/mall/consumer/shop-detail?merchantId=$merchant")
        return merchant
    }

    // the search page after searching `keyword`
    private fun search(keyword: String) {
        UniHost.open("/pages/mall/consumer/search")
        UniHost.input("搜索商品或店铺", keyword)
        UniHost.tap("搜索")
    }

    @Test
    fun shopDetailPagesItsProducts() {
        val merchant = shop(8)
        UniHost.open("/pages/mall/consumer/shop-detail?merchantId=$merchant")
        // With eight products newest first, the first page reaches 商品6 but not 商品7; reaching the
        // bottom brings 商品8, and pulling down reloads only the first page.
        assertTrue(screen().contains("好物小店") && screen().contains("好物小店商品6") && !screen().contains("好物小店商品7"), screen())
        UniHost.reachBottom()
        assertTrue(screen().contains("好物小店商品8"), screen())
        UniHost.pullDown()
        assertTrue(!screen().contains("好物小店商品8"), screen())
    }

    @Test
    fun followThenUnfollowTheShop() {
        val merchant = onShopPage()
        fun follows() = sql("select 1 from ml_shop_follows f join ml_shops s on s.id = f.shop_id where s.merchant_id = ?", merchant).size
        UniHost.tap("+ 关注")
        assertEquals(1, follows())
        UniHost.tap("已关注")
        UniHost.answerModal(true)
        assertTrue(screen().contains("+ 关注"), screen())
        assertEquals(0, follows())
    }

    @Test
    fun claimTheShopCoupon() {
        val merchant = onShopPage()
        UniHost.tap("领取")
        assertEquals(1, sql("select 1 from ml_user_coupons where merchant_id = ?", merchant).size)
    }

    @Test
    fun addToCartFromTheShop() {
        val merchant = onShopPage()
        // The follow button's line, [tap] + 关注, also contains "[tap] +", so index 1 is used to
        // reach an add-to-cart button.
        UniHost.tap("[tap] +", 1)
        assertEquals(1, sql("select 1 from ml_shopping_cart where merchant_id = ?", merchant).size, UniHost.log.toString())
    }

    @Test
    fun serviceOpensTheChat() {
        onShopPage()
        UniHost.tap("客服")
        assertEquals("pages/mall/consumer/chat", UniHost.route, UniHost.log.toString())
    }

    @Test
    fun shopDetailSendsSignedOutUsersToLogin() {
        val merchant = shop()
        UniHost.open("/pages/mall/consumer/shop-detail?merchantId=$merchant")
        UniHost.tap("+ 关注")
        assertEquals("pages/user/login", UniHost.route)
        UniHost.back()
        UniHost.tap("领取")
        assertEquals("pages/auth/login", UniHost.route)
    }

    @Test
    fun searchPageShowsHotAndGuess() {
        // more products, with more sales, than the other tests' shops, so they lead the hot list
        shop(30, "热卖店")
        UniHost.open("/pages/mall/consumer/search")
        assertTrue(screen().contains("热搜: 热卖店商品30") && screen().contains("猜你喜欢: 热卖店商品30"), screen())
        UniHost.tap("换一批")
        // With sale_count = i, 商品30 sells the most; after 换一批 the guess list is expected to show
        // 商品24 and no longer 商品30.
        assertTrue(screen().contains("猜你喜欢: 热卖店商品24") && !screen().contains("猜你喜欢: 热卖店商品30"), screen())
    }

    @Test
    fun searchFindsShopsAndProductsAndLoadsMore() {
        shop(22, "搜索店")
        search("搜索店")
        // The trailing space keeps 商品2 from matching 商品20, 商品21 or 商品22; with 22 products, 商品2
        // only appears after more are loaded.
        assertTrue(screen().contains("店铺: 搜索店") && screen().contains("商品: 搜索店商品22") && !screen().contains("商品: 搜索店商品2 "), screen())
        UniHost.reachBottom()
        assertTrue(screen().contains("商品: 搜索店商品2 ") && screen().contains("没有更多了"), screen())
    }

    @Test
    fun searchFindsAKeywordAsTyped() {
        shop(1, "Cafe小馆")
        // The lower-case keyword finds Cafe小馆, so the match ignores case.
        search("cafe")
        assertTrue(screen().contains("店铺: Cafe小馆") && screen().contains("商品: Cafe小馆商品1"), screen())
    }

    @Test
    fun searchSortsByPrice() {
        shop(3, "排序店")
        search("排序店")
        UniHost.tap("价格")
        // 价格 sorts cheapest first (商品1 at 10 before 商品2 at 20) and hides shop results. Tapping the
        // button, now drawn as [价格↑], reverses the order and puts 商品3 at 30 first.
        assertTrue(screen().indexOf("排序店商品1 ") < screen().indexOf("排序店商品2 ") && !screen().contains("店铺: "), screen())
        UniHost.tap("[价格↑]")
        assertTrue(screen().indexOf("排序店商品3 ") < screen().indexOf("排序店商品2 "), screen())
    }

    @Test
    fun searchIsKeptInTheHistory() {
        search("历史店")
        UniHost.tap("返回")
        assertTrue(screen().contains("历史: 历史店"), screen())
    }

    @Test
    fun searchIsRecordedWithItsResultCount() {
        shop(3, "记录店")
        search("记录店")
        assertEquals(listOf(3), sql("select result_count from ml_search_history where keyword = '记录店'").map { it["result_count"] })
    }

    @Test
    fun searchRefusesAnEmptyKeyword() {
        UniHost.open("/pages/mall/consumer/search")
        UniHost.tap("搜索")
        assertTrue(screen().contains("没有找到相关商品") && !screen().contains("历史: "), screen())
        // The check relies on the app writing "Calling searchProducts" to the console, which
        // UniHost.launch routes into UniHost.log.
        assertTrue(UniHost.log.none { it.startsWith("Calling searchProducts") }, UniHost.log.toString())
    }
}
