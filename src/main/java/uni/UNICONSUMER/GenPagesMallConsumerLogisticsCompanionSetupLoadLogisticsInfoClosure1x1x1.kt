/*
 * Fills a logistics page's refs from one order. It does nothing for an empty orderId. Otherwise it
 * fetches the order detail, reads the tracking number, carrier, shipping status, first item image
 * and shipped/delivered times, and writes each into its ref. Any thrown error is only logged, and
 * refs already set keep their values.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.includes
import io.dcloud.uts.numberEquals

internal class GenPagesMallConsumerLogisticsCompanionSetupLoadLogisticsInfoClosure1x1x1(
  val orderId: Ref<String>,
  val trackingNo: Ref<String>,
  val logisticsStatus: Ref<String>,
  val courierName: Ref<String>,
  val courierPhone: Ref<String>,
  val productImage: Ref<String>,
  val trackList: Ref<UTSArray<TrackItem>>
) : suspend () -> Unit {
  override suspend fun invoke() {
    if (orderId.value == "") {
      return
    }

    try {
      console.log("[logistics] 开始加载物流信息, orderId:", orderId.value, " at pages/mall/consumer/logistics.uvue:60")
      val order = supabaseService.getOrderDetail(orderId.value).await()
      console.log("[logistics] 获取订单结果:", if (order != null) { "成功" } else { "失败" }, " at pages/mall/consumer/logistics.uvue:62")
      if (order != null) {
        // Stringifying and re-parsing gives the order as a UTSJSONObject, so getString and
        // getNumber can read its fields whatever type the service returned.
        val orderStr = JSON.stringify(order)
        console.log("[logistics] 订单JSON:", orderStr, " at pages/mall/consumer/logistics.uvue:66")

        val orderParsed = UTSAndroid.consoleDebugError(JSON.parse(orderStr), " at pages/mall/consumer/logistics.uvue:67")
        // An unparseable order returns with every ref untouched.
        if (orderParsed == null) {
          console.error("[logistics] 解析订单数据失败", " at pages/mall/consumer/logistics.uvue:69")
          return
        }

        val orderObj = orderParsed as UTSJSONObject

        val trackingNoVal = orderObj.getString("tracking_no")
        val carrierNameVal = orderObj.getString("carrier_name")
        val shippingStatus = orderObj.getNumber("shipping_status")

        console.log("[logistics] tracking_no:", trackingNoVal, " at pages/mall/consumer/logistics.uvue:79")
        console.log("[logistics] carrier_name:", carrierNameVal, " at pages/mall/consumer/logistics.uvue:80")
        console.log("[logistics] shipping_status:", shippingStatus, " at pages/mall/consumer/logistics.uvue:81")

        // A null or empty tracking number shows placeholder text rather than leaving the previous
        // value.
        if (trackingNoVal != null && trackingNoVal != "") {
          trackingNo.value = trackingNoVal
        } else {
          console.log("[logistics] 物流单号为空，订单可能未发货", " at pages/mall/consumer/logistics.uvue:86")
          trackingNo.value = "暂无物流单号"
          logisticsStatus.value = "商家未填写物流信息"
        }

        // When the carrier is missing, courierName and courierPhone keep their current values.
        if (carrierNameVal != null && carrierNameVal != "") {
          courierName.value = carrierNameVal

          // Customer service hotline by carrier name
          if (carrierNameVal.includes("顺丰")) {
            courierPhone.value = "95338"
          } else if (carrierNameVal.includes("中通")) {
            courierPhone.value = "95311"
          } else if (carrierNameVal.includes("圆通")) {
            courierPhone.value = "95554"
          } else if (carrierNameVal.includes("韵达")) {
            courierPhone.value = "95546"
          } else if (carrierNameVal.includes("申通")) {
            courierPhone.value = "95543"
          } else {
            courierPhone.value = ""
          }
        }

        // A status of 2 maps to signed and 1 to in transit; any other value falls to pending.
        if (numberEquals(shippingStatus, 2)) {
          logisticsStatus.value = "已签收"
        } else if (numberEquals(shippingStatus, 1)) {
          logisticsStatus.value = "运输中"
        } else {
          logisticsStatus.value = "待发货"
        }

        // Only the first order item's image_url is used; a missing or empty one keeps the current
        // productImage.
        val itemsRaw = orderObj["ml_order_items"]
        if (itemsRaw != null && UTSArray.isArray(itemsRaw)) {
          val items = itemsRaw as UTSArray<Any?>
          if (items.length > 0) {
            val firstItem = items[0]
            val itemStr = JSON.stringify(firstItem)
            val itemParsed = UTSAndroid.consoleDebugError(JSON.parse(itemStr), " at pages/mall/consumer/logistics.uvue:126")
            if (itemParsed != null) {
              val itemObj = itemParsed as UTSJSONObject
              val imgUrl = itemObj.getString("image_url")
              if (imgUrl != null && imgUrl != "") {
                productImage.value = imgUrl
              }
            }
          }
        }

        val shippedAt = orderObj.getString("shipped_at")
        if (shippedAt != null && shippedAt != "") {
          val trackItem = TrackItem(
            desc = "商家已发货，等待快递揽收",
            time = shippedAt
          )
          // trackList is not cleared in this method, so each run adds entries to whatever the list
          // already holds.
          trackList.value.push(trackItem)
        }

        val deliveredAt = orderObj.getString("delivered_at")
        if (deliveredAt != null && deliveredAt != "") {
          val trackItem = TrackItem(
            desc = "快件已签收",
            time = deliveredAt
          )
          // unshift puts the delivery entry first: with both times present the list reads
          // delivered, then shipped.
          trackList.value.unshift(trackItem)
          // A delivery time marks the order signed even when shipping_status said otherwise.
          logisticsStatus.value = "已签收"
        }
      }
    } catch (e: Throwable) {
      // Errors from the fetch or the casts end here and are logged only.
      console.error("加载物流信息失败:", e, " at pages/mall/consumer/logistics.uvue:159")
    }
  }
}
