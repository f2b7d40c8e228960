/*
 * Wraps a BalanceRecord so that each property read and write goes to the wrapped __v_raw record.
 * Each getter passes the raw object, the property name, its current raw value and the readonly and
 * shallow flags to _tRG, and returns what _tRG yields. Each setter first checks __v_canSet, then
 * writes to the raw record, then passes the old and new value to _tRS. Clones share one raw
 * record.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

/**
 * The values passed to the BalanceRecord constructor are only a snapshot. Each property overridden
 * below reads and writes __v_raw, so a change made on the raw record, or through any other wrapper
 * over it, shows up here.
 */
class BalanceRecordReactiveObject(override var __v_raw: BalanceRecord, override var __v_isReadonly: Boolean, override var __v_isShallow: Boolean, override var __v_skip: Boolean): BalanceRecord(__v_raw.id, __v_raw.type, __v_raw.amount, __v_raw.balance_before, __v_raw.balance_after, __v_raw.description, __v_raw.created_at), IUTSReactive<BalanceRecord> {
    /**
     * Builds a second wrapper with new flags over the same __v_raw instead of copying it, so a
     * readonly or shallow view and this one always see the same data.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): BalanceRecordReactiveObject {
        return BalanceRecordReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var id: String
        get() = _tRG(__v_raw, "id", __v_raw.id, __v_isReadonly, __v_isShallow)
        set(value) {
            // When __v_canSet refuses the key, the assignment is dropped without an error: the raw
            // value stays as it was and _tRS is not called.
            if (__v_canSet("id")) {
                // The old value must be captured before the write. Reading it afterwards would
                // pass _tRS the new value twice.
                val __v_oldValue = __v_raw.id
                __v_raw.id = value
                _tRS(__v_raw, "id", __v_oldValue, value)
            }
        }
    override var type: String
        get() = _tRG(__v_raw, "type", __v_raw.type, __v_isReadonly, __v_isShallow)
        set(value) {
            if (__v_canSet("type")) {
                val __v_oldValue = __v_raw.type
                __v_raw.type = value
                _tRS(__v_raw, "type", __v_oldValue, value)
            }
        }
    /**
     * Number lets amount hold an Int or a Double, and the wrapper passes either through unchanged.
     */
    override var amount: Number
        get() = _tRG(__v_raw, "amount", __v_raw.amount, __v_isReadonly, __v_isShallow)
        set(value) {
            if (__v_canSet("amount")) {
                val __v_oldValue = __v_raw.amount
                __v_raw.amount = value
                _tRS(__v_raw, "amount", __v_oldValue, value)
            }
        }
    override var balance_before: Number
        get() = _tRG(__v_raw, "balance_before", __v_raw.balance_before, __v_isReadonly, __v_isShallow)
        set(value) {
            if (__v_canSet("balance_before")) {
                val __v_oldValue = __v_raw.balance_before
                __v_raw.balance_before = value
                _tRS(__v_raw, "balance_before", __v_oldValue, value)
            }
        }
    override var balance_after: Number
        get() = _tRG(__v_raw, "balance_after", __v_raw.balance_after, __v_isReadonly, __v_isShallow)
        set(value) {
            if (__v_canSet("balance_after")) {
                val __v_oldValue = __v_raw.balance_after
                __v_raw.balance_after = value
                _tRS(__v_raw, "balance_after", __v_oldValue, value)
            }
        }
    /**
     * description is the only nullable property in this wrapper. A null is handled like any other
     * value, so assigning null still goes through __v_canSet and _tRS.
     */
    override var description: String?
        get() = _tRG(__v_raw, "description", __v_raw.description, __v_isReadonly, __v_isShallow)
        set(value) {
            if (__v_canSet("description")) {
                val __v_oldValue = __v_raw.description
                __v_raw.description = value
                _tRS(__v_raw, "description", __v_oldValue, value)
            }
        }
    override var created_at: String
        get() = _tRG(__v_raw, "created_at", __v_raw.created_at, __v_isReadonly, __v_isShallow)
        set(value) {
            if (__v_canSet("created_at")) {
                val __v_oldValue = __v_raw.created_at
                __v_raw.created_at = value
                _tRS(__v_raw, "created_at", __v_oldValue, value)
            }
        }
}
