/*
 * Same shape as the cancel-order payload, but with a different fixed order status.
 */
package uni.UNICONSUMER

import io.dcloud.uts.Date
import io.dcloud.uts.UTSJSONObject

class SupabaseServiceCancelRefundOrderUpdateResponseClosure1x1 : UTSJSONObject() {
    var order_status: Number = 4
    var updated_at: String = Date().toISOString()
}
