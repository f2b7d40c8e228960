/*
 * Wraps a ShopResultType so that each of its four properties goes through the reactive helpers.
 * Each getter passes the wrapped object, the property key, its current value and the readonly and
 * shallow flags to _tRG and casts the result back. Each setter asks __v_canSet first, then writes
 * to the wrapped object and hands the old and new values to _tRS. All data lives in __v_raw, so
 * the wrapper and the wrapped object always agree.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

@Suppress("UNCHECKED_CAST", "USELESS_CAST")
internal class ShopResultTypeReactiveObject : ShopResultType, IUTSReactive<ShopResultType> {
	override var __v_raw: ShopResultType
	override var __v_isReadonly: Boolean
	override var __v_isShallow: Boolean
	override var __v_skip: Boolean
	/**
	 * Returns a new wrapper over the same wrapped object, so the flags can differ while the data
	 * stays shared.
	 */
	override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): ShopResultTypeReactiveObject {
		return ShopResultTypeReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
	}
	/**
	 * The values passed to super only fill the inherited fields, and the overriding accessors
	 * below never read them.
	 */
	constructor(__v_raw: ShopResultType, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : super(__v_raw.id, __v_raw.name, __v_raw.logo, __v_raw.productCount) {
		this.__v_raw = __v_raw
		this.__v_isReadonly = __v_isReadonly
		this.__v_isShallow = __v_isShallow
		this.__v_skip = __v_skip
	}
	override var id: String
		get() {
			return _tRG(this.__v_raw, "id", this.__v_raw.id, this.__v_isReadonly, this.__v_isShallow) as String
		}
		set(value) {
			// When __v_canSet refuses, the write is dropped without notice and _tRS is not called.
			if (!__v_canSet("id")) {
				return
			}
			val oldValue = this.__v_raw.id
			this.__v_raw.id = value
			_tRS(this.__v_raw, "id", oldValue, value)
		}
	override var name: String
		get() {
			return _tRG(this.__v_raw, "name", this.__v_raw.name, this.__v_isReadonly, this.__v_isShallow) as String
		}
		set(value) {
			if (!__v_canSet("name")) {
				return
			}
			val oldValue = this.__v_raw.name
			this.__v_raw.name = value
			_tRS(this.__v_raw, "name", oldValue, value)
		}
	override var logo: String
		get() {
			return _tRG(this.__v_raw, "logo", this.__v_raw.logo, this.__v_isReadonly, this.__v_isShallow) as String
		}
		set(value) {
			if (!__v_canSet("logo")) {
				return
			}
			val oldValue = this.__v_raw.logo
			this.__v_raw.logo = value
			_tRS(this.__v_raw, "logo", oldValue, value)
		}
	override var productCount: Number
		get() {
			return _tRG(this.__v_raw, "productCount", this.__v_raw.productCount, this.__v_isReadonly, this.__v_isShallow) as Number
		}
		set(value) {
			if (!__v_canSet("productCount")) {
				return
			}
			// Reading the old value before the write lets _tRS get both, so setting productCount
			// from 3 to 5 passes 3 and 5.
			val oldValue = this.__v_raw.productCount
			this.__v_raw.productCount = value
			_tRS(this.__v_raw, "productCount", oldValue, value)
		}
}
