/*
 * Update payload that sets order_status to 6 and puts the current ISO-8601 time in updated_at.
 */
package uni.UNICONSUMER

import io.dcloud.uts.Date
import io.dcloud.uts.UTSJSONObject

class SupabaseServiceCreateRefundUpdateResponseClosure1x1 internal constructor() : UTSJSONObject() {
    var order_status: Number = 6
    var updated_at: String = Date().toISOString()
}
