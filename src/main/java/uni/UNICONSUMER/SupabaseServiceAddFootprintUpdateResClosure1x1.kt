/*
 * Payload that only refreshes updated_at, using the time this object is built.
 */
package uni.UNICONSUMER

import io.dcloud.uts.Date
import io.dcloud.uts.UTSJSONObject

class SupabaseServiceAddFootprintUpdateResClosure1x1 : UTSJSONObject() {
    var updated_at: String = Date().toISOString()
}
