/*
 * Shops and products are created with SQL. The cart is filled through the shop pages, and then
 * checkout, balance payment with a password, and the success page are driven through the screens.
 * Results are checked through the screen text, the ml_orders rows and the orderUpdated events.
 * checkout opens the checkout page, and orderUpdates is called just before the action under test,
 * so only that action's events are counted. Tests that pay successfully call recharge first,
 * because payment draws on the wallet balance.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.extapi.`$off`
import io.dcloud.uniapp.extapi.`$on`
import io.dcloud.uniapp.host.UniHost
import io.dcloud.uts.UTSJSONObject
import java.math.BigDecimal
import java.util.UUID
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

/** Checkout, payment and payment success. */
class CheckoutTest : AppTest() {
    // a shop with one product, as the merchants' side writes it
    private fun shop(name: String, price: Int): UUID {
        // Each call makes a new merchant, so each call is a separate shop with its own single
        // product.
        val merchant = UUID.randomUUID()
        sql("insert into ml_shops (merchant_id, shop_name) values (?, ?)", merchant, name)
        // The product name is the shop name plus 商品. The screen checks at 279 and 346 look for
        // that name.
        sql("insert into ml_products (merchant_id, name, base_price, total_stock) values (?, ?, ?, 10)", merchant, name + "商品", price)
        return merchant
    }

    // adds each shop's product to the cart through the shop page (claiming its coupon if it has one), then checks out the cart
    private fun checkout(vararg merchants: UUID) {
        for (m in merchants) {
            UniHost.open("/pages/mall/consumer/shop-detail?merchantId=$m")
            UniHost.tap("[tap] +", 1)
            UniHost.tap("领取")
        }
        UniHost.open("pages/main/cart")
        UniHost.tap("去结算")
        // The log is passed as the failure message, so a wrong route shows the steps that led to
        // it.
        assertEquals("pages/mall/consumer/checkout", UniHost.route, UniHost.log.toString())
    }

    private fun recharge(amount: String) {
        UniHost.open("/pages/mall/consumer/wallet")
        UniHost.tap("充值")
        UniHost.input("充值金额", amount)
        UniHost.tap("确认充值")
    }

    private fun orders(email: String) =
        sql("select id, order_no, order_status, total_amount, shipping_address from ml_orders where user_id = ? order by total_amount", userId(email))

    // the orderUpdated events the payment page sends, as "orderId status"
    private fun orderUpdates() = ArrayList<String>().also { l ->
        `$off`("orderUpdated")
        `$on`("orderUpdated", { e: Any? -> l.add("${(e as UTSJSONObject)["orderId"]} ${e["status"]}") })
    }

    @Test
    fun checkoutWithANewAddressThenPayByBalanceAndSeeSuccess() {
        val email = signIn()
        // The balance of 100 covers the total of 40 paid later.
        recharge("100")
        checkout(shop("甲店", 30))
        assertTrue(screen().contains("店铺: 甲店") && screen().contains("甲店商品") && screen().contains("实付: ¥30"), screen())
        UniHost.tap("收货地址")
        UniHost.tap("+ 新增地址")
        UniHost.input("收货人姓名", "王五")
        UniHost.input("手机号码", "13900000000")
        UniHost.input("省份", "浙江省")
        UniHost.input("城市", "杭州市")
        UniHost.input("区县", "西湖区")
        UniHost.input("详细地址", "文一路1号")
        UniHost.tap("设为默认")
        UniHost.tap("保存地址")
        UniHost.tap("保存到地址簿")
        assertTrue(screen().contains("收货地址: 王五 13900000000 浙江省杭州市西湖区文一路1号"), screen())
        // Express delivery adds ¥10 shipping, so 30 + 10 = 40 to pay.
        UniHost.tap("加急配送")
        assertTrue(screen().contains("运费: ¥10") && screen().contains("实付: ¥40"), screen())
        UniHost.tap("提交订单")
        assertEquals("pages/mall/consumer/payment", UniHost.route, UniHost.log.toString())
        val order = orders(email).single()
        // The new address must be stored on the order, and the stored total must include the
        // express shipping.
        assertTrue((order["shipping_address"] as String).contains("王五") && (order["total_amount"] as BigDecimal).toInt() == 40, order.toString())
        assertTrue(screen().contains("订单号: ${order["order_no"]}") && screen().contains("余额 ¥100"), screen())
        val updates = orderUpdates()
        UniHost.tap("确认支付")
        UniHost.input("6位支付密码", "123456")
        UniHost.tap("确认密码")
        assertEquals("pages/mall/consumer/payment-success", UniHost.route, UniHost.log.toString())
        assertTrue(screen().contains("支付金额: ¥40") && screen().contains("订单号: ${order["order_no"]}"), screen())
        // Status 2 after paying, with exactly one orderUpdated event carrying that status.
        assertEquals(2, orders(email).single()["order_status"])
        assertEquals(listOf("${order["id"]} 2"), updates)
        UniHost.tap("查看订单")
        assertEquals("pages/mall/consumer/order-detail", UniHost.route)
    }

