/*
 * Wraps a Coupon so that its four string fields are served from the wrapped raw Coupon rather than
 * from this object's inherited fields. Getters pass the raw value and the readonly and shallow
 * flags to _tRG. Setters check __v_canSet, write the raw field, and report the key, old value and
 * new value to _tRS.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

class CouponReactiveObject : Coupon, IUTSReactive<Coupon> {
    override var __v_raw: Coupon
    override var title: String
        get() {
            return _tRG(this.__v_raw, "title", this.__v_raw.title, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            // A rejected key makes the setter a no-op: nothing is written and _tRS is not called.
            if (!__v_canSet("title")) {
                return
            }
            val oldValue = this.__v_raw.title
            this.__v_raw.title = value
            _tRS(this.__v_raw, "title", oldValue, value)
        }
    override var amount: String
        get() {
            return _tRG(this.__v_raw, "amount", this.__v_raw.amount, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!__v_canSet("amount")) {
                return
            }
            val oldValue = this.__v_raw.amount
            this.__v_raw.amount = value
            _tRS(this.__v_raw, "amount", oldValue, value)
        }
    override var expiry: String
        get() {
            return _tRG(this.__v_raw, "expiry", this.__v_raw.expiry, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!__v_canSet("expiry")) {
                return
            }
            val oldValue = this.__v_raw.expiry
            this.__v_raw.expiry = value
            _tRS(this.__v_raw, "expiry", oldValue, value)
        }
    override var id: String
        get() {
            return _tRG(this.__v_raw, "id", this.__v_raw.id, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!__v_canSet("id")) {
                return
            }
            val oldValue = this.__v_raw.id
            this.__v_raw.id = value
            _tRS(this.__v_raw, "id", oldValue, value)
        }
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    override var __v_skip: Boolean
    /**
     * The overridden accessors read and write __v_raw, so the values handed to the superclass
     * constructor are not what later reads return.
     */
    constructor(__v_raw: Coupon, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : super(__v_raw.title, __v_raw.amount, __v_raw.expiry, __v_raw.id) {
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
    /**
     * Makes a wrapper with new flags over the same raw Coupon, so a write through either wrapper
     * is visible through the other.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): CouponReactiveObject {
        return CouponReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
