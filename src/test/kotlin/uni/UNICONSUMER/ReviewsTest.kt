/*
 * Exercises writing, listing, appending and browsing product reviews. The first two tests start
 * from an order that receivedOrder sets up for the signed-in user and go through the review form.
 * The third test inserts twelve reviews directly and checks the review page's statistics, paging,
 * filters and likes against the review, shop-review and like tables.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.host.UniHost
import java.io.File
import java.util.UUID
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class ReviewsTest : AppTest() {
    @Test
    fun reviewAReceivedOrder() {
        val email = signIn()
        val (order, product) = receivedOrder(email)
        UniHost.open("/pages/mall/consumer/order-detail?id=$order")
        UniHost.tap("评价")
        assertEquals("pages/mall/consumer/review", UniHost.route)
        assertTrue(screen().contains("棉T恤") && screen().contains("非常好") && screen().contains("店铺评价"), screen())
        // nth counts from zero over every tappable line containing ⭐, and the first five matches
        // are the product's stars, so index 3 is the fourth star and gives rating 4.
        UniHost.tap("⭐", 3)
        UniHost.input("请写下您的使用感受", "面料舒服")
        UniHost.tap("添加图片")
        // UniHost.chooseImage only needs an existing file, so three bytes are enough; the page is
        // handed the file's absolute path.
        val photo = File.createTempFile("shirt", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        UniHost.chooseImage(photo.path)
        UniHost.tap("匿名评价")
        // Index 17 picks the 18th star. The product (0–4), description (5–9), logistics (10–14)
        // and service (15–19) rows have five stars each, so this is the third service star, hence
        // service_rating 3 below while the other two stay at 5.
        UniHost.tap("⭐", 17)
        // 4/500 is the length of 面料舒服, four characters.
        assertTrue(screen().contains("\n好\n") && screen().contains("4/500") && screen().contains("[switch:on]"), screen())
        UniHost.tap("提交评价")
        assertTrue(UniHost.log.any { it.contains("toast: 评价成功") } && UniHost.route == "pages/mall/consumer/order-detail", UniHost.log.takeLast(5).toString())
        val review = sql("select rating, content, images::text, is_anonymous from ml_product_reviews where product_id = ? and order_id = ?", product, order)
        assertEquals(listOf(mapOf("rating" to 4, "content" to "面料舒服", "images" to "[\"${photo.absolutePath}\"]", "is_anonymous" to true)), review)
        assertEquals(mapOf("description_rating" to 5, "logistics_rating" to 5, "service_rating" to 3),
            sql("select description_rating, logistics_rating, service_rating from ml_shop_reviews where order_id = ?", order)[0])
    }

    @Test
    fun myReviewsPendingThenWrittenThenAppended() {
        val email = signIn()
        val (order, product) = receivedOrder(email, "羊毛围巾")
        UniHost.open("/pages/mall/consumer/my-reviews")
        assertTrue(screen().contains("[tap] 已评价 0"), screen())
        UniHost.tap("去评价 羊毛围巾")
        assertEquals("pages/mall/consumer/review", UniHost.route)
        UniHost.input("请写下您的使用感受", "很暖和")
        // No star is tapped here, so the default five stars are kept, as the ★★★★★ below shows.
        UniHost.tap("提交评价")
        assertEquals("pages/mall/consumer/my-reviews", UniHost.route)
        assertTrue(!screen().contains("去评价") && screen().contains("已评价 1"), screen())
        UniHost.tap("已评价")
        assertTrue(screen().contains("羊毛围巾 ★★★★★") && screen().contains("很暖和"), screen())
        UniHost.tap("追加评价")
        UniHost.tap("提交追评")
        assertTrue(UniHost.log.any { it.contains("toast: 请输入评价内容") }, UniHost.log.takeLast(3).toString())
        UniHost.input("请输入追加评价", "洗过也不起球")
        UniHost.tap("提交追评")
        assertTrue(screen().contains("追评: 洗过也不起球") && !screen().contains("[tap] 追加评价"), screen())
        assertEquals("洗过也不起球", sql("select append_content from ml_product_reviews where product_id = ? and order_id = ?", product, order)[0]["append_content"])
    }

    @Test
    fun productReviewsStatsFiltersPagesAndLikes() {
        val email = signIn()
        val product = sql("insert into ml_products (name, base_price) values ('陶瓷杯', 20) returning id")[0]["id"] as UUID
        val ratings = List(10) { 5 } + listOf(4, 2)
        for ((i, r) in ratings.withIndex())
            sql("insert into ml_product_reviews (user_id, product_id, rating, content, images, created_at) values (?, ?, ?, ?, ?, now() - ? * interval '1 hour')",
                userId(email), product, r, "评价$i", if (r == 2) "[\"/img/crack.png\"]" else "[]", i)
        UniHost.open("/pages/mall/consumer/product-reviews?product_id=$product")
        // Ten 5s, one 4 and one 2 average (50 + 4 + 2) / 12 ≈ 4.67, drawn as 4.7; 差评(1) is the
        // single 2-star review.
        assertTrue(screen().contains("4.7 综合评分") && screen().contains("92% 好评率") && screen().contains("全部(12)") &&
            screen().contains("好评(10)") && screen().contains("差评(1)"), screen())
        // Newest first, the first page holds 评价0 to 评价9; 加载更多 then brings in the last two and is
        // no longer drawn.
        assertTrue(screen().contains("评价9") && !screen().contains("评价10"), screen())
        UniHost.tap("加载更多")
        assertTrue(screen().contains("评价11") && !screen().contains("加载更多"), screen())
        UniHost.tap("差评")
        assertTrue(screen().contains("评价11") && !screen().contains("评价0"), screen())
        UniHost.tap("有图")
        assertTrue(screen().contains("评价11") && !screen().contains("评价10"), screen())
        UniHost.tap("♡")
        assertTrue(screen().contains("❤ 1"), screen())
        assertEquals(1, sql("select like_count from ml_product_reviews where content = '评价11'")[0]["like_count"])
        UniHost.tap("❤")
        assertEquals(0, sql("select count(*)::int n from ml_review_likes l join ml_product_reviews r on r.id = l.review_id where r.content = '评价11'")[0]["n"])
    }
}
