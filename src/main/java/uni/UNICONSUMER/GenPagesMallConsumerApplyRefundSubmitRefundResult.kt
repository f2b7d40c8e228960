package uni.UNICONSUMER

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject

// Refund request payload; property names are the JSON keys sent to the service.
class GenPagesMallConsumerApplyRefundSubmitRefundResult internal constructor(
	orderId: Ref<String>,
	refundType: Ref<Number>,
	refundReason: Ref<String>,
	amount: Number,
	description: Ref<String>
) : UTSJSONObject() {
	/**
	 * Each field copies the Ref's current value at construction, so later edits to the form do not
	 * change a payload already built.
	 */
	var order_id: String = orderId.value
	var refund_type: Number = refundType.value
	var refund_reason: String = refundReason.value
	/**
	 * Takes the parsed number rather than the refundAmount text, so the value sent is the one that
	 * passed validation.
	 */
	var refund_amount: Number = amount
	var description: String = description.value
}
