/*
 * Wraps a BankCard__1 so that every field read and write goes to one raw instance. Getters pass
 * the raw value, the field name and the readonly and shallow flags to _tRG and return its result.
 * Setters ask __v_canSet first, then store the value on the raw object and pass the old and new
 * values to _tRS.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

/**
 * The raw field values are also handed to the superclass constructor. Every property is overridden
 * with accessors that go to __v_raw, so no accessor below uses those superclass copies.
 */
class BankCard__1ReactiveObject(
    __v_raw: BankCard__1,
    __v_isReadonly: Boolean,
    __v_isShallow: Boolean,
    __v_skip: Boolean
) : BankCard__1(__v_raw.id, __v_raw.user_id, __v_raw.bank_name, __v_raw.card_no_last4, __v_raw.card_type, __v_raw.holder_name, __v_raw.is_default), IUTSReactive<BankCard__1> {
    /**
     * The plain model that holds the actual field values; several wrappers may share it.
     */
    override var __v_raw: BankCard__1
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    override var __v_skip: Boolean
    /**
     * Builds a new wrapper over the same raw object with different flags, so a value set through
     * the clone lands on the object this wrapper reads.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): BankCard__1ReactiveObject {
        return BankCard__1ReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var id: String
        get() {
            return _tRG(this.__v_raw, "id", this.__v_raw.id, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            // When __v_canSet refuses the key, the write is dropped silently: nothing is thrown,
            // the raw field keeps its value and _tRS is not called.
            if (!this.__v_canSet("id")) {
                return
            }
            // The old value has to be read before the assignment, because afterwards the raw field
            // already holds the new one.
            val oldValue = this.__v_raw.id
            this.__v_raw.id = value
            _tRS(this.__v_raw, "id", oldValue, value)
        }
    override var user_id: String
        get() {
            return _tRG(this.__v_raw, "user_id", this.__v_raw.user_id, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("user_id")) {
                return
            }
            val oldValue = this.__v_raw.user_id
            this.__v_raw.user_id = value
            _tRS(this.__v_raw, "user_id", oldValue, value)
        }
    override var bank_name: String
        get() {
            return _tRG(this.__v_raw, "bank_name", this.__v_raw.bank_name, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("bank_name")) {
                return
            }
            val oldValue = this.__v_raw.bank_name
            this.__v_raw.bank_name = value
            _tRS(this.__v_raw, "bank_name", oldValue, value)
        }
    override var card_no_last4: String
        get() {
            return _tRG(this.__v_raw, "card_no_last4", this.__v_raw.card_no_last4, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("card_no_last4")) {
                return
            }
            val oldValue = this.__v_raw.card_no_last4
            this.__v_raw.card_no_last4 = value
            _tRS(this.__v_raw, "card_no_last4", oldValue, value)
        }
    override var card_type: String
        get() {
            return _tRG(this.__v_raw, "card_type", this.__v_raw.card_type, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("card_type")) {
                return
            }
            val oldValue = this.__v_raw.card_type
            this.__v_raw.card_type = value
            _tRS(this.__v_raw, "card_type", oldValue, value)
        }
    override var holder_name: String
        get() {
            return _tRG(this.__v_raw, "holder_name", this.__v_raw.holder_name, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("holder_name")) {
                return
            }
            val oldValue = this.__v_raw.holder_name
            this.__v_raw.holder_name = value
            _tRS(this.__v_raw, "holder_name", oldValue, value)
        }
    override var is_default: Boolean
        get() {
            return _tRG(this.__v_raw, "is_default", this.__v_raw.is_default, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("is_default")) {
                return
            }
            val oldValue = this.__v_raw.is_default
            this.__v_raw.is_default = value
            _tRS(this.__v_raw, "is_default", oldValue, value)
        }
    /**
     * The four interface properties are only assigned here, after the superclass constructor has
     * run, which is why the superclass call takes its values from the constructor parameter and
     * not from this property.
     */
    init {
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
}
