package uni.UNICONSUMER

import io.dcloud.uts.Date
import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JSON
import io.dcloud.uts.Math
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.UTSSourceMapPosition
import io.dcloud.uts.console
import io.dcloud.uts.await
import io.dcloud.uts.wrapUTSPromise
import io.dcloud.uts.toString
import io.dcloud.uts.times
import io.dcloud.uts.compareTo
import io.dcloud.uts.numberEquals
import io.dcloud.uts.indexOf
import io.dcloud.uts.replace

// This file shows part of the SupabaseService class: the order creation flow, which
// inserts the order, queries it back, inserts its items and clears the ordered cart items.
// It uses these members, declared in other parts of the class:
//   fun getCurrentUserId(): String?
//   fun batchDeleteCartItems(cartItemIds: UTSArray<String>): UTSPromise<Boolean>
open class SupabaseService() : IUTSSourceMap {
    open fun createOrder(orderData: CreateOrderParams): UTSPromise<String?> {
        return wrapUTSPromise(suspend w@{
            try {
                val userId = this.getCurrentUserId()
                if (userId == null) {
                    console.error("CreateOrder: User not logged in", " at utils/supabaseService.uts:3352")
                    return@w null
                }
                val orderNo = "ML" + Date.now().toString(10) + Math.floor(Math.random() * 1000).toString(10)
                // 确保 merchant_id 有效，如果为空或无效则使用当前用户ID作为fallback
                var merchantId = orderData.merchant_id
                console.log("[CreateOrder] 原始 merchant_id:", merchantId, " at utils/supabaseService.uts:3359")
                if (merchantId == null || merchantId == "" || merchantId == "unknown") {
                    console.warn("[CreateOrder] merchant_id 为空或无效，将使用 userId 作为 fallback", " at utils/supabaseService.uts:3361")
                    merchantId = userId
                }
                console.log("[CreateOrder] 最终使用的 merchant_id:", merchantId, " at utils/supabaseService.uts:3364")
                // 处理 shipping_address，确保是字符串
                var shippingAddrStr = "{}"
                if (orderData.shipping_address != null) {
                    if (UTSAndroid.`typeof`(orderData.shipping_address) == "string") {
                        shippingAddrStr = orderData.shipping_address as String
                    } else {
                        shippingAddrStr = JSON.stringify(orderData.shipping_address!!)
                    }
                }
                val orderPayload = UTSJSONObject(UTSSourceMapPosition("orderPayload", "utils/supabaseService.uts", 3161, 19))
                orderPayload.set("user_id", userId)
                orderPayload.set("merchant_id", merchantId)
                orderPayload.set("order_no", orderNo)
                orderPayload.set("product_amount", orderData.product_amount)
                orderPayload.set("shipping_fee", orderData.shipping_fee)
                orderPayload.set("total_amount", orderData.total_amount)
                orderPayload.set("paid_amount", 0)
                orderPayload.set("shipping_address", shippingAddrStr)
                orderPayload.set("order_status", 1)
                orderPayload.set("payment_status", 1)
                orderPayload.set("shipping_status", 1)
                orderPayload.set("created_at", Date().toISOString())
                orderPayload.set("updated_at", Date().toISOString())
                console.log("[CreateOrder] 插入订单数据:", JSON.stringify(orderPayload), " at utils/supabaseService.uts:3390")
                console.log("[CreateOrder] 期望的订单号:", orderNo, " at utils/supabaseService.uts:3391")
                val orderPromise = supaInstance.from("ml_orders").insert(orderPayload).execute()
                val orderResponse = await(orderPromise)
                console.log("[CreateOrder] insert 完成", " at utils/supabaseService.uts:3398")
                console.log("[CreateOrder] orderResponse.error:", orderResponse.error, " at utils/supabaseService.uts:3399")
                if (orderResponse.error != null) {
                    console.error("[CreateOrder] 创建订单失败:", orderResponse.error, " at utils/supabaseService.uts:3402")
                    return@w null
                }
                // 插入成功后，通过查询获取新创建的订单ID
                console.log("[CreateOrder] 开始查询新创建的订单, order_no:", orderNo, " at utils/supabaseService.uts:3406")
                val orderQueryPromise = supaInstance.from("ml_orders").select("id, order_no").eq("order_no", orderNo).execute()
                val queryResponse = await(orderQueryPromise)
                
                console.log("[CreateOrder] queryResponse.error:", queryResponse.error, " at utils/supabaseService.uts:3414")
                console.log("[CreateOrder] queryResponse.data:", JSON.stringify(queryResponse.data), " at utils/supabaseService.uts:3415")
                if (queryResponse.error != null) {
                    console.error("[CreateOrder] 查询订单失败:", queryResponse.error, " at utils/supabaseService.uts:3418")
                    return@w null
                }
                val queryData = queryResponse.data as Any
                var orderId = ""
                
                console.log("[CreateOrder] queryData 类型:", UTSAndroid.`typeof`(queryData), "是否数组:", UTSArray.isArray(queryData), " at utils/supabaseService.uts:3425")
                if (UTSArray.isArray(queryData) && (queryData as UTSArray<Any>).length > 0) {
                    console.log("[CreateOrder] queryData 长度:", (queryData as UTSArray<Any>).length, " at utils/supabaseService.uts:3428")
                    val firstItemRaw = (queryData as UTSArray<Any>)[0]
                    console.log("[CreateOrder] firstItemRaw 类型:", UTSAndroid.`typeof`(firstItemRaw), " at utils/supabaseService.uts:3430")
                    val firstItemStr = JSON.stringify(firstItemRaw)
                    val firstItemParsed = UTSAndroid.consoleDebugError(JSON.parse(firstItemStr), " at utils/supabaseService.uts:3208")
                    if (firstItemParsed == null) {
                        console.error("[CreateOrder] 解析订单数据失败", " at utils/supabaseService.uts:3436")
                        return@w null
                    }
                    val firstItem = firstItemParsed as UTSJSONObject
                    orderId = firstItem.getString("id") ?: ""
                    console.log("[CreateOrder] 找到新创建的订单, id:", orderId, " at utils/supabaseService.uts:3441")
                } else {
                    console.error("[CreateOrder] 未找到新创建的订单，插入可能失败", " at utils/supabaseService.uts:3443")
                    return@w null
                }
                console.log("[CreateOrder] 订单创建成功, orderId:", orderId, " at utils/supabaseService.uts:3447")
                
                val orderItems = UTSArray<UTSJSONObject>()
                
                // 直接使用原始的 orderData.items
                console.log("[CreateOrder] orderData.items 类型:", UTSAndroid.`typeof`(orderData.items), "是否数组:", UTSArray.isArray(orderData.items), " at utils/supabaseService.uts:3450")
                if (orderData.items == null) {
                    console.error("[CreateOrder] orderData.items 为 null!", " at utils/supabaseService.uts:3453")
                    return@w orderId
                }
                val rawItems = orderData.items!!
                console.log("[CreateOrder] rawItems 长度:", rawItems.length, " at utils/supabaseService.uts:3458")
                if (numberEquals(rawItems.length, 0)) {
                    console.warn("[CreateOrder] rawItems 为空数组，没有商品项需要插入", " at utils/supabaseService.uts:3461")
                    return@w orderId
                }
                for (i in 0 until rawItems.length.toInt()) {
                    val rawItem = rawItems[i]
                    val itemStr = JSON.stringify(rawItem)
                    val itemParsed = UTSAndroid.consoleDebugError(JSON.parse(itemStr), " at utils/supabaseService.uts:3237")
                    if (itemParsed == null) {
                        console.error("[CreateOrder] 商品项解析失败", " at utils/supabaseService.uts:3470")
                        continue
                    }
                    val item = itemParsed as UTSJSONObject
                    
                    val itemJson = UTSJSONObject(UTSSourceMapPosition("itemJson", "utils/supabaseService.uts", 3243, 23))
                    val productId = (item["product_id"] ?: item["id"] ?: "") as String
                    itemJson.set("order_id", orderId)
                    itemJson.set("product_id", productId)
                    // 只有当 sku_id 存在时才设置
                    val skuIdVal = item["sku_id"]
                    if (skuIdVal != null && skuIdVal !== "") {
                        itemJson.set("sku_id", skuIdVal as String)
                    }
                    val productName = (item["product_name"] ?: "") as String
                    itemJson.set("product_name", productName)
                    val sName = item["sku_name"]
                    itemJson.set("sku_name", (sName ?: "") as String)
                    val specVal = item["specifications"]
                    var skuSnapshot = "{}"
                    if (specVal != null) {
                        if (UTSAndroid.`typeof`(specVal) == "string") {
                            skuSnapshot = specVal as String
                        } else {
                            skuSnapshot = JSON.stringify(specVal)
                        }
                    }
                    itemJson.set("sku_snapshot", skuSnapshot)
                    itemJson.set("specifications", skuSnapshot)
                    // 处理 image_url，去除多余的反引号
                    var imgUrl = (item["product_image"] ?: item["image_url"] ?: "") as String
                    while (imgUrl.indexOf("`") >= 0) {
                        imgUrl = imgUrl.replace("`", "")
                    }
                    itemJson.set("image_url", imgUrl)
                    // 确保 price 有效，优先使用 member_price，否则使用 price
                    val price = item.getNumber("price") ?: 0
                    val memberPrice = item.getNumber("member_price") ?: 0
                    val validPrice = if (memberPrice > 0 && memberPrice < price) memberPrice else price
                    val quantity = item.getNumber("quantity") ?: 1
                    itemJson.set("price", validPrice)
                    itemJson.set("quantity", quantity)
                    itemJson.set("total_amount", validPrice * quantity)
                    itemJson.set("created_at", Date().toISOString())
                    orderItems.push(itemJson)
                }
                console.log("[CreateOrder] 插入订单项数量:", orderItems.length, " at utils/supabaseService.uts:3530")
                for (j in 0 until orderItems.length.toInt()) {
                    console.log("[CreateOrder] 开始插入订单项", j, " at utils/supabaseService.uts:3533")
                    val itemJson = orderItems[j]
                    console.log("[CreateOrder] 序列化订单项...", " at utils/supabaseService.uts:3536")
                    val itemObjStr = JSON.stringify(itemJson)
                    console.log("[CreateOrder] 订单项 JSON:", itemObjStr, " at utils/supabaseService.uts:3538")
                    val itemObjParsed = UTSAndroid.consoleDebugError(JSON.parse(itemObjStr), " at utils/supabaseService.uts:3297")
                    console.log("[CreateOrder] itemObjParsed 类型:", UTSAndroid.`typeof`(itemObjParsed), " at utils/supabaseService.uts:3540")
                    if (itemObjParsed == null) {
                        console.error("[CreateOrder] 订单项转换失败", " at utils/supabaseService.uts:3542")
                        continue
                    }
                    val itemObj = itemObjParsed as UTSJSONObject
                    console.log("[CreateOrder] 执行 insert...", " at utils/supabaseService.uts:3548")
                    val itemPromise = supaInstance.from("ml_order_items").insert(itemObj).execute()
                    val itemsResponse = await(itemPromise)
                    console.log("[CreateOrder] insert 完成, error:", itemsResponse.error, " at utils/supabaseService.uts:3555")
                    if (itemsResponse.error != null) {
                        console.error("[CreateOrder] 创建订单项失败:", itemsResponse.error, " at utils/supabaseService.uts:3557")
                    }
                }
                console.log("[CreateOrder] 订单项创建成功", " at utils/supabaseService.uts:3561")
                
                // 订单创建成功后，删除购物车中已下单的商品
                // 从原始商品数据 rawItems 中提取购物车项ID（id 字段）
                val cartItemIds = UTSArray<String>()
                for (i in 0 until rawItems.length.toInt()) {
                    val rawItem = rawItems[i]
                    val parsedStr = JSON.stringify(rawItem)
                    val parsedRaw: Any? = UTSAndroid.consoleDebugError(JSON.parse(parsedStr), " at utils/supabaseService.uts:3319")
                    if (parsedRaw == null) {
                        continue  // 跳过解析失败的项
                    }
                    val parsedItem = parsedRaw as UTSJSONObject
                    val itemId = parsedItem.getString("id")
                    if (itemId != null && itemId.length > 10) {
                        cartItemIds.push(itemId)  // 收集购物车项ID
                    }
                }
                if (cartItemIds.length > 0) {
                    // 购物车项ID有效，删除它们
                    await(this.batchDeleteCartItems(cartItemIds))
                }
                
                return@w orderId
            }
            catch (error: Throwable) {
                console.error("[CreateOrder] 创建订单异常:", error, " at utils/supabaseService.uts:3581")
                return@w null
            }
        })
    }
}
