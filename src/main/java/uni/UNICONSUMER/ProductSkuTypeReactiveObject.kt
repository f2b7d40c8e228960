/*
 * Wraps a ProductSkuType so that every property access goes through the reactivity helpers while
 * the data stays in the wrapped instance. Each of the eight getters passes the raw object, the
 * property name, its current raw value and the readonly and shallow flags to _tRG, then casts the
 * result back to the declared type. Each setter first asks __v_canSet, then saves the old raw
 * value, writes the new one into the raw object and reports both values to _tRS. Several wrappers
 * can share one raw object, so a write through any of them is seen by all.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS
import io.dcloud.uts.UTSJSONObject

class ProductSkuTypeReactiveObject : ProductSkuType, IUTSReactive<ProductSkuType> {
	
	/**
	 * Every accessor below reads and writes this object rather than the inherited fields.
	 */
	override var __v_raw: ProductSkuType
	
	override var __v_isReadonly: Boolean
	
	override var __v_isShallow: Boolean
	
	override var __v_skip: Boolean
	
	/**
	 * Returns a new wrapper over the same __v_raw with the given flags, so the clone and this
	 * wrapper see each other's writes.
	 */
	@Suppress("UNCHECKED_CAST")
	override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): ProductSkuTypeReactiveObject {
		return ProductSkuTypeReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
	}
	
	@Suppress("UNCHECKED_CAST", "USELESS_CAST")
	override var id: String
		get() {
			return _tRG(__v_raw, "id", __v_raw.id, __v_isReadonly, __v_isShallow) as String
		}
		set(value) {
			// When __v_canSet refuses the key, the write is dropped without error and _tRS is not
			// called.
			if (!__v_canSet("id")) {
				return
			}
			// The old value is read before the write so that _tRS receives both the previous and
			// the new value.
			val oldValue = __v_raw.id
			__v_raw.id = value
			_tRS(__v_raw, "id", oldValue, value)
		}
	
	@Suppress("UNCHECKED_CAST", "USELESS_CAST")
	override var product_id: String
		get() {
			return _tRG(__v_raw, "product_id", __v_raw.product_id, __v_isReadonly, __v_isShallow) as String
		}
		set(value) {
			if (!__v_canSet("product_id")) {
				return
			}
			val oldValue = __v_raw.product_id
			__v_raw.product_id = value
			_tRS(__v_raw, "product_id", oldValue, value)
		}
	
	@Suppress("UNCHECKED_CAST", "USELESS_CAST")
	override var sku_code: String
		get() {
			return _tRG(__v_raw, "sku_code", __v_raw.sku_code, __v_isReadonly, __v_isShallow) as String
		}
		set(value) {
			if (!__v_canSet("sku_code")) {
				return
			}
			val oldValue = __v_raw.sku_code
			__v_raw.sku_code = value
			_tRS(__v_raw, "sku_code", oldValue, value)
		}
	
	@Suppress("UNCHECKED_CAST", "USELESS_CAST")
	override var specifications: UTSJSONObject?
		get() {
			return _tRG(__v_raw, "specifications", __v_raw.specifications, __v_isReadonly, __v_isShallow) as UTSJSONObject?
		}
		set(value) {
			if (!__v_canSet("specifications")) {
				return
			}
			val oldValue = __v_raw.specifications
			__v_raw.specifications = value
			_tRS(__v_raw, "specifications", oldValue, value)
		}
	
	@Suppress("UNCHECKED_CAST", "USELESS_CAST")
	override var price: Number
		get() {
			return _tRG(__v_raw, "price", __v_raw.price, __v_isReadonly, __v_isShallow) as Number
		}
		set(value) {
			if (!__v_canSet("price")) {
				return
			}
			val oldValue = __v_raw.price
			__v_raw.price = value
			_tRS(__v_raw, "price", oldValue, value)
		}
	
	@Suppress("UNCHECKED_CAST", "USELESS_CAST")
	override var stock: Number
		get() {
			return _tRG(__v_raw, "stock", __v_raw.stock, __v_isReadonly, __v_isShallow) as Number
		}
		set(value) {
			if (!__v_canSet("stock")) {
				return
			}
			val oldValue = __v_raw.stock
			__v_raw.stock = value
			_tRS(__v_raw, "stock", oldValue, value)
		}
	
	@Suppress("UNCHECKED_CAST", "USELESS_CAST")
	override var image_url: String?
		get() {
			return _tRG(__v_raw, "image_url", __v_raw.image_url, __v_isReadonly, __v_isShallow) as String?
		}
		set(value) {
			if (!__v_canSet("image_url")) {
				return
			}
			val oldValue = __v_raw.image_url
			__v_raw.image_url = value
			_tRS(__v_raw, "image_url", oldValue, value)
		}
	
	@Suppress("UNCHECKED_CAST", "USELESS_CAST")
	override var status: Number
		get() {
			return _tRG(__v_raw, "status", __v_raw.status, __v_isReadonly, __v_isShallow) as Number
		}
		set(value) {
			if (!__v_canSet("status")) {
				return
			}
			val oldValue = __v_raw.status
			__v_raw.status = value
			_tRS(__v_raw, "status", oldValue, value)
		}
	
	/**
	 * The super call fills the required ProductSkuType parameters from the current values of
	 * __v_raw. After that, the raw reference and the three flags are stored.
	 */
	constructor(__v_raw: ProductSkuType, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : super(id = __v_raw.id, product_id = __v_raw.product_id, sku_code = __v_raw.sku_code, specifications = __v_raw.specifications, price = __v_raw.price, stock = __v_raw.stock, image_url = __v_raw.image_url, status = __v_raw.status) {
		this.__v_raw = __v_raw
		this.__v_isReadonly = __v_isReadonly
		this.__v_isShallow = __v_isShallow
		this.__v_skip = __v_skip
	}
}
