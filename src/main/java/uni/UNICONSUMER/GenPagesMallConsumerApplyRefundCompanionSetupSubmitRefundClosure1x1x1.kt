/*
 * Checks and submits a refund request. It needs a chosen reason and an amount, parsed from
 * refundAmount, that is positive and not above maxAmount. It then sends a
 * GenPagesMallConsumerApplyRefundSubmitRefundResult payload through supabaseService.createRefund.
 * The submitting ref is true only while that request runs. A successful result shows a toast and
 * navigates back after 1.5 seconds.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.extapi.hideLoading as uni_hideLoading
import io.dcloud.uniapp.extapi.navigateBack as uni_navigateBack
import io.dcloud.uniapp.extapi.showLoading as uni_showLoading
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.isNaN
import io.dcloud.uts.parseFloat
import io.dcloud.uts.setTimeout
import uts.sdk.modules.DCloudUniPrompt.ShowLoadingOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

internal class GenPagesMallConsumerApplyRefundCompanionSetupSubmitRefundClosure1x1x1(
	private val refundReason: Ref<String>,
	private val refundAmount: Ref<String>,
	private val maxAmount: Ref<Number>,
	private val submitting: Ref<Boolean>,
	private val orderId: Ref<String>,
	private val refundType: Ref<Number>,
	private val description: Ref<String>
) : suspend () -> Unit {
	override suspend fun invoke() {
		console.log("=== 提交退款 ===", " at pages/mall/consumer/apply-refund.uvue:136")
		console.log("refundReason:", refundReason.value, " at pages/mall/consumer/apply-refund.uvue:137")
		console.log("refundAmount:", refundAmount.value, " at pages/mall/consumer/apply-refund.uvue:138")
		console.log("maxAmount:", maxAmount.value, " at pages/mall/consumer/apply-refund.uvue:139")
		if (refundReason.value == "") {
			uni_showToast(ShowToastOptions(title = "请选择退款原因", icon = "none"))
			return
		}
		val amount = parseFloat(refundAmount.value)
		console.log("解析后金额:", amount, " at pages/mall/consumer/apply-refund.uvue:147")
		// With maxAmount 30, an input of "30" passes, while "30.01", "0" and unparsable text are
		// rejected, so the upper bound is inclusive.
		if (isNaN(amount) || amount <= 0 || amount > maxAmount.value) {
			uni_showToast(ShowToastOptions(title = "请输入有效的退款金额", icon = "none"))
			return
		}
		// Set to true before the loading dialog, and reset in finally, so it returns to false on
		// success, on a service failure or on an exception.
		submitting.value = true
		uni_showLoading(ShowLoadingOptions(title = "提交中..."))
		try {
			console.log("调用 createRefund, orderId:", orderId.value, " at pages/mall/consumer/apply-refund.uvue:158")
			val result = await(supabaseService.createRefund(GenPagesMallConsumerApplyRefundSubmitRefundResult(orderId, refundType, refundReason, amount, description)))
			console.log("createRefund 结果:", JSON.stringify(result), " at pages/mall/consumer/apply-refund.uvue:167")
			// Hidden here and again in catch, because a throw from createRefund jumps past this
			// line.
			uni_hideLoading()
			if (result.success) {
				uni_showToast(ShowToastOptions(title = "提交成功", icon = "success"))
				// The success toast stays on screen for 1500 ms before the page returns to the
				// previous one.
				setTimeout(fun(){
					uni_navigateBack(null)
				}, 1500)
			} else {
				uni_showToast(ShowToastOptions(title = result.message, icon = "none"))
			}
		} catch (err: Throwable) {
			console.error("提交退款失败", err, " at pages/mall/consumer/apply-refund.uvue:180")
			uni_hideLoading()
			uni_showToast(ShowToastOptions(title = "提交异常", icon = "none"))
		} finally{
			submitting.value = false
		}
	}
}
