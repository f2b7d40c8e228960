/*
 * Wraps a PendingItem so reads and writes of its five String fields target the wrapped raw
 * instance instead of this object's inherited storage. Each getter passes the field name, the raw
 * value and the readonly and shallow flags to _tRG and returns the result. Each setter checks
 * __v_canSet for that field name, stores the value on the raw object, then calls _tRS with the old
 * and new values. __v_clone changes the flags while keeping the same raw object.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

class PendingItemReactiveObject : PendingItem, IUTSReactive<PendingItem> {
    override var __v_raw: PendingItem
    override var __v_isShallow: Boolean
    override var __v_isReadonly: Boolean
    override var __v_skip: Boolean
    /**
     * The super call copies the raw fields only to satisfy the inherited constructor. None of the
     * overriding accessors consult those copies, so later changes to the raw object still show
     * through this wrapper.
     */
    constructor(__v_raw: PendingItem, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : super(
        order_id = __v_raw.order_id,
        product_id = __v_raw.product_id,
        product_name = __v_raw.product_name,
        product_image = __v_raw.product_image,
        order_time = __v_raw.order_time) {
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
    /**
     * Passes this.__v_raw instead of the wrapper itself, keeping one level of wrapping and shared
     * data across all clones.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): PendingItemReactiveObject {
        return PendingItemReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var order_id: String
        get() {
            // The value handed to _tRG is read fresh from the raw object on every access, never
            // cached.
            return _tRG(this.__v_raw, "order_id", this.__v_raw.order_id, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            // When the field is not settable, the setter exits without touching the raw object or
            // notifying _tRS.
            if (!this.__v_canSet("order_id")) {
                return
            }
            // Capturing the value first is what lets _tRS see a real before and after pair.
            val oldValue = this.__v_raw.order_id
            this.__v_raw.order_id = value
            _tRS(this.__v_raw, "order_id", oldValue, value)
        }
    override var product_id: String
        get() {
            return _tRG(this.__v_raw, "product_id", this.__v_raw.product_id, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("product_id")) {
                return
            }
            val oldValue = this.__v_raw.product_id
            this.__v_raw.product_id = value
            _tRS(this.__v_raw, "product_id", oldValue, value)
        }
    override var product_name: String
        get() {
            return _tRG(this.__v_raw, "product_name", this.__v_raw.product_name, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("product_name")) {
                return
            }
            val oldValue = this.__v_raw.product_name
            this.__v_raw.product_name = value
            _tRS(this.__v_raw, "product_name", oldValue, value)
        }
    override var product_image: String
        get() {
            return _tRG(this.__v_raw, "product_image", this.__v_raw.product_image, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("product_image")) {
                return
            }
            val oldValue = this.__v_raw.product_image
            this.__v_raw.product_image = value
            _tRS(this.__v_raw, "product_image", oldValue, value)
        }
    override var order_time: String
        get() {
            return _tRG(this.__v_raw, "order_time", this.__v_raw.order_time, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("order_time")) {
                return
            }
            // Example: raw order_time is "a" and is set to "b", which leaves oldValue "a" and raw
            // order_time "b", and _tRS receives "a" and "b".
            val oldValue = this.__v_raw.order_time
            this.__v_raw.order_time = value
            _tRS(this.__v_raw, "order_time", oldValue, value)
        }
}
