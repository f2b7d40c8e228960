/*
 * Holds the fields for changing a saved address. Every field is nullable and defaults to null, so
 * a caller can build it with only the fields it sets.
 */
package uni.UNICONSUMER

import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.UTSObject
import io.dcloud.uts.UTSSourceMapPosition

open class UpdateAddressParams(
    open var recipient_name: String? = null,
    open var phone: String? = null,
    open var province: String? = null,
    open var city: String? = null,
    open var district: String? = null,
    open var detail_address: String? = null,
    open var postal_code: String? = null,
    open var is_default: Boolean? = null,
    open var label: String? = null
) : UTSObject(), IUTSSourceMap {
    override fun `__$getOriginalPosition`(): UTSSourceMapPosition? {
        return UTSSourceMapPosition("UpdateAddressParams", "utils/supabaseService.uts", 384, 13)
    }
}
