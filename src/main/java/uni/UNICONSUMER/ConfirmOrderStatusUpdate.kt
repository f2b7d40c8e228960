/*
 * Event payload that copies an order id and pairs it with status 2; the confirm-payment closure
 * emits it after a successful payment.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject

class ConfirmOrderStatusUpdate internal constructor(orderIdRef: Ref<String>): UTSJSONObject() {
    var orderId: String = orderIdRef.value
    var status: Number = 2
}
