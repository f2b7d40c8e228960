/*
 * Receipt-confirmation payload: fixed order_status 4 and shipping_status 3, with updated_at taken
 * at construction.
 */
package uni.UNICONSUMER

import io.dcloud.uts.Date
import io.dcloud.uts.UTSJSONObject

/**
 * 确认收货时写入的订单状态字段
 */
class SupabaseServiceConfirmOrderReceivedResponseClosure1x1 internal constructor() : UTSJSONObject() {
    var order_status: Number = 4
    var shipping_status: Number = 3
    var updated_at: String = Date().toISOString()
}
