/*
 * Wraps a BuyerType so that every read and write of its five fields goes to one shared raw object,
 * __v_raw, through the helpers _tRG and _tRS. Each getter passes _tRG the raw object, the field
 * key, the raw field's current value and the readonly and shallow flags, and returns what it gets
 * back. Each setter first asks __v_canSet, then writes the raw object and passes the old and new
 * values to _tRS. __v_clone and the constructor let several wrappers with different flags share
 * the same raw object.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

class BuyerTypeReactiveObject : BuyerType, IUTSReactive<BuyerType> {
    override var __v_raw: BuyerType;
    override var __v_isReadonly: Boolean;
    override var __v_isShallow: Boolean;
    override var __v_skip: Boolean;
    /**
     * Builds a new wrapper over the same __v_raw, so a write made through a clone with other flags
     * is also seen through this wrapper.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): BuyerTypeReactiveObject {
        return BuyerTypeReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip);
    }
    /**
     * The values passed to super are read from __v_raw once, here; the overriding accessors below
     * never use them and always go to __v_raw instead.
     */
    constructor(__v_raw: BuyerType, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : super(__v_raw.id, __v_raw.buyer_id, __v_raw.buyer_name, __v_raw.quantity, __v_raw.created_at) {
        this.__v_raw = __v_raw;
        this.__v_isReadonly = __v_isReadonly;
        this.__v_isShallow = __v_isShallow;
        this.__v_skip = __v_skip;
    }
    override var id: String
        get() {
            return _tRG(__v_raw, "id", __v_raw.id, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            // When __v_canSet refuses the key, the write is dropped with no error and _tRS is not
            // called; the other four setters take the same steps.
            if (!__v_canSet("id")) {
                return
            }
            val rawTarget = __v_raw
            // Read before the assignment so that _tRS gets the value being replaced rather than
            // the new one.
            val oldValue = rawTarget.id
            rawTarget.id = value
            _tRS(rawTarget, "id", oldValue, value)
        }
    override var buyer_id: String
        get() {
            return _tRG(__v_raw, "buyer_id", __v_raw.buyer_id, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("buyer_id")) {
                return
            }
            val rawTarget = __v_raw
            val oldValue = rawTarget.buyer_id
            rawTarget.buyer_id = value
            _tRS(rawTarget, "buyer_id", oldValue, value)
        }
    override var buyer_name: String
        get() {
            return _tRG(__v_raw, "buyer_name", __v_raw.buyer_name, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("buyer_name")) {
                return
            }
            val rawTarget = __v_raw
            val oldValue = rawTarget.buyer_name
            rawTarget.buyer_name = value
            _tRS(rawTarget, "buyer_name", oldValue, value)
        }
    override var quantity: Number
        get() {
            return _tRG(__v_raw, "quantity", __v_raw.quantity, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("quantity")) {
                return
            }
            val rawTarget = __v_raw
            val oldValue = rawTarget.quantity
            rawTarget.quantity = value
            _tRS(rawTarget, "quantity", oldValue, value)
        }
    override var created_at: String
        get() {
            return _tRG(__v_raw, "created_at", __v_raw.created_at, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("created_at")) {
                return
            }
            val rawTarget = __v_raw
            val oldValue = rawTarget.created_at
            rawTarget.created_at = value
            _tRS(rawTarget, "created_at", oldValue, value)
        }
}
