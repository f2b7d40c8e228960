/*
 * Covers addresses, the order list and the order detail page through UniHost, checking both the
 * screen text and the database rows. Orders come from the shared order helper, whose screens show
 * one product ×2 at ¥45 with ¥100 paid. openOrder signs in a new user on each call, so each detail
 * test starts alone.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.host.UniHost
import java.util.UUID
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class OrdersTest : AppTest() {
    @Test
    fun addAddressThenEditIt() {
        val email = signIn()
        UniHost.open("/pages/mall/consumer/address-list")
        assertTrue(screen().contains("暂无收货地址"), screen())
        UniHost.tap("新增收货地址")
        UniHost.tap("保存")
        // The log line may carry a leading "» ", so both forms are accepted.
        assertTrue(UniHost.log.contains("» toast: 请填写收货人") || UniHost.log.contains("toast: 请填写收货人"), UniHost.log.toString())
        UniHost.input("收货人", "张三")
        UniHost.input("手机号码", "13800000000")
        // The region is typed as one space-separated string; the stored row keeps 西湖区 as its
        // district.
        UniHost.input("所在地区", "浙江省 杭州市 西湖区")
        UniHost.input("详细地址", "文一路1号")
        UniHost.tap("设为默认地址")
        UniHost.tap("保存")
        assertEquals("pages/mall/consumer/address-list", UniHost.route)
        assertTrue(screen().contains("浙江省 杭州市 西湖区 文一路1号") && screen().contains("默认"), screen())
        UniHost.tap("编辑 张三")
        UniHost.input("收货人", "李四")
        UniHost.tap("保存")
        assertTrue(screen().contains("李四 13800000000"), screen())
        val rows = sql("select receiver_name, district, is_default from ml_user_addresses where user_id = ?", userId(email))
        // Editing updates the same row, so a single address remains, now named 李四 and still the
        // default.
        assertEquals(listOf(mapOf("receiver_name" to "李四", "district" to "西湖区", "is_default" to true)), rows)
    }

    @Test
    fun deleteAnAddressAfterConfirming() {
        val email = signIn()
        UniHost.open("/pages/mall/consumer/address-edit")
        UniHost.input("收货人", "王五")
        UniHost.input("手机号码", "13900000000")
        UniHost.input("所在地区", "浙江省 杭州市 西湖区")
        UniHost.input("详细地址", "文二路2号")
        UniHost.tap("保存")
        UniHost.open("/pages/mall/consumer/address-list")
        UniHost.tap("删除 王五")
        // Declining the modal must leave the address in place.
        UniHost.answerModal(false)
        assertTrue(screen().contains("王五 13900000000"), screen())
        UniHost.tap("删除 王五")
        UniHost.answerModal(true)
        assertTrue(screen().contains("暂无收货地址"), screen())
        assertTrue(sql("select 1 from ml_user_addresses where user_id = ?", userId(email)).isEmpty())
    }

    @Test
    fun ordersByTabAndConfirmReceipt() {
        val email = signIn()
        order(email, 1)
        val shipped = order(email, 3)
        UniHost.open("/pages/mall/consumer/orders")
        // The spec shows as "(颜色: 白)" through gen_formatSpecObj_fn, and "[全部] 2" counts both
        // orders.
        assertTrue(screen().contains("[全部] 2") && screen().contains("待付款") && screen().contains("棉T恤 (颜色: 白) ¥45 x2"), screen())
        UniHost.pullDown()
        assertTrue(UniHost.log.contains("refresh done") && screen().contains("[全部] 2"), UniHost.log.toString())
        UniHost.tap("待收货")
        // Tapping the tab only refilters the loaded orders, so the pending card drops out.
        assertTrue(screen().contains("好物小店 · 待收货") && !screen().contains("好物小店 · 待付款"), screen())
        UniHost.tap("确认收货")
        UniHost.answerModal(true)
        assertEquals(4, sql("select order_status from ml_orders where id = ?", shipped)[0]["order_status"])
        assertTrue(UniHost.log.any { it.contains("toast: 收货成功") }, UniHost.log.toString())
    }

    /** A new user's order in [status], its detail page open. */
    private fun openOrder(status: Int, extra: String = ""): Pair<String, UUID> {
        val email = signIn()
        val id = order(email, status, extra)
        UniHost.open("/pages/mall/consumer/order-detail?id=$id")
        return email to id
    }

    /**
     * Extra columns passed to order so that the order has tracking, carrier, shipping and delivery
     * details for the address and logistics tests.
     */
    private val shipped = ", tracking_no, carrier_name, shipped_at, delivered_at"

    @Test
    fun orderDetailFromTheListCopiesTheOrderNo() {
        order(signIn(), 1)
        UniHost.open("/pages/mall/consumer/orders")
        // The button label is 订单详情 followed by the order number, so this tap opens the first
        // card's detail.
        UniHost.tap("订单详情")
        assertEquals("pages/mall/consumer/order-detail", UniHost.route)
        assertTrue(screen().contains("好物小店") && screen().contains("棉T恤 白 ¥45 ×2") && screen().contains("实付金额 ¥100"), screen())
        UniHost.tap("📄")
        // Order numbers begin with NO, so the clipboard holds the order number.
        assertTrue(UniHost.clipboard.startsWith("NO"), UniHost.clipboard)
    }

    @Test
    fun orderDetailPay() {
        openOrder(1)
        UniHost.tap("立即支付")
        assertEquals("pages/mall/consumer/payment", UniHost.route)
        assertTrue(screen().contains("订单号: NO") && screen().contains("支付金额: ¥100"), screen())
    }

    @Test
    fun orderDetailContactsTheShopsService() {
        openOrder(1)
        UniHost.tap("客服")
        assertTrue(UniHost.route == "pages/mall/consumer/chat" && screen().contains("好物小店"), screen())
    }

    @Test
    fun orderDetailOpensTheShop() {
        openOrder(1)
        UniHost.tap("🏪 好物小店")
        assertTrue(UniHost.route == "pages/mall/consumer/shop-detail" && screen().contains("好物小店"), screen())
    }

    @Test
    fun orderDetailCancelAfterConfirming() {
        val (_, pending) = openOrder(1)
        UniHost.tap("取消订单")
        UniHost.answerModal(true)
        // 5 is the cancelled status.
        assertEquals(5, sql("select order_status from ml_orders where id = ?", pending)[0]["order_status"])
    }

    @Test
    fun orderDetailAddressAndLogistics() {
        openOrder(3, shipped)
        assertTrue(screen().contains("张三 13800000000") && screen().contains("浙江省杭州市西湖区文一路1号"), screen())
        UniHost.tap("查看物流")
        assertEquals("pages/mall/consumer/logistics", UniHost.route)
        assertTrue(screen().contains("已签收") && screen().contains("顺丰速运: SF123456") && screen().contains("95338") &&
            screen().contains("快件已签收") && screen().contains("商家已发货"), screen())
    }

    @Test
    fun orderDetailRemindShipping() {
        val (email, _) = openOrder(2)
        UniHost.tap("提醒发货")
        assertEquals(1, sql("select 1 from ml_chat_messages where sender_id = ?", userId(email)).size)
    }

    @Test
    fun orderDetailRefundWithAReason() {
        val (_, paid) = openOrder(2)
        UniHost.tap("申请退款")
        // The modal is answered with text, which is stored as cancel_reason while the order moves
        // to refunding status 6.
        UniHost.answerModal(true, "不想要了")
        assertEquals(mapOf("order_status" to 6, "cancel_reason" to "不想要了"),
            sql("select order_status, cancel_reason from ml_orders where id = ?", paid)[0])
    }

    @Test
    fun orderDetailBuyAgain() {
        val (email, _) = openOrder(4)
        UniHost.tap("再次购买")
        // The order's quantity of 2 is what goes back into the cart.
        assertEquals(2, sql("select quantity from ml_shopping_cart where user_id = ?", userId(email))[0]["quantity"])
    }

    @Test
    fun orderDetailConfirmReceiptThenReview() {
        val (_, id) = openOrder(3, shipped)
        UniHost.tap("确认收货")
        UniHost.answerModal(true)
        assertEquals(4, sql("select order_status from ml_orders where id = ?", id)[0]["order_status"])
        assertEquals("pages/mall/consumer/review", UniHost.route)
    }

    @Test
    fun orderDetailShareForFree() {
        val (email, done) = openOrder(4)
        UniHost.tap("分享免单")
        val share = sql("select id, user_id, order_id, product_name, product_price, required_count, current_count, status from ml_share_records where order_id = ?", done)
        // drop(1) skips the generated id, and the rest is compared in the select's column order
        // with the BigDecimal price made an int. The expected values are the user, the order, 棉T恤
        // at 45, 4 shares required, none yet and status 0.
        assertEquals(listOf(userId(email), done, "棉T恤", 45, 4, 0, 0), share.single().values.drop(1).map { if (it is java.math.BigDecimal) it.toInt() else it })
        assertTrue(UniHost.log.any { it.contains("modal: 分享成功") }, UniHost.log.toString())
        UniHost.answerModal(true)
        assertEquals("pages/mall/consumer/share/detail", UniHost.route)
    }
}
