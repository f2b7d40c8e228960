/*
 * Each test calls viewed first. It signs in, stores the user id and makes three products, with
 * footprints dated now, one minute ago and one day ago. The tests then check the page for grouping
 * by day, quick add to cart, selecting in edit mode, and deleting or clearing only after
 * confirmation. left counts the footprint rows that remain.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.host.UniHost
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class FootprintTest : AppTest() {
    /**
     * Set by viewed. Calling left before viewed throws because the property is not yet
     * initialised.
     */
    private lateinit var user: String

    // three products the user looked at: two today, one yesterday (footprints are written by the product page)
    private fun viewed(): List<String> {
        user = userId(signIn()).toString()
        return listOf("竹编篮" to "0 hours", "陶瓷碗" to "1 minute", "铜水壶" to "1 day").map { (name, ago) ->
            val p = sql("insert into ml_products (name, base_price, merchant_id) values (?, 20, gen_random_uuid()) returning id", name)[0]["id"].toString()
            // The age text is cast with ::interval, so "1 day" puts 铜水壶 one day back.
            sql("insert into ml_user_footprints (user_id, product_id, updated_at) values (?::uuid, ?::uuid, now() - ?::interval)", user, p, ago)
            p
        }
    }

    private fun left() = sql("select 1 from ml_user_footprints where user_id = ?::uuid", user).size

    @Test
    fun historyGroupedByDayAndAddToCart() {
        val ids = viewed()
        // A SKU on the third product, 铜水壶, gives it specs.
        sql("insert into ml_product_skus (product_id, price) values (?::uuid, 25)", ids[2])
        UniHost.open("/pages/mall/consumer/footprint")
        val s = screen()
        // Expected order: the today header, 竹编篮, 陶瓷碗, the yesterday header, then 铜水壶.
        assertTrue(s.indexOf("今天") < s.indexOf("竹编篮") && s.indexOf("陶瓷碗") < s.indexOf("昨天") && s.indexOf("昨天") < s.indexOf("铜水壶"), s)
        // The first + adds 竹编篮 straight to the cart, since it has no SKU.
        UniHost.tap("+", 0)
        assertEquals(1, sql("select 1 from ml_shopping_cart where user_id = ?::uuid and product_id = ?::uuid", user, ids[0]).size)
        // a product with specs goes to its page for a choice instead
        UniHost.tap("+", 2)
        assertTrue(UniHost.log.contains("toast: 请选择规格"), UniHost.log.toString())
        // The product with specs was not added, so the cart still holds only one row.
        assertEquals(1, sql("select 1 from ml_shopping_cart where user_id = ?::uuid", user).size)
    }

    @Test
    fun editSelectOneADayAllAndDeleteAfterConfirming() {
        viewed()
        UniHost.open("/pages/mall/consumer/footprint")
        UniHost.tap("编辑")
        // Deleting with nothing selected only shows a toast.
        UniHost.tap("删除(0)")
        assertTrue(UniHost.log.contains("toast: 请选择要删除的记录"), UniHost.log.toString())
        UniHost.tap("item-selector", 2)
        assertTrue(screen().contains("删除(1)"), screen())
        // The count goes from 1 to 3 once the select-all adds the others. The later 全选 match at
        // 538 clears it back to 0.
        UniHost.tap("全选", 0)
        assertTrue(screen().contains("删除(3)") && screen().contains("取消全选"), screen())
        UniHost.tap("全选", 2)
        assertTrue(screen().contains("删除(0)"), screen())
        UniHost.tap("item-selector", 0)
        // After the two taps, two items are selected, as the 删除(2) label confirms.
        UniHost.tap("item-selector", 0)
        UniHost.tap("删除(2)")
        UniHost.answerModal(false)
        // Declining the confirmation keeps all three rows.
        assertEquals(3, left())
        UniHost.tap("删除(2)")
        UniHost.answerModal(true)
        // One row remains, and it is 铜水壶, so the two deleted footprints were today's.
        assertEquals(1, left())
        assertTrue(screen().contains("铜水壶") && !screen().contains("竹编篮"), screen())
    }

    @Test
    fun clearAllAfterConfirmingThenGoShopping() {
        viewed()
        UniHost.open("/pages/mall/consumer/footprint")
        UniHost.tap("清空")
        UniHost.answerModal(false)
        // Declining the clear keeps all three rows. Accepting at 559 removes every footprint of
        // the user.
        assertEquals(3, left())
        UniHost.tap("清空")
        UniHost.answerModal(true)
        assertEquals(0, left())
        // The empty-state button leads to the home page.
        UniHost.tap("去逛逛")
        assertEquals("pages/main/index", UniHost.route, UniHost.log.toString())
    }
}
