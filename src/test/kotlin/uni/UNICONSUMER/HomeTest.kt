/*
 * Seeds shops, products, carts and notifications with SQL, then drives each tab through UniHost
 * and reads the rendered screen text. Product names are matched with a trailing newline or " ¥"
 * wherever a shorter name would also match inside a longer one.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.host.UniHost
import java.util.UUID
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

/** The home tab, the category tab, the cart, the "me" tab and the message centre. */
class HomeTest : AppTest() {
    /**
     * JUnit creates a new instance for each test by default, so each test gets its own merchant
     * and shop; the shop insert ignores a conflict.
     */
    private val merchant = UUID.randomUUID()

    /** A shop, a category, a brand and products named `<tag>1..n` with rising price and sales, the only products on sale. */
    private fun products(tag: String, n: Int): List<UUID> {
        // Deleting every product first keeps other tests' products out of the lists. The
        // created_at offset makes the highest-numbered product the newest: with n = 8, product 8
        // is created now and product 1 seven minutes earlier. Ids are returned in name order.
        sql("delete from ml_products")
        val category = sql("insert into ml_categories (name) values (?) returning id", "${tag}类")[0]["id"]
        sql("insert into ml_brands (name) values (?)", "${tag}牌")
        sql("insert into ml_shops (merchant_id, shop_name) values (?, ?) on conflict do nothing", merchant, "${tag}店")
        return (1..n).map {
            sql("insert into ml_products (category_id, merchant_id, name, base_price, sale_count, is_hot, total_stock, created_at) " +
                "values (?, ?, ?, ?, ?, true, 50, now() - make_interval(mins => ?)) returning id",
                category, merchant, "$tag$it", it * 10, it, n - it)[0]["id"] as UUID
        }
    }

    @Test
    fun homeLoadsSortsAndLoadsMore() {
        products("首页", 8)
        UniHost.open("pages/main/index")
        val s = screen()
        assertTrue(s.contains("首页类") && s.contains("首页牌") && s.contains("首页8") && s.contains("为你推荐"), s)
        UniHost.tap("价格")
        assertTrue(screen().indexOf("首页1\n") < screen().indexOf("首页2\n"), screen())
        UniHost.tap("价格")
        // A second tap on 价格 flips the sort to descending.
        assertTrue(screen().contains("价格↓") && screen().indexOf("首页8") < screen().indexOf("首页7"), screen())
        UniHost.reachBottom()
        // 首页2 appears only after loading more, so the first page holds fewer than all eight.
        assertTrue(screen().contains("首页2\n"), screen())
        UniHost.reachBottom()
        assertTrue(UniHost.log.contains("toast: 没有更多了"), UniHost.log.toString())
        UniHost.pullDown()
        assertTrue(UniHost.log.contains("toast: 刷新成功 (success)") && UniHost.log.contains("refresh done"), UniHost.log.toString())
    }

    @Test
    fun discountSortListsProductsBelowTheirMarketPrice() {
        products("特价", 3)
        // Only 特价1 (10 against 30) is below its market price. 特价3 equals its market price and 特价2
        // has none, so both stay out of the discount list, which is cut where 为你推荐 begins.
        sql("update ml_products set market_price = 30 where name in ('特价1', '特价3')")
        UniHost.open("pages/main/index")
        UniHost.tap("折扣")
        val list = screen().substringBefore("为你推荐")
        assertTrue(list.contains("特价1\n") && !list.contains("特价2\n") && !list.contains("特价3\n"), screen())
    }

    @Test
    fun homeAddsToCartUnlessTheProductHasSkus() {
        val (plain, withSku) = products("加购", 2)
        // The SKU on the second product makes its button open the detail page instead of inserting
        // a cart row.
        sql("insert into ml_product_skus (product_id, price, stock) values (?, 20, 5)", withSku)
        signIn()
        addToCart("加购1")
        addToCart("加购2")
        assertEquals(listOf(plain), sql("select product_id from ml_shopping_cart where product_id in (?, ?)", plain, withSku).map { it["product_id"] })
        assertTrue(UniHost.log.contains("toast: 已添加到购物车 (success)"), UniHost.log.toString())
        assertTrue(UniHost.route == "pages/mall/consumer/product-detail" && screen().contains("加购2"), screen())
    }

