/*
 * Signs in and inserts two products, then checks the empty state. It then inserts one favourite
 * row and reopens the page. Only the favoured product and its price must show, and the route must
 * stay on the favourites page.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.host.UniHost
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class FavoritesTest : AppTest() {
    @Test
    fun favouritesListShowsTheFavouredProducts() {
        val email = signIn()
        val user = userId(email).toString()
        val product = sql("insert into ml_products (name, base_price, main_image_url) values ('收藏的茶杯', 39, '/img/cup.png') returning id")[0]["id"].toString()
        sql("insert into ml_products (name, base_price) values ('没收藏的碗', 12)")
        UniHost.open("/pages/mall/consumer/favorites")
        // Before any favourite row exists, the page shows its empty text.
        assertTrue(screen().contains("暂无收藏"), screen())
        // the favourite a user makes on a product's page
        sql("insert into ml_user_favorites (user_id, target_id) values (?::uuid, ?)", user, product)
        // Reopens the page so the list is loaded again and picks up the new row.
        UniHost.open("/pages/mall/consumer/favorites")
        assertTrue(screen().contains("收藏的茶杯") && screen().contains("¥39"), screen())
        assertTrue(!screen().contains("没收藏的碗") && !screen().contains("暂无收藏"), screen())
        assertEquals("pages/mall/consumer/favorites", UniHost.route)
    }
}
