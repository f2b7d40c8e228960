/*
 * Wraps an OrderCountsType in a reactive view whose five Number properties read and write the
 * wrapped raw object rather than the copies made at construction. Each getter hands the raw
 * object, the property key, its current value and the readonly and shallow flags to _tRG. Each
 * setter checks __v_canSet, writes to the raw object, then passes the old and new values to _tRS.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

/**
 * The superclass constructor is fed the raw object's current values, but every property below is
 * overridden to go through __v_raw, so the raw object, not this instance, holds the state.
 */
internal class OrderCountsTypeReactiveObject(__v_raw: OrderCountsType, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): OrderCountsType(total = __v_raw.total, pending = __v_raw.pending, toship = __v_raw.toship, shipped = __v_raw.shipped, review = __v_raw.review), IUTSReactive<OrderCountsType> {
    override var __v_raw: OrderCountsType;
    override var __v_isReadonly: Boolean;
    override var __v_isShallow: Boolean;
    override var __v_skip: Boolean;
    init {
        this.__v_raw = __v_raw;
        this.__v_isReadonly = __v_isReadonly;
        this.__v_isShallow = __v_isShallow;
        this.__v_skip = __v_skip;
    }
    /**
     * Makes a new wrapper over the same raw object with different flags, so writes through either
     * wrapper change one shared OrderCountsType.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): OrderCountsTypeReactiveObject {
        return OrderCountsTypeReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip);
    }
    override var total: Number
        get() {
            return _tRG(__v_raw, "total", __v_raw.total, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            // When __v_canSet refuses the key, the assignment is dropped without an error and _tRS
            // is not called.
            if (!__v_canSet("total")) {
                return;
            }
            // The old value is read before the write. Reading it afterwards would give _tRS the
            // new value twice, for example 3 and 3 instead of 2 and 3.
            val oldValue = __v_raw.total;
            __v_raw.total = (value);
            _tRS(__v_raw, "total", oldValue, (value));
        }
    override var pending: Number
        get() {
            return _tRG(__v_raw, "pending", __v_raw.pending, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("pending")) {
                return;
            }
            val oldValue = __v_raw.pending;
            __v_raw.pending = (value);
            _tRS(__v_raw, "pending", oldValue, (value));
        }
    override var toship: Number
        get() {
            return _tRG(__v_raw, "toship", __v_raw.toship, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("toship")) {
                return;
            }
            val oldValue = __v_raw.toship;
            __v_raw.toship = (value);
            _tRS(__v_raw, "toship", oldValue, (value));
        }
    override var shipped: Number
        get() {
            return _tRG(__v_raw, "shipped", __v_raw.shipped, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("shipped")) {
                return;
            }
            val oldValue = __v_raw.shipped;
            __v_raw.shipped = (value);
            _tRS(__v_raw, "shipped", oldValue, (value));
        }
    override var review: Number
        get() {
            return _tRG(__v_raw, "review", __v_raw.review, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("review")) {
                return;
            }
            val oldValue = __v_raw.review;
            __v_raw.review = (value);
            _tRS(__v_raw, "review", oldValue, (value));
        }
}
