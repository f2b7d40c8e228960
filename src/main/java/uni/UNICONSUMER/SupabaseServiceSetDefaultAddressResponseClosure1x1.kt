/*
 * Update payload that marks an address as default and stamps the current ISO time.
 */
package uni.UNICONSUMER

import io.dcloud.uts.Date
import io.dcloud.uts.UTSJSONObject

class SupabaseServiceSetDefaultAddressResponseClosure1x1 internal constructor() : UTSJSONObject() {
    var is_default: Boolean = true
    var updated_at: String = Date().toISOString()
}
