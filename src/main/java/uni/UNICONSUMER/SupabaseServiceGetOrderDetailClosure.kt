/*
 * Fetches one order, with its ml_order_items rows embedded, for the signed-in user and reshapes it
 * into a fixed set of keys. The user id from the service gates the query, and filtering on both id
 * and user_id means another user's order looks the same as a missing one. Every failure, whether
 * no user, query error, null or empty data, or an exception, ends in null, so callers cannot tell
 * these cases apart.
 */
package uni.UNICONSUMER

import io.dcloud.uts.JSON
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSSourceMapPosition
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals

// Loads one order of the current user together with its items
class SupabaseServiceGetOrderDetailClosure(
    private val orderId: String,
    private val service: SupabaseService
) : suspend () -> UTSJSONObject? {
    override suspend fun invoke(): UTSJSONObject? {
        try {
            console.log("[getOrderDetail] 开始获取订单详情，orderId:", orderId, " at utils/supabaseService.uts:3762")

            // Without a signed-in user no query is sent.
            val userId = service.getCurrentUserId()
            if (userId == null) {
                return null
            }

            val response = await(
                getSupaInstance().from("ml_orders")
                    .select("*, ml_order_items(*)")
                    .eq("id", orderId)
                    .eq("user_id", userId)
                    .limit(1)
                    .execute()
            )

            console.log("[getOrderDetail] response.error:", response.error, " at utils/supabaseService.uts:3774")
            // The whole response body is serialised into the log, including address and item data.
            console.log("[getOrderDetail] response.data:", JSON.stringify(response.data), " at utils/supabaseService.uts:3775")

            if (response.error != null) {
                console.error("[getOrderDetail] 获取订单详情失败:", response.error, " at utils/supabaseService.uts:3778")
                return null
            }

            val rawData = response.data
            if (rawData == null) {
                console.log("[getOrderDetail] 数据为空", " at utils/supabaseService.uts:3784")
                return null
            }
            // If the body is not an array, this cast throws and the catch block returns null.
            val rawList = rawData as UTSArray<Any>
            if (numberEquals(rawList.length, 0)) {
                console.log("[getOrderDetail] 未找到订单", " at utils/supabaseService.uts:3790")
                return null
            }

            val orderData = rawList[0]

            console.log("[getOrderDetail] 成功获取订单", " at utils/supabaseService.uts:3795")
            // Round-tripping the row through JSON text yields a UTSJSONObject that can be read by
            // key; if the parse result is not one, the cast throws and null is returned.
            val orderObj = UTSAndroid.consoleDebugError(
                JSON.parse(JSON.stringify(orderData)),
                " at utils/supabaseService.uts:3526"
            ) as UTSJSONObject

            // Missing fields get defaults by kind: strings and timestamps become empty strings,
            // amounts 0, and statuses 1. For example, an unpaid order with null paid_at comes back
            // with paid_at as an empty string.
            val result = UTSJSONObject(UTSSourceMapPosition("result", "utils/supabaseService.uts", 3527, 19)).also {
                     it["id"] = orderObj["id"] ?: ""
                     it["order_no"] = orderObj["order_no"] ?: ""
                     it["order_status"] = orderObj["order_status"] ?: 1
                     it["user_id"] = orderObj["user_id"] ?: ""
                     it["merchant_id"] = orderObj["merchant_id"] ?: ""
                     it["product_amount"] = orderObj["product_amount"] ?: 0
                     it["shipping_fee"] = orderObj["shipping_fee"] ?: 0
                     it["total_amount"] = orderObj["total_amount"] ?: 0
                     it["paid_amount"] = orderObj["paid_amount"] ?: 0
                     it["discount_amount"] = orderObj["discount_amount"] ?: 0
                     it["payment_method"] = orderObj["payment_method"] ?: ""
                     it["payment_status"] = orderObj["payment_status"] ?: 1
                     it["shipping_status"] = orderObj["shipping_status"] ?: 1
                     it["created_at"] = orderObj["created_at"] ?: ""
                     it["paid_at"] = orderObj["paid_at"] ?: ""
                     it["shipped_at"] = orderObj["shipped_at"] ?: ""
                     it["completed_at"] = orderObj["completed_at"] ?: ""
                     // The address and the items array have no default and stay null when absent.
                     it["shipping_address"] = orderObj["shipping_address"]
                     it["ml_order_items"] = orderObj["ml_order_items"]
                     it["tracking_no"] = orderObj["tracking_no"] ?: ""
                     it["carrier_name"] = orderObj["carrier_name"] ?: ""
                     it["delivered_at"] = orderObj["delivered_at"] ?: ""
                 }
            return result

        } catch (e: Throwable) {
            console.error("[getOrderDetail] 获取订单详情异常:", e, " at utils/supabaseService.uts:3826")
            // Any exception, including the casts above, is logged and reported as null like the
            // other failure paths.
            return null
        }
    }
}
