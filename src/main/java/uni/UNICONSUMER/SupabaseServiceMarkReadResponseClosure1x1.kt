/*
 * UTSJSONObject payload whose only field, is_read, is preset to true.
 */
package uni.UNICONSUMER

import io.dcloud.uts.UTSJSONObject

class SupabaseServiceMarkReadResponseClosure1x1 internal constructor() : UTSJSONObject() {
    var is_read: Boolean = true
}
