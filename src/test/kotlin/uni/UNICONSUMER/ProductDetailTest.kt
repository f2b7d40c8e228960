/*
 * Checks the product detail page, reached through search. A product with two SKUs is inserted
 * directly, then the user switches SKU, adds to the cart and favourites it. The test then reads
 * back the cart, browse history, favourites and footprint pages. A second test opens a random id
 * and expects the not-found text and no footprint row.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.host.UniHost
import java.util.UUID
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class ProductDetailTest : AppTest() {
    @Test
    fun chooseASkuAddToCartFavouriteAndLeaveAFootprint() {
        val user = userId(signIn()).toString()
        val product = sql("insert into ml_products (merchant_id, name, base_price, market_price, sale_count, total_stock, description) " +
            "values (gen_random_uuid(), '规格茶杯', 39, 59, 7, 20, '白瓷手绘') returning id")[0]["id"]
        // Index 1 takes the second returned row, the blue SKU at 42 with stock 12.
        val blue = sql("insert into ml_product_skus (product_id, specifications, price, stock) values (?, '{\"颜色\":\"红\"}', 39, 8), (?, '{\"颜色\":\"蓝\"}', 42, 12) returning id",
            product, product)[1]["id"]
        UniHost.open("/pages/mall/consumer/search")
        UniHost.input("搜索商品或店铺", "规格茶杯")
        UniHost.tap("搜索")
        UniHost.tap("商品: 规格茶杯")
        val s = screen()
        assertTrue(UniHost.route == "pages/mall/consumer/product-detail" && s.contains("¥39 原价¥59") && s.contains("销量 7 库存 20") && s.contains("白瓷手绘") && s.contains("已选：颜色: 红"), s)
        UniHost.tap("颜色: 蓝 ¥42 库存 12")
        assertTrue(screen().contains("已选：颜色: 蓝"), screen())
        UniHost.tap("加入购物车")
        // Only the blue SKU's id is in the cart, which shows that the SKU chosen on the page is
        // the one that was added.
        assertEquals(listOf(blue), sql("select sku_id from ml_shopping_cart where user_id = ?::uuid", user).map { it["sku_id"] })
        UniHost.tap("收藏")
        assertTrue(screen().contains("已收藏"), screen())
        assertEquals(1, sql("select 1 from ml_browse_history where user_id = ?::uuid and product_id = ?", user, product).size)
        UniHost.tap("查看评价")
        assertEquals("pages/mall/consumer/product-reviews", UniHost.route)
        UniHost.open("/pages/mall/consumer/favorites")
        assertTrue(screen().contains("规格茶杯"), screen())
        UniHost.open("/pages/mall/consumer/footprint")
        assertTrue(screen().contains("规格茶杯"), screen())
    }

    @Test
    fun anUnknownProductIsSaidNotToExist() {
        val user = userId(signIn()).toString()
        UniHost.open("/pages/mall/consumer/product-detail?productId=${UUID.randomUUID()}")
        assertTrue(screen().contains("商品不存在"), screen())
        assertEquals(0, sql("select 1 from ml_user_footprints where user_id = ?::uuid", user).size)
    }
}
