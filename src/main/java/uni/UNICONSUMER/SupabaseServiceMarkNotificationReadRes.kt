/*
 * Update payload that sets is_sent to true and sent_at to the ISO time at which the object is
 * built.
 */
package uni.UNICONSUMER

import io.dcloud.uts.Date
import io.dcloud.uts.UTSJSONObject

class SupabaseServiceMarkNotificationReadRes internal constructor() : UTSJSONObject() {
    var is_sent: Boolean = true
    var sent_at: String = Date().toISOString()
}
