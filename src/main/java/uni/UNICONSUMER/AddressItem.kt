/*
 * Models an address that has an id as a reactive object. It uses snake_case keys like
 * AddAddressParams, is_default starts false, and it has no postal code or label.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSSourceMapPosition

open class AddressItem (
	@JsonNotNull
	open var id: String,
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
	open var detail: String,
	@JsonNotNull
	open var is_default: kotlin.Boolean = false
) : UTSReactiveObject(), IUTSSourceMap {
	/**
	 * Returns the same fixed pages/mall/consumer/checkout.uvue position for every instance.
	 */
	override fun `__$getOriginalPosition`(): UTSSourceMapPosition? {
		return UTSSourceMapPosition("AddressItem", "pages/mall/consumer/checkout.uvue", 352, 6)
	}
	/**
	 * Hands this instance to AddressItemReactiveObject together with the readonly, shallow and
	 * skip flags, so the wrapper and this object refer to the same data.
	 */
	override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
		return AddressItemReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
	}
}
