/*
 * Describes one saved address as a reactive object: seven required strings, an isDefault flag that
 * starts false, and an optional label. Its reactive wrapper is produced by __v_create, not by
 * constructing it directly.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSSourceMapPosition

open class Address (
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
	open var isDefault: kotlin.Boolean = false,
	open var label: String? = null
) : UTSReactiveObject(), IUTSSourceMap {
	override fun `__$getOriginalPosition`(): UTSSourceMapPosition? {
		return UTSSourceMapPosition("Address", "pages/mall/consumer/address-list.uvue", 41, 6)
	}
	/**
	 * Wraps this same instance in AddressReactiveObject and passes the readonly, shallow and skip
	 * flags through unchanged.
	 */
	override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
		return AddressReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
	}
}
