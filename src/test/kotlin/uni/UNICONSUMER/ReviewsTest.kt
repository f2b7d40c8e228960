package uni.UNICONSUMER

import io.dcloud.uniapp.host.UniHost
import java.io.File
import java.util.UUID
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

/** A received order whose item is a product of the catalogue. */
fun AppTest.receivedOrder(email: String, product: String = "棉T恤"): Pair<UUID, UUID> {
    val id = order(email, 4)
    val p = sql("insert into ml_products (name, base_price) values (?, 45) returning id", product)[0]["id"] as UUID
    sql("update ml_order_items set product_id = ?, product_name = ? where order_id = ?", p, product, id)
    return id to p
}

class ReviewsTest : AppTest() {
    @Test
    fun reviewAReceivedOrder() {
        val email = signIn()
        val (order, product) = receivedOrder(email)
        UniHost.open("/pages/mall/consumer/order-detail?id=$order")
        UniHost.tap("评价")
        assertEquals("pages/mall/consumer/review", UniHost.route)
        assertTrue(screen().contains("棉T恤") && screen().contains("非常好") && screen().contains("店铺评价"), screen())
        UniHost.tap("⭐", 3)
        UniHost.input("请写下您的使用感受", "面料舒服")
        UniHost.tap("添加图片")
        val photo = File.createTempFile("shirt", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        UniHost.chooseImage(photo.path)
        UniHost.tap("匿名评价")
        UniHost.tap("⭐", 17)
        assertTrue(screen().contains("\n好\n") && screen().contains("4/500") && screen().contains("[switch:on]"), screen())
        UniHost.tap("提交评价")
        assertTrue(UniHost.log.any { it.contains("toast: 评价成功") } && UniHost.route == "pages/mall/consumer/order-detail", UniHost.log.takeLast(5).toString())
        val review = sql("select rating, content, images::text, is_anonymous from ml_product_reviews where product_id = ? and order_id = ?", product, order)
        assertEquals(listOf(mapOf("rating" to 4, "content" to "面料舒服", "images" to "[\"${photo.absolutePath}\"]", "is_anonymous" to true)), review)
        assertEquals(mapOf("description_rating" to 5, "logistics_rating" to 5, "service_rating" to 3),
            sql("select description_rating, logistics_rating, service_rating from ml_shop_reviews where order_id = ?", order)[0])
    }
}
