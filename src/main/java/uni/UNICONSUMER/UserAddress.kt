/*
 * Holds one saved address of a user.
 */
package uni.UNICONSUMER

import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject
import io.dcloud.uts.UTSSourceMapPosition

open class UserAddress(
    @JsonNotNull
    open var id: String,
    @JsonNotNull
    open var user_id: String,
    @JsonNotNull
    open var recipient_name: String,
    @JsonNotNull
    open var phone: String,
    @JsonNotNull
    open var province: String,
    @JsonNotNull
    open var city: String,
    @JsonNotNull
    open var district: String,
    @JsonNotNull
    open var detail_address: String,
    open var postal_code: String? = null,
    @JsonNotNull
    open var is_default: Boolean = false,
    open var label: String? = null,
    open var created_at: String? = null,
    open var updated_at: String? = null
) : UTSObject(), IUTSSourceMap {
    override fun `__$getOriginalPosition`(): UTSSourceMapPosition? {
        return UTSSourceMapPosition("UserAddress", "utils/supabaseService.uts", 283, 13)
    }
}