    @Test
    fun categoryPagesProductsAndNavigates() {
        products("分类", 12)
        UniHost.open("pages/main/category")
        // The " ¥" suffix keeps "分类1" from matching 分类10 to 分类12. The first page reaches 分类3, and
        // loading more adds the rest.
        assertTrue(screen().contains("[分类类]") && screen().contains("分类3 ¥") && !screen().contains("分类2 ¥"), screen())
        UniHost.reachBottom()
        assertTrue(screen().contains("分类1 ¥") && screen().contains("没有更多了"), screen())
        UniHost.tap("购物车")
        assertEquals("pages/main/cart", UniHost.route)
    }

    @Test
    fun cartShowsChangesSelectsAndDeletes() {
        val (product) = products("购物", 1)
        signIn()
        addToCart("购物1")
        UniHost.open("pages/main/cart")
        assertTrue(screen().contains("购物店") && screen().contains("合计: ¥10.00"), screen())
        fun quantity() = sql("select quantity from ml_shopping_cart where product_id = ?", product)[0]["quantity"]
        UniHost.tap("+")
        assertEquals(2, quantity())
        UniHost.tap("-")
        // Two minus taps from 2 leave 1, so the quantity does not drop below one.
        UniHost.tap("-")
        assertEquals(1, quantity())
        UniHost.tap("✓", 1)
        // Unchecking the item brings the total to 0.00, and 全选 restores it.
        assertTrue(screen().contains("合计: ¥0.00"), screen())
        UniHost.tap("全选")
        assertTrue(screen().contains("合计: ¥10.00"), screen())
        UniHost.tap("去结算")
        assertEquals("pages/mall/consumer/checkout", UniHost.route, UniHost.log.toString())
        UniHost.open("pages/main/cart")
        UniHost.tap("管理")
        UniHost.tap("删除")
        UniHost.answerModal(true)
        assertTrue(sql("select 1 from ml_shopping_cart where product_id = ?", product).isEmpty())
        UniHost.tap("去逛逛")
        assertEquals("pages/main/index", UniHost.route)
    }

    @Test
    fun messagesSplitByKindWithUnreadCount() {
        val user = userId(signIn())
        sql("insert into ml_notifications (user_id, type, title, content, is_read) values (?, 'system', '系统维护', '今晚维护', false), " +
            "(?, 'order', '订单已发货', '快递在路上', true), (?, 'promotion', '满减活动', '满100减20', false)", user, user, user)
        UniHost.open("pages/main/messages")
        // Two of the three notifications are unread; ● marks an unread one.
        assertTrue(screen().contains("未读 2") && screen().contains("平台客服"), screen())
        UniHost.tap("系统")
        assertTrue(screen().contains("● 系统维护") && !screen().contains("订单已发货"), screen())
        UniHost.tap("优惠")
        assertTrue(screen().contains("满减活动"), screen())
    }

    /** Taps the home page's add-to-cart button of the product named `name`. */
    private fun addToCart(name: String) {
        // Pairs each add-to-cart button with the nearest name line above it, skipping price lines
        // that begin with ¥. For the lines 加购1, ¥10, 加入购物车, 加购2, ¥20, 加入购物车, the owners are [加购1,
        // 加购2], so 加购2 taps button 1.
        var last = ""
        val owners = screen().lines().mapNotNull { line ->
            if (line.contains("加入购物车")) last else { if (!line.startsWith("¥")) last = line.trim(); null }
        }
        UniHost.tap("加入购物车", owners.indexOf(name))
    }
}
