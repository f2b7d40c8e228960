/*
 * Event payload that copies an order id and pairs it with status 1; the cancel-payment closure
 * emits it.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject

class CancelOrderStatusUpdate internal constructor(orderIdRef: Ref<String>): UTSJSONObject() {
    var orderId: String = orderIdRef.value
    var status: Number = 1
}
