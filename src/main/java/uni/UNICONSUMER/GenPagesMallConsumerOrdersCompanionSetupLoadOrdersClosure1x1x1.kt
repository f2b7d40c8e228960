/*
 * Loads the consumer's orders and maps each raw record into an OrderItem with its OrderProduct
 * list, shop name and amounts. Each order, item and shop record is round-tripped through
 * JSON.stringify and JSON.parse so that it can be read as a UTSJSONObject with typed getters.
 * Records that parse to null are skipped. Missing fields fall back to defaults, and an order with
 * no readable items gets one placeholder product. The sorted list is written to the shared ref,
 * and then the tab counts, the tab filter and the merchant promotion loading run in that order.
 * The loading ref stays true while the data is fetched and mapped, and the finally block resets
 * it.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.Date
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.inc
import io.dcloud.uts.minus
import io.dcloud.uts.numberEquals
import io.dcloud.uts.utsArrayOf
import kotlin.reflect.KFunction1
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

internal class GenPagesMallConsumerOrdersCompanionSetupLoadOrdersClosure1x1x1: suspend () -> Any? {
    override suspend fun invoke(): Any? {
        this.loading.value = true
        try {
            val fetchedOrders = supabaseService.getOrders(0).await()
            console.log("[loadOrders] 获取到订单数量:", fetchedOrders.length, " at pages/mall/consumer/orders.uvue:442")
            val mappedOrders = utsArrayOf<OrderItem>()
            run {
                var i: Number = 0
                while(i < fetchedOrders.length){
                    val order = fetchedOrders[i]
                    val orderStr = JSON.stringify(order)
                    // A null parse result skips this order. i must be incremented before continue,
                    // because the while loop has no increment of its own.
                    val orderParsed = UTSAndroid.consoleDebugError(JSON.parse(orderStr), " at pages/mall/consumer/orders.uvue:450")
                    if (orderParsed == null) {
                        i++
                        continue
                    }
                    // Any non-null value that is not a JSON object would throw at this cast, and
                    // the catch below would end the whole load with the failure toast.
                    val orderObj = orderParsed as UTSJSONObject
                    val itemsRaw = orderObj["ml_order_items"]
                    val productsList = utsArrayOf<OrderProduct>()
                    console.log("[loadOrders] 订单商品数据:", itemsRaw, " at pages/mall/consumer/orders.uvue:457")
                    // Items are read only when ml_order_items is an array. Otherwise productsList
                    // stays empty and gets the placeholder further down.
                    if (itemsRaw != null && UTSArray.isArray(itemsRaw)) {
                        val items = itemsRaw as UTSArray<Any?>
                        console.log("[loadOrders] 商品数量:", items.length, " at pages/mall/consumer/orders.uvue:463")
                        run {
                            var j: Number = 0
                            while(j < items.length){
                                val item = items[j]
                                val itemStr = JSON.stringify(item)
                                val itemParsed = UTSAndroid.consoleDebugError(JSON.parse(itemStr), " at pages/mall/consumer/orders.uvue:467")
                                // Same skip rule as the outer loop: j is advanced by hand before
                                // continue.
                                if (itemParsed == null) {
                                    j++
                                    continue
                                }
                                val itemObj = itemParsed as UTSJSONObject
                                var specText = ""
                                val specRaw = itemObj["specifications"]
                                if (specRaw != null) {
                                    // specText stays empty when specifications is absent, so
                                    // parseSpecText is called only with a non-null value, matching
                                    // its Any parameter.
                                    specText = this.parseSpecText(specRaw)
                                }
                                val productId = itemObj.getString("product_id")
                                val productName = itemObj.getString("product_name")
                                val price = itemObj.getNumber("price")
                                val imageUrl = itemObj.getString("image_url")
                                val quantity = itemObj.getNumber("quantity")
                                console.log("[loadOrders] 商品:", productName, "图片:", imageUrl, "规格:", specText, " at pages/mall/consumer/orders.uvue:480")
                                // Each missing field gets a default: an empty id, a fallback name,
                                // price 0, the default image path and quantity 1.
                                val productItem = OrderProduct(id = productId ?: "", name = productName ?: "未知商品", price = price ?: 0, image = imageUrl ?: "/static/default-product.png", spec = specText, quantity = quantity ?: 1)
                                productsList.push(productItem)
                                j++
                            }
                        }
                    }
                    val orderId = orderObj.getString("id")
                    val orderNo = orderObj.getString("order_no")
                    val orderStatus = orderObj.getNumber("order_status")
                    val createdAt = orderObj.getString("created_at")
                    val productAmount = orderObj.getNumber("product_amount")
                    val shippingFee = orderObj.getNumber("shipping_fee")
                    val totalAmount = orderObj.getNumber("total_amount")
                    val paidAmount = orderObj.getNumber("paid_amount")
                    val merchantId = orderObj.getString("merchant_id")
                    // A non-empty shop_name from ml_shops wins. If ml_shops is present but has no
                    // usable name, the default label stays. The merchant label is used only when
                    // ml_shops is absent and merchant_id is non-empty.
                    var shopName = "自营店铺"
                    val shopsRaw = orderObj["ml_shops"]
                    if (shopsRaw != null) {
                        val shopStr = JSON.stringify(shopsRaw)
                        val shopParsed = UTSAndroid.consoleDebugError(JSON.parse(shopStr), " at pages/mall/consumer/orders.uvue:510")
                        if (shopParsed != null) {
                            val shopObj = shopParsed as UTSJSONObject
                            val shopNameFromDb = shopObj.getString("shop_name")
                            if (shopNameFromDb != null && shopNameFromDb != "") {
                                shopName = shopNameFromDb
                            }
                        }
                    } else if (merchantId != null && merchantId != "") {
                        shopName = "商家店铺"
                    }
                    console.log("[loadOrders] 订单号:", orderNo, "店铺:", shopName, "商品数:", productsList.length, " at pages/mall/consumer/orders.uvue:522")
                    if (numberEquals(productsList.length, 0)) {
                        // Example: total_amount null and paid_amount 59 gives a placeholder priced
                        // 59; if both are null, the price is 0.
                        val fallbackAmount = if (totalAmount != null) totalAmount else (if (paidAmount != null) paidAmount else 0)
                        val placeholderProduct = OrderProduct(id = "placeholder", name = "订单商品", price = fallbackAmount, image = "/static/default-product.png", spec = "", quantity = 1)
                        productsList.push(placeholderProduct)
                    }
                    // status defaults to 1 when order_status is missing. total_amount uses the
                    // same total, then paid, then 0 chain as the placeholder price.
                    val mappedOrder = OrderItem(id = orderId ?: "", order_no = orderNo ?: "", status = orderStatus ?: 1, create_time = createdAt ?: "", product_amount = productAmount ?: 0, shipping_fee = shippingFee ?: 0, total_amount = totalAmount ?: (paidAmount ?: 0), merchant_id = merchantId ?: "", shop_name = shopName, products = productsList)
                    mappedOrders.push(mappedOrder)
                    i++
                }
            }
            // Newest orders first
            mappedOrders.sort(fun(a, b): Number { return Date(b.create_time).getTime() - Date(a.create_time).getTime()
            })
            // The ref is assigned before updateTabsCounts and filterOrdersByTab run, so any read
            // of the ref inside them sees the new orders.
            this.allOrdersList.value = mappedOrders
            this.updateTabsCounts(mappedOrders)
            this.filterOrdersByTab()
            // The promotion promise is returned without being awaited, so the finally block sets
            // loading to false before that promise settles.
            return this.loadMerchantPromotionConfigs(mappedOrders)
        }
         catch (err: Throwable) {
            console.error("加载订单异常:", err, " at pages/mall/consumer/orders.uvue:571")
            showToast(ShowToastOptions(title = "加载订单失败", icon = "none"))
        } finally{
            // Runs on both the return path and the catch path.
            this.loading.value = false
        }
        // Reached only after the catch path; the success path returns at the promotion call.
        return Unit
    }
    private var loading: Ref<Boolean>
    private var allOrdersList: Ref<UTSArray<OrderItem>>
    private var updateTabsCounts: (orders: UTSArray<OrderItem>) -> Unit
    private var filterOrdersByTab: () -> Unit
    private var loadMerchantPromotionConfigs: (orders: UTSArray<OrderItem>) -> UTSPromise<Unit>
    /**
     * Converts a raw specifications value into the display text stored on each product.
     */
    private var parseSpecText: KFunction1<Any, String>
    constructor(loading: Ref<Boolean>, allOrdersList: Ref<UTSArray<OrderItem>>, updateTabsCounts: (orders: UTSArray<OrderItem>) -> Unit, filterOrdersByTab: () -> Unit, loadMerchantPromotionConfigs: (orders: UTSArray<OrderItem>) -> UTSPromise<Unit>, parseSpecText: KFunction1<Any, String>) {
        this.loading = loading
        this.allOrdersList = allOrdersList
        this.updateTabsCounts = updateTabsCounts
        this.filterOrdersByTab = filterOrdersByTab
        this.loadMerchantPromotionConfigs = loadMerchantPromotionConfigs
        this.parseSpecText = parseSpecText
    }
}
