/*
 * Loads the order named by orderId from supabaseService, copies its total and shipping fee into
 * the page's refs, and pre-fills the refund amount with the full total. A thrown error is logged
 * and shown as a toast, and a null result leaves every ref unchanged.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.toString
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

internal class GenPagesMallConsumerApplyRefundCompanionSetupLoadOrderInfoClosure1x1x1(
	private val orderId: Ref<String>,
	private val maxAmount: Ref<Number>,
	private val deliveryFee: Ref<Number>,
	private val refundAmount: Ref<String>
) : suspend () -> Unit {
	override suspend fun invoke() {
		try {
			val orderData = await(supabaseService.getOrderDetail(orderId.value))
			if (orderData != null) {
				val order = orderData as UTSJSONObject
				// A missing total_amount becomes 0, and the submit check then rejects every
				// positive refund amount.
				val total = order.getNumber("total_amount") ?: 0
				val shipping = order.getNumber("shipping_fee") ?: 0
				maxAmount.value = total
				deliveryFee.value = shipping
				refundAmount.value = maxAmount.value.toString(10)
			}
		} catch (err: Throwable) {
			console.error("加载订单信息失败", err, " at pages/mall/consumer/apply-refund.uvue:98")
			uni_showToast(ShowToastOptions(title = "加载订单失败", icon = "none"))
		}
	}
}
