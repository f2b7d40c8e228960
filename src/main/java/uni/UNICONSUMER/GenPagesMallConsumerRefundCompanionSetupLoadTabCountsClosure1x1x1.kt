/*
 * Sets the processing tab count for the signed-in user by fetching the first page of up to 100
 * refunds with status 1 or 2 and storing how many came back. Without a user id it does nothing,
 * and errors are only logged.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uA
import io.dcloud.uts.await
import io.dcloud.uts.console

internal class GenPagesMallConsumerRefundCompanionSetupLoadTabCountsClosure1x1x1(private val getCurrentUserId: () -> String, private val tabCounts: Ref<TabCountsType>) : suspend () -> Unit {
	override suspend fun invoke(): Unit {
		val userId = getCurrentUserId()
		if (userId == "") {
			return
		}
		try {
			val processingRefunds = await<UTSArray<Any>>(supabaseService.getRefunds(
				_uA(
					1,
					2
				), 1, 100))
			tabCounts.value.processing = processingRefunds.length
		} catch (e: Throwable) {
			console.error("加载计数异常:", e, " at pages/mall/consumer/refund.uvue:275")
		}
	}
}
