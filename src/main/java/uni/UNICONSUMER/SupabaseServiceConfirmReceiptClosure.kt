/*
 * Confirms receipt of an order for the signed-in user, as a suspend closure that reports every
 * outcome through a ConfirmReceiptResponse instead of throwing. It gets the user id from the
 * service and sends one update to the ml_orders table, filtered by both order id and user id. It
 * then checks the response in a fixed order: HTTP status 400 or above, the response error, an
 * error code in the body, and an empty result. Only a non-empty result counts as success.
 */
package uni.UNICONSUMER

import io.dcloud.uts.Date
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSSourceMapPosition
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals

/**
 * 确认收货
 * @param orderId 订单ID
 * 调用结果为确认收货结果
 */
internal class SupabaseServiceConfirmReceiptClosure(
	private val orderId: String,
	private val service: SupabaseService
) : suspend () -> ConfirmReceiptResponse {

	override suspend fun invoke(): ConfirmReceiptResponse {
		console.log("[confirmReceipt] 开始确认收货, orderId:", orderId, " at utils/supabaseService.uts:3100");
		try {
			val userId = service.getCurrentUserId();
			console.log("[confirmReceipt] userId:", userId, " at utils/supabaseService.uts:3103");
			// Returning here means no request is sent without a user id.
			if (userId == null) {
				return ConfirmReceiptResponse(success = false, error = "用户未登录")
			}

			// 更新订单状态为已完成（status = 4）
			val updateData = UTSJSONObject(UTSSourceMapPosition("updateData", "utils/supabaseService.uts", 2917, 19));
			updateData.set("order_status", 4);
			// Each timestamp comes from its own Date() call, so the three values may differ
			// slightly.
			updateData.set("delivered_at", Date().toISOString());
			updateData.set("completed_at", Date().toISOString());
			updateData.set("updated_at", Date().toISOString());
			console.log("[confirmReceipt] 准备更新订单状态, updateData:", JSON.stringify(updateData), " at utils/supabaseService.uts:3114");
			// Because user_id is also filtered, an order owned by another user matches no rows and
			// fails at the empty-data check below.
			val response = await(supaInstance.from("ml_orders").update(updateData).eq("id", orderId).eq("user_id", userId).execute())

			console.log("[confirmReceipt] response.status:", response.status, " at utils/supabaseService.uts:3123");
			console.log("[confirmReceipt] response.error:", response.error, " at utils/supabaseService.uts:3124");
			console.log("[confirmReceipt] response.data:", JSON.stringify(response.data), " at utils/supabaseService.uts:3125");
			if (response.status != null && response.status!! >= 400) {
				var errorMsg = "请求失败";
				if (response.data != null) {
					try {
						val dataObj = response.data as UTSJSONObject;
						// If the body is not a UTSJSONObject, the cast throws and the generic
						// message is kept.
						errorMsg = (dataObj.getString("message")) ?: errorMsg;
					}
					catch (err: Throwable) {
						// ignore
					}
				}

				console.log("[confirmReceipt] HTTP错误:", response.status, errorMsg, " at utils/supabaseService.uts:3142");
				return ConfirmReceiptResponse(success = false, error = errorMsg)
			}
			if (response.error != null) {
				return ConfirmReceiptResponse(success = false, error = response.error!!.message)
			}

			// 返回数据中带错误码时视为数据库错误
			if (response.data != null) {
				try {
					val dataObj = response.data as UTSJSONObject;
					val errorCode = dataObj.getString("code");
					// A body carrying a code is treated as a failure even when the status was
					// below 400.
					if (errorCode != null) {
						val errorMsg = (dataObj.getString("message")) ?: "数据库错误";
						console.log("[confirmReceipt] 数据库错误:", errorCode, errorMsg, " at utils/supabaseService.uts:3157");
						return ConfirmReceiptResponse(success = false, error = errorMsg)
					}
				}
				catch (err: Throwable) {
					// ignore
				}
			}

			// 验证更新是否成功（通过检查返回的数据）
			if (response.data == null || (UTSArray.isArray(response.data) && numberEquals((response.data as UTSArray<Any>).length, 0))) {
				// Null data and an array of length 0 both end up here.
				console.log("[confirmReceipt] 没有数据被更新，可能订单不存在或无权限", " at utils/supabaseService.uts:3167");
				return ConfirmReceiptResponse(success = false, error = "订单不存在或无权限更新")
			}
			console.log("[confirmReceipt] 确认收货成功", " at utils/supabaseService.uts:3171");
			return ConfirmReceiptResponse(success = true)
		}
		catch (e: Throwable) {
			console.error("[confirmReceipt] 异常:", e, " at utils/supabaseService.uts:3174");
			// The message of the exception may be null, so error can be null here.
			return ConfirmReceiptResponse(success = false, error = e.message)
		}
	}
}
