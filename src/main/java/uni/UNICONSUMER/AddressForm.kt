/*
 * Holds the editable fields of an address form as a reactive object. Unlike Address, it has no id
 * or region fields, and its label is required.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSSourceMapPosition

open class AddressForm (
	@JsonNotNull
	open var name: String,
	@JsonNotNull
	open var phone: String,
	@JsonNotNull
	open var detail: String,
	@JsonNotNull
	open var isDefault: kotlin.Boolean = false,
	@JsonNotNull
	open var label: String
) : UTSReactiveObject(), IUTSSourceMap {
	override fun `__$getOriginalPosition`(): UTSSourceMapPosition? {
		return UTSSourceMapPosition("AddressForm", "pages/mall/consumer/address-edit.uvue", 96, 6)
	}
	/**
	 * Wraps this instance in AddressFormReactiveObject, so writes made through the wrapper land in
	 * these fields.
	 */
	override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
		return AddressFormReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
	}
}
