/*
 * Gives CouponTemplateType__1 the same reactive wrapping as CouponTemplateTypeReactiveObject, but
 * for just name, discount_value and min_order_amount. The constructor feeds the base class from
 * __v_raw and stores the flags. Getters pass key, raw value and flags to _tRG; setters check
 * __v_canSet, write __v_raw and then call _tRS with the old and new value. Clones share one raw
 * object.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

class CouponTemplateType__1ReactiveObject : CouponTemplateType__1, IUTSReactive<CouponTemplateType__1> {
    override var __v_raw: CouponTemplateType__1;
    override var __v_isReadonly: Boolean;
    override var __v_isShallow: Boolean;
    override var __v_skip: Boolean;
    /**
     * The values handed to the base are not used afterwards: the three accessors read and write
     * __v_raw directly.
     */
    constructor(__v_raw: CouponTemplateType__1, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : super(__v_raw.name, __v_raw.discount_value, __v_raw.min_order_amount) {
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): CouponTemplateType__1ReactiveObject {
        return CouponTemplateType__1ReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var name: String
        get() {
            return _tRG(__v_raw, "name", __v_raw.name, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            // A refused write returns without touching __v_raw or calling _tRS.
            if (!__v_canSet("name")) {
                return
            }
            val oldValue = __v_raw.name
            __v_raw.name = value
            _tRS(__v_raw, "name", oldValue, value)
        }
    override var discount_value: Number
        get() {
            return _tRG(__v_raw, "discount_value", __v_raw.discount_value, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("discount_value")) {
                return
            }
            // Changing discount_value from 10 to 15 ends in _tRS(__v_raw, "discount_value", 10,
            // 15), with __v_raw already holding 15 at that point.
            val oldValue = __v_raw.discount_value
            __v_raw.discount_value = value
            _tRS(__v_raw, "discount_value", oldValue, value)
        }
    override var min_order_amount: Number
        get() {
            return _tRG(__v_raw, "min_order_amount", __v_raw.min_order_amount, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("min_order_amount")) {
                return
            }
            val oldValue = __v_raw.min_order_amount
            __v_raw.min_order_amount = value
            _tRS(__v_raw, "min_order_amount", oldValue, value)
        }
}