    @Test
    fun aChosenAddressIsKeptWhenTheCheckoutShowsAgain() {
        signIn()
        // Saves two addresses through the edit page. Only the first is tapped as the default.
        for ((name, isDefault) in listOf("王五" to true, "赵六" to false)) {
            UniHost.open("/pages/mall/consumer/address-edit")
            UniHost.input("收货人", name)
            UniHost.input("手机号码", "13900000000")
            UniHost.input("所在地区", "浙江省 杭州市 西湖区")
            UniHost.input("详细地址", "文一路1号")
            if (isDefault) UniHost.tap("设为默认地址")
            UniHost.tap("保存")
        }
        checkout(shop("戊店", 30))
        // The default address is preselected when checkout opens.
        assertTrue(screen().contains("收货地址: 王五"), screen())
        UniHost.tap("收货地址")
        UniHost.tap("地址: 赵六")
        // Opening the address list and coming back makes the checkout show again. The chosen
        // address must survive that rather than reverting to the default.
        UniHost.open("/pages/mall/consumer/address-list")
        UniHost.back()
        assertTrue(screen().contains("收货地址: 赵六"), screen())
    }

    @Test
    fun oneCheckoutWithTwoShopsAndACouponMakesAnOrderPerShop() {
        val email = signIn()
        val withCoupon = shop("丙店", 50)
        // The coupon belongs to the 50 yuan shop: 5 off with a threshold of 60, ending 30 days
        // from now.
        sql("insert into ml_coupon_templates (name, merchant_id, discount_value, min_order_amount, end_time) values ('店铺券', ?, 5, 60, now() + interval '30 days')", withCoupon)
        checkout(shop("乙店", 20), withCoupon)
        // The two shops add up to 20 + 50 = 70. Choosing the coupon at 339 brings this to 70 − 5 =
        // 65.
        assertTrue(screen().contains("店铺: 乙店") && screen().contains("店铺: 丙店") && screen().contains("实付: ¥70"), screen())
        UniHost.tap("券: 店铺券 满60减5")
        assertTrue(screen().contains("优惠: -¥5") && screen().contains("实付: ¥65"), screen())
        UniHost.tap("提交订单")
        // One submit creates one order per shop and then goes to the order list.
        assertTrue(UniHost.log.contains("toast: 成功创建2个订单 (success)"), UniHost.log.toString())
        assertEquals("pages/mall/consumer/orders", UniHost.route)
        // Summed across both orders, the totals come to 65, so the discount is recorded in the
        // stored orders.
        assertEquals(65, orders(email).sumOf { it["total_amount"] as BigDecimal }.toInt())
        val items = sql("select i.product_name, i.quantity, i.price::int from ml_order_items i join ml_orders o on o.id = i.order_id where o.user_id = ? order by i.price", userId(email))
        // The values are compared in select order: name, quantity, price. Sorting by price puts
        // the 20 yuan item first.
        assertEquals(listOf(listOf("乙店商品", 1, 20), listOf("丙店商品", 1, 50)), items.map { it.values.toList() })
        // Submitting the orders empties the user's cart.
        assertTrue(sql("select 1 from ml_shopping_cart where user_id::text = (select id::text from auth.users where email = ?)", email).isEmpty())
    }

    @Test
    fun checkoutWithoutItemsAndShortBalanceAreRefused() {
        val email = signIn()
        UniHost.open("/pages/mall/consumer/checkout")
        UniHost.tap("提交订单")
        // With no items, submitting only shows a toast and creates no order row.
        assertTrue(UniHost.log.contains("toast: 订单中没有商品") && orders(email).isEmpty(), UniHost.log.toString())
        checkout(shop("丁店", 30))
        UniHost.tap("提交订单")
        UniHost.tap("确认支付")
        // The user never recharged, so payment is refused before the password dialog opens.
        assertTrue(UniHost.log.contains("toast: 余额不足") && !screen().contains("6位支付密码"), UniHost.log.toString())
        val updates = orderUpdates()
        // Choosing to pay later returns to checkout. The order stays at status 1, and one event
        // with status 1 is sent.
        UniHost.tap("稍后支付")
        assertEquals("pages/mall/consumer/checkout", UniHost.route)
        assertEquals(1, orders(email).single()["order_status"])
        assertEquals(listOf("${orders(email).single()["id"]} 1"), updates)
    }
}
