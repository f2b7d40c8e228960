/*
 * Carries the data for adding an address in snake_case keys: six required strings marked
 * @JsonNotNull, plus postal_code, is_default and label, which stay null when omitted.
 */
package uni.UNICONSUMER

import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject
import io.dcloud.uts.UTSSourceMapPosition

open class AddAddressParams (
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
	open var is_default: kotlin.Boolean? = null,
	open var label: String? = null
) : UTSObject(), IUTSSourceMap {
	/**
	 * Returns the same fixed utils/supabaseService.uts position for every instance, whatever its
	 * field values.
	 */
	override fun `__$getOriginalPosition`(): UTSSourceMapPosition? {
		return UTSSourceMapPosition("AddAddressParams", "utils/supabaseService.uts", 373, 13)
	}
}
