/*
 * Sets order_status on the ml_orders row whose id matches. It resolves true when the result has no
 * error, and false on an error result or a thrown exception.
 */
package uni.UNICONSUMER

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSSourceMapPosition
import io.dcloud.uts.await
import io.dcloud.uts.console

internal class SupabaseServiceUpdateOrderStatusClosure(private val status: Number, private val orderId: String) : suspend () -> Boolean {
	override suspend fun invoke(): Boolean {
		try {
			val updateData = UTSJSONObject(UTSSourceMapPosition("updateData", "utils/supabaseService.uts", 5199, 19));
			// The payload carries only this one column, with the status value stored unchanged.
			updateData.set("order_status", status);
			
			val res = supaInstance.from("ml_orders")
				.update(updateData)
				.eq("id", orderId)
				.execute().await()
			
			return res.error == null
		} catch (e: Throwable) {
			console.error("更新订单状态失败:", e, " at utils/supabaseService.uts:5613")
		}
		return false
	}
}
