/*
 * Holds one address record with name, phone, province, city, district and detail strings;
 * isDefault starts false when omitted.
 */
package uni.UNICONSUMER

import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject
import io.dcloud.uts.UTSSourceMapPosition

/**
 * Extends UTSObject rather than UTSReactiveObject and has no __v_create, so it offers no reactive
 * wrapper of its own.
 */
open class MockAddress(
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
	open var isDefault: Boolean = false
) : UTSObject(), IUTSSourceMap{
	override fun `__$getOriginalPosition`(): UTSSourceMapPosition? {
		return UTSSourceMapPosition("MockAddress", "pages/mall/consumer/checkout.uvue", 385, 6)
	}
}
