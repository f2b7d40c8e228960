/*
 * Holds one saved address record with an id, contact and region fields, a default flag that starts
 * false and an optional label that starts null. It also reports a fixed location for its
 * definition in the page source.
 */
package uni.UNICONSUMER

import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject
import io.dcloud.uts.UTSSourceMapPosition

@Suppress("invalid_override_modifier_on_android", "UNCHECKED_CAST")
open class Address__1(
          @JsonNotNull
          open var id: String,
          @JsonNotNull
          open var name: String,
          @JsonNotNull
          open var phone: String,
          @JsonNotNull
          open var province: String,
          @JsonNotNull
          open var city: String,
          @JsonNotNull
          open var district: String,
          @JsonNotNull
          open var detail: String,
          @JsonNotNull
          open var isDefault: Boolean = false,
          open var label: String? = null
) : UTSObject(), IUTSSourceMap {
    /**
     * The same fixed position is returned for every instance, whatever its field values.
     */
    override fun `__$getOriginalPosition`(): UTSSourceMapPosition? {
        return UTSSourceMapPosition("Address", "pages/mall/consumer/address-edit.uvue", 78, 6)
    }
}
