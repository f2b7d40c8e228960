/*
 * Wraps a ConsumptionStatsType so that each of its four numeric fields is read and written through
 * the wrapped raw object instead of this instance's own inherited storage. Reads hand the raw
 * value, together with the readonly and shallow flags, to _tRG and return what it gives back.
 * Writes first ask __v_canSet, then store the value on the raw object and pass the key, old value
 * and new value to _tRS. The raw object is the shared state: clones from __v_clone point at the
 * same one, so a write through any wrapper shows through all of them.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

class ConsumptionStatsTypeReactiveObject : ConsumptionStatsType, IUTSReactive<ConsumptionStatsType> {
    /**
     * The wrapped object that every accessor below reads and writes, so the values handed to the
     * superclass constructor are not what these getters return.
     */
    override var __v_raw: ConsumptionStatsType
    override var total_amount: Number
        get() {
            return _tRG(this.__v_raw, "total_amount", this.__v_raw.total_amount, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            // When __v_canSet rejects the key, the setter returns early, leaving the raw field
            // unchanged and skipping _tRS.
            if (!__v_canSet("total_amount")) {
                return
            }
            // The old value is captured before the write so that _tRS receives both sides of the
            // change; for example, setting total_amount from 10 to 12 passes 10 and then 12.
            val oldValue = this.__v_raw.total_amount
            this.__v_raw.total_amount = value
            _tRS(this.__v_raw, "total_amount", oldValue, value)
        }
    override var order_count: Number
        get() {
            return _tRG(this.__v_raw, "order_count", this.__v_raw.order_count, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!__v_canSet("order_count")) {
                return
            }
            val oldValue = this.__v_raw.order_count
            this.__v_raw.order_count = value
            _tRS(this.__v_raw, "order_count", oldValue, value)
        }
    override var avg_amount: Number
        get() {
            return _tRG(this.__v_raw, "avg_amount", this.__v_raw.avg_amount, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!__v_canSet("avg_amount")) {
                return
            }
            val oldValue = this.__v_raw.avg_amount
            this.__v_raw.avg_amount = value
            _tRS(this.__v_raw, "avg_amount", oldValue, value)
        }
    override var save_amount: Number
        get() {
            return _tRG(this.__v_raw, "save_amount", this.__v_raw.save_amount, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!__v_canSet("save_amount")) {
                return
            }
            val oldValue = this.__v_raw.save_amount
            this.__v_raw.save_amount = value
            _tRS(this.__v_raw, "save_amount", oldValue, value)
        }
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    override var __v_skip: Boolean
    constructor(__v_raw: ConsumptionStatsType, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : super(__v_raw.total_amount, __v_raw.order_count, __v_raw.avg_amount, __v_raw.save_amount) {
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): ConsumptionStatsTypeReactiveObject {
        return ConsumptionStatsTypeReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
