/*
 * Wraps a CouponType so that every field access goes through the reactivity helpers. Reads pass
 * the raw value and the readonly and shallow flags to _tRG and return its result. Writes are gated
 * by __v_canSet, stored on __v_raw, then reported to _tRS with the old and new values. The wrapper
 * keeps no field state of its own, so several wrappers over one raw object always agree.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

/**
 * The values passed to the CouponType constructor fill backing fields that the overriding
 * accessors below never touch; only __v_raw is read or written.
 */
class CouponTypeReactiveObject(override var __v_raw: CouponType, override var __v_isReadonly: Boolean, override var __v_isShallow: Boolean, override var __v_skip: Boolean): CouponType(__v_raw.id, __v_raw.discount_value, __v_raw.min_order_amount, __v_raw.name, __v_raw.start_time, __v_raw.end_time, __v_raw.status), IUTSReactive<CouponType> {
    /**
     * Returns a new wrapper over the same __v_raw, so only the flags differ, and a write through
     * either wrapper lands on the one shared object.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): CouponTypeReactiveObject {
        return CouponTypeReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var id: String
        get() {
            return _tRG(__v_raw, "id", __v_raw.id, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            // When __v_canSet refuses the key, the assignment is dropped without an error and _tRS
            // is not called.
            if (__v_canSet("id")) {
                // The old value has to be captured before the assignment; read afterwards it would
                // equal value, and _tRS would receive the same value twice.
                val oldValue = __v_raw.id
                __v_raw.id = value
                _tRS(__v_raw, "id", oldValue, value)
            }
        }
    override var discount_value: Number
        get() {
            return _tRG(__v_raw, "discount_value", __v_raw.discount_value, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (__v_canSet("discount_value")) {
                val oldValue = __v_raw.discount_value
                __v_raw.discount_value = value
                _tRS(__v_raw, "discount_value", oldValue, value)
            }
        }
    override var min_order_amount: Number
        get() {
            return _tRG(__v_raw, "min_order_amount", __v_raw.min_order_amount, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (__v_canSet("min_order_amount")) {
                val oldValue = __v_raw.min_order_amount
                __v_raw.min_order_amount = value
                _tRS(__v_raw, "min_order_amount", oldValue, value)
            }
        }
    override var name: String
        get() {
            return _tRG(__v_raw, "name", __v_raw.name, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (__v_canSet("name")) {
                val oldValue = __v_raw.name
                __v_raw.name = value
                _tRS(__v_raw, "name", oldValue, value)
            }
        }
    override var start_time: String
        get() {
            return _tRG(__v_raw, "start_time", __v_raw.start_time, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (__v_canSet("start_time")) {
                val oldValue = __v_raw.start_time
                __v_raw.start_time = value
                _tRS(__v_raw, "start_time", oldValue, value)
            }
        }
    override var end_time: String
        get() {
            return _tRG(__v_raw, "end_time", __v_raw.end_time, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (__v_canSet("end_time")) {
                val oldValue = __v_raw.end_time
                __v_raw.end_time = value
                _tRS(__v_raw, "end_time", oldValue, value)
            }
        }
    override var status: Number
        get() {
            return _tRG(__v_raw, "status", __v_raw.status, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (__v_canSet("status")) {
                val oldValue = __v_raw.status
                __v_raw.status = value
                _tRS(__v_raw, "status", oldValue, value)
            }
        }
}
