/*
 * Order update payload with a fixed status and an updated_at taken at construction.
 */
package uni.UNICONSUMER

import io.dcloud.uts.Date
import io.dcloud.uts.UTSJSONObject

class SupabaseServiceCancelOrderResponseClosure1x1 : UTSJSONObject() {
    var order_status: Number = 5
    var updated_at: String = Date().toISOString()
}
