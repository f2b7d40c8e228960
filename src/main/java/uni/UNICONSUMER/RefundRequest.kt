/*
 * Order update payload carrying a fixed status, the caller's reason and a timestamp taken at
 * construction.
 */
package uni.UNICONSUMER

import io.dcloud.uts.Date
import io.dcloud.uts.UTSJSONObject

class RefundRequest(reason: String) : UTSJSONObject() {
    var order_status: Number = 6
    var cancel_reason: String = reason
    var updated_at: String = Date().toISOString()
}
