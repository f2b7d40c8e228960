/*
 * Loads one order's details for the consumer order page. It shows a loading indicator and fetches
 * the record for orderId through supabaseService. It then fills the shared refs for order, items,
 * delivery address and delivery info, and starts the shop lookup through loadShopInfo. Each field
 * gets a default before its cast, so a missing key gives the default. A null result shows a
 * not-found toast, and any thrown error is logged and shown as a failure toast. The finally block
 * hides the loading indicator on every path.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.extapi.hideLoading
import io.dcloud.uniapp.extapi.showLoading
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.console
import uts.sdk.modules.DCloudUniPrompt.ShowLoadingOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

// 加载订单详情
internal class GenPagesMallConsumerOrderDetailCompanionSetupLoadOrderDetailClosure1x1x1(
  private val orderId: Ref<String>,
  private val order: Ref<OrderType?>,
  private val orderItems: Ref<UTSArray<OrderItemType__1>>,
  private val deliveryAddress: Ref<AddressType?>,
  private val loadShopInfo: (merchantId: String) -> UTSPromise<Unit>,
  private val deliveryInfo: Ref<DeliveryInfoType?>
) : suspend () -> Unit {
 override suspend fun invoke(): Unit {
  // Shown before the try so that the hideLoading in finally always pairs with it.
  showLoading(ShowLoadingOptions(title = "加载中"))
  try {
      val orderDetailPromise = supabaseService.getOrderDetail(orderId.value)
      // Suspends until the promise settles; a rejected promise throws here and lands in the catch
      // below.
      val dataRaw = orderDetailPromise.await()
      console.log("[loadOrderDetail] 获取到的数据:", JSON.stringify(dataRaw), " at pages/mall/consumer/order-detail.uvue:381")

      // 如果数据为空，则提示订单不存在
      if (dataRaw == null) {
          showToast(ShowToastOptions("订单不存在", "none"))
      } else {
          // If the result is not a JSON object, this cast throws and the user sees the generic
          // failure toast.
          val jsonObj = dataRaw as UTSJSONObject

          // 首先安全处理基本order类型
          val orderData = OrderType(
              ((jsonObj.get("order_no") ?: "") as String),
              ((jsonObj.get("order_status") ?: 1) as Number),
              ((jsonObj.get("total_amount") ?: 0) as Number),
              ((jsonObj.get("product_amount") ?: 0) as Number),
              ((jsonObj.get("shipping_fee") ?: 0) as Number),
              ((jsonObj.get("discount_amount") ?: 0) as Number),
              ((jsonObj.get("payment_method") ?: "") as String),
              ((jsonObj.get("created_at") ?: "") as String),
              ((jsonObj.get("paid_at") ?: "") as String),
              ((jsonObj.get("shipped_at") ?: "") as String),
              ((jsonObj.get("completed_at") ?: "") as String),
              ((jsonObj.get("merchant_id") ?: "") as String),
              (jsonObj.get("shipping_address") ?: "")
          )
          
          // Assigned before items and address are parsed, so if a later step throws, the order
          // stays updated while later refs keep their earlier values.
          order.value = orderData

          // 订单商品数据
          val itemsData = jsonObj.get("ml_order_items")
          console.log("[loadOrderDetail] 订单商品数据:", itemsData, " at pages/mall/consumer/order-detail.uvue:403")
          
          // When the key is missing or not an array, orderItems is left as it was.
          if (itemsData != null && UTSArray.isArray(itemsData)) {
              val items = itemsData as UTSArray<Any?>
              // Cleared before pushing so that a repeated load does not append duplicates.
              orderItems.value = UTSArray<OrderItemType__1>()
              
              items.forEach {item: Any? ->
                  val parsedItem = UTSAndroid.consoleDebugError(JSON.parse(JSON.stringify(item)), " at pages/mall/consumer/order-detail.uvue:410")
                  val itemObj = parsedItem as UTSJSONObject
                  
                  // Missing product_name becomes "未知商品", missing quantity becomes 1 and missing
                  // price becomes 0.
                  val product = OrderItemType__1(
                      id = ((itemObj.get("id") ?: "") as String),
                      product_id = ((itemObj.get("product_id") ?: "") as String),
                      product_name = ((itemObj.get("product_name") ?: "未知商品") as String),
                      price = ((itemObj.get("price") ?: 0) as Number),
                      quantity = ((itemObj.get("quantity") ?: 1) as Number),
                      image_url = ((itemObj.get("image_url") ?: "") as String),
                      specifications = itemObj.get("specifications") ?: ""
                  )
                  
                  orderItems.value.push(product)
              }
          }

          // 处理收货地址：可能是对象、JSON字符串或其他结构
          val shippingAddressRaw = jsonObj.get("shipping_address")
          console.log("[loadOrderDetail] 收货地址数据:", shippingAddressRaw, " at pages/mall/consumer/order-detail.uvue:426")
          
          if (shippingAddressRaw != null) {
              // An object is used as is, and a string is parsed as JSON. Anything else is
              // round-tripped through JSON. A string holding non-object JSON fails the cast and
              // reaches the catch.
              val addressObj: UTSJSONObject = when {
                  shippingAddressRaw is UTSJSONObject -> shippingAddressRaw
                  UTSAndroid.`typeof`(shippingAddressRaw) == "string" -> UTSAndroid.consoleDebugError(JSON.parse(shippingAddressRaw as String), " at pages/mall/consumer/order-detail.uvue:433") as UTSJSONObject
                  else -> UTSAndroid.consoleDebugError(JSON.parse(JSON.stringify(shippingAddressRaw)), " at pages/mall/consumer/order-detail.uvue:435") as UTSJSONObject
              }
              
              // 收件人姓名和电话依次尝试多个字段名
              val receiverName = (addressObj.get("name") ?: addressObj.get("recipient_name") ?: addressObj.get("receiver_name") ?: "") as String
              val receiverPhone = (addressObj.get("phone") ?: addressObj.get("recipient_phone") ?: addressObj.get("receiver_phone") ?: "") as String
              val province = (addressObj.get("province") ?: "") as String
              val city = (addressObj.get("city") ?: "") as String
              val district = (addressObj.get("district") ?: "") as String
              val detail = (addressObj.get("detail") ?: addressObj.get("address_detail") ?: "") as String
              
              // address joins the parts with no separator, for example "广东省" + "深圳市" + "南山区" +
              // "X路1号" gives "广东省深圳市南山区X路1号".
              deliveryAddress.value = AddressType(
                  name = receiverName,
                  phone = receiverPhone,
                  province = province,
                  city = city,
                  district = district,
                  detail = detail,
                  address = "${province}${city}${district}${detail}"
              )
          }

          val merchantId = ((jsonObj.get("merchant_id") ?: "") as String)
          if (merchantId != "") {
              // The returned promise is not awaited, so this method goes on without waiting for
              // the shop info.
              loadShopInfo(merchantId)
          }

          val trackingNo = jsonObj.getString("tracking_no")
          val carrierName = jsonObj.getString("carrier_name")
          // deliveryInfo is set only for a non-empty tracking number; a missing carrier becomes
          // "".
          if (trackingNo != null && trackingNo != "") {
              deliveryInfo.value = DeliveryInfoType(trackingNo, carrierName ?: "")
          }
          
          console.log("[loadOrderDetail] 订单详情加载成功，商品数量:", orderItems.value.length, " at pages/mall/consumer/order-detail.uvue:469")
      }
  }
  catch (e: Throwable) {
      console.error("[loadOrderDetail] 加载订单详情失败:", e, " at pages/mall/consumer/order-detail.uvue:474")
      showToast(ShowToastOptions("加载失败", "none"))
  } finally {
      // Runs after success, the not-found toast or an error alike.
      hideLoading()
  }
 }
}
