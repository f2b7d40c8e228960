/*
 * Splits one checkout into a separate order for each shop group and returns the ids of the orders
 * it creates. A first pass adds up every item's unit price times quantity across all groups, using
 * the member price when it is positive and lower than the list price. A second pass gives each
 * shop a share of the delivery fee and the discount in proportion to its own product amount. It
 * then awaits service.createOrder for that shop before it moves to the next group. The first
 * failed order stops the loop, and any thrown error gives a failure with an empty id list.
 */
package uni.UNICONSUMER

import io.dcloud.uts.JSON
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uA
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.div
import io.dcloud.uts.inc
import io.dcloud.uts.minus
import io.dcloud.uts.plus
import io.dcloud.uts.times

/**
 * A suspend function object that holds the order parameters and the service, and runs the whole
 * flow each time it is invoked.
 */
internal class SupabaseServiceCreateOrdersByShopClosure(
    private val params: ShopOrderParams,
    private val service: SupabaseService
) : suspend () -> ShopOrderResponse {
    override suspend fun invoke(): ShopOrderResponse {
            // Declared outside the loop so the failure message can name the shop whose order
            // failed; if shopName is missing, the string template prints "null".
            var shopName:String? = null

            try {
                val orderIds = _uA<String>()
                val groups = params.shopGroups

                // 第一步：计算整单商品总额，用于按比例分摊运费和平台优惠到每个商户
                val grandTotal = run {
                    var t: Number = 0.0
                    var k: Number = 0
                    while(k < groups.length){
                        // Each group is sent through JSON stringify and parse to get a plain
                        // UTSJSONObject; groups with no "items" add nothing to the total.
                        val g = UTSAndroid.consoleDebugError(JSON.parse(JSON.stringify(groups.get(k))), " at utils/supabaseService.uts:3345") as UTSJSONObject
                        val gItemsRaw = g.get("items")
                        if (gItemsRaw != null) {
                            val gItems = gItemsRaw as UTSArray<*>
                            var gi: Number = 0
                            while(gi < gItems.length){
                                val it = UTSAndroid.consoleDebugError(JSON.parse(JSON.stringify(gItems.get(gi))), " at utils/supabaseService.uts:3351") as UTSJSONObject
                                var itPrice = it.getNumber("price") ?: 0
                                val itMP = it.getNumber("member_price") ?: 0
                                // Member price wins only when it is positive and lower, e.g. price
                                // 30 and member_price 25 gives 25, while member_price 0 keeps 30;
                                // a missing quantity counts as 1.
                                if (itMP > 0 && itMP < itPrice) itPrice = itMP
                                t = t + itPrice * (it.getNumber("quantity") ?: 1)
                                gi++
                            }
                        }
                        k++
                    }
                    t
                }

                var i: Number = 0
                while(i < groups.length){
                    val groupRaw = UTSAndroid.consoleDebugError(JSON.parse(JSON.stringify(groups.get(i))), " at utils/supabaseService.uts:3364") as UTSJSONObject
                    val shopItemsRaw = groupRaw.get("items")
                    // 没有商品项的店铺组直接跳过
                    if (shopItemsRaw == null) {
                        i++
                        continue
                    }
                    val shopItems = shopItemsRaw as UTSArray<*>
                    val shopProductAmount = run {
                        var sum: Number = 0.0
                        var j: Number = 0
                        while(j < shopItems.length){
                            val sItem = UTSAndroid.consoleDebugError(JSON.parse(JSON.stringify(shopItems.get(j))), " at utils/supabaseService.uts:3371") as UTSJSONObject
                            // 会员价更低时优先
                            var sPrice = sItem.getNumber("price") ?: 0
                            val sMP = sItem.getNumber("member_price") ?: 0
                            if (sMP > 0 && sMP < sPrice) sPrice = sMP
                            val sQty = sItem.getNumber("quantity") ?: 1
                            sum = sum + sPrice * sQty
                            j++
                        }
                        sum
                    }
                    // Example: grandTotal 200 and shopProductAmount 50 give ratio 0.25, so a fee
                    // of 10 becomes 2.5, a discount of 20 becomes 5, and shopTotal is 47.5. When
                    // grandTotal is 0, no shop gets any fee or discount.
                    val ratio = if (grandTotal > 0) shopProductAmount / grandTotal else 0
                    val shopShippingFee = params.deliveryFee * ratio
                    val shopDiscount = params.discountAmount * ratio
                    val shopTotal = shopProductAmount + shopShippingFee - shopDiscount

                    // 明确字段映射
                    val mId = groupRaw.getString("merchant_id")
                    val sId = groupRaw.getString("shopId")
                    shopName = groupRaw.getString("shopName")

                // 调试日志
                console.log("[createOrdersByShop] 店铺组信息:", _uO(
                    "merchant_id" to mId,
                    "shopId" to sId,
                    "shopName" to shopName
                ), " at utils/supabaseService.uts:3642")

                // merchant_id 为空时回退到 shopId
                val finalMerchantId = if (mId != null && mId != "") mId else (sId ?: "")

                // If merchant_id is null or empty and shopId is also null, the order is sent with
                // an empty merchant id.
                console.log("[createOrdersByShop] 最终使用的 merchant_id:", finalMerchantId, " at utils/supabaseService.uts:3649")

                // 2. 逐项深拷贝商品项数据
                val plainItems = _uA<Any>()

                var k: Number = 0
                while(k < shopItems.length){
                    // Items that parse to null are dropped, so plainItems can be shorter than
                    // shopItems.
                    val plainItemRaw = UTSAndroid.consoleDebugError(JSON.parse(JSON.stringify(shopItems.get(k))), " at utils/supabaseService.uts:3399")
                    if (plainItemRaw != null) {
                        plainItems.push(plainItemRaw)
                    }
                    k++
                }
                console.log("[createOrdersByShop] plainItems 数量:", plainItems.length, " at utils/supabaseService.uts:3659")

                // 3. 创建子订单
                val orderProm = service.createOrder(
                    CreateOrderParams(
                        finalMerchantId,
                        shopProductAmount,
                        shopShippingFee,
                        shopTotal,
                        params.shipping_address,
                        plainItems
                    )
                )

                // Each order is awaited before the next group starts, so orders are created one at
                // a time in group order.
                val orderId = orderProm.await()

                    if (orderId != null) {
                        orderIds.push(orderId)
                        // The index moves forward only after a success, because a null id returns
                        // at once.
                        i++
                    } else {
                        // Orders already created for earlier shops stay in place, and their ids
                        // are returned with the failure.
                        return ShopOrderResponse(
                            success = false,
                            orderIds = orderIds,
                            error = "店铺 ${shopName} 订单创建失败"
                        )
                    }
                }

                return ShopOrderResponse(
                    success = true,
                    orderIds = orderIds
                )

            } catch (e: Throwable) {
                console.error("批量创建订单异常:", e, " at utils/supabaseService.uts:3679")
                // Ids collected before the exception are dropped, and the caller gets an empty
                // list.
                return ShopOrderResponse(
                    success = false,
                    orderIds = _uA<String>(),
                    error = "系统异常"
                )
            }
        }
}
