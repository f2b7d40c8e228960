/*
 * Wraps an AddressForm so that every property read and write goes through __v_raw. Getters pass
 * the key, the current raw value and the readonly and shallow flags to _tRG. Setters first check
 * __v_canSet, then write the raw object and pass the old and new values to _tRS.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

/**
 * The superclass is built from a snapshot of the raw values, but every overridden property ignores
 * those copies and uses __v_raw.
 */
class AddressFormReactiveObject(override var __v_raw: AddressForm, override var __v_isReadonly: Boolean, override var __v_isShallow: Boolean, override var __v_skip: Boolean) : AddressForm(__v_raw.name, __v_raw.phone, __v_raw.detail, __v_raw.isDefault, __v_raw.label), IUTSReactive<AddressForm> {
	/**
	 * A clone keeps the same __v_raw, so writes through either wrapper change the one shared
	 * AddressForm.
	 */
	override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): AddressFormReactiveObject {
		return AddressFormReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
	}
	override var name: String
		get() = _tRG(__v_raw, "name", __v_raw.name, __v_isReadonly, __v_isShallow)
		set(value) {
			// If __v_canSet refuses the key, the assignment is dropped and the raw value stays as
			// it was.
			if (!(__v_canSet("name"))) {
				return
			}
			// The old value is read before assigning so that _tRS gets both values, for example
			// "A" then "B".
			var oldValue = __v_raw.name
			__v_raw.name = value
			_tRS(__v_raw, "name", oldValue, value)
		}
	override var phone: String
		get() = _tRG(__v_raw, "phone", __v_raw.phone, __v_isReadonly, __v_isShallow)
		set(value) {
			if (!(__v_canSet("phone"))) {
				return
			}
			var oldValue = __v_raw.phone
			__v_raw.phone = value
			_tRS(__v_raw, "phone", oldValue, value)
		}
	override var detail: String
		get() = _tRG(__v_raw, "detail", __v_raw.detail, __v_isReadonly, __v_isShallow)
		set(value) {
			if (!(__v_canSet("detail"))) {
				return
			}
			var oldValue = __v_raw.detail
			__v_raw.detail = value
			_tRS(__v_raw, "detail", oldValue, value)
		}
	override var isDefault: kotlin.Boolean
		get() = _tRG(__v_raw, "isDefault", __v_raw.isDefault, __v_isReadonly, __v_isShallow)
		set(value) {
			if (!(__v_canSet("isDefault"))) {
				return
			}
			var oldValue = __v_raw.isDefault
			__v_raw.isDefault = value
			_tRS(__v_raw, "isDefault", oldValue, value)
		}
	override var label: String
		get() = _tRG(__v_raw, "label", __v_raw.label, __v_isReadonly, __v_isShallow)
		set(value) {
			if (!(__v_canSet("label"))) {
				return
			}
			var oldValue = __v_raw.label
			__v_raw.label = value
			_tRS(__v_raw, "label", oldValue, value)
		}
}
