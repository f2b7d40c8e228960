/*
 * Wraps a BankCardForm so that every field read goes through _tRG, and every write goes through
 * __v_canSet and then _tRS, always against the wrapped __v_raw form. The four text fields are
 * overridden as properties. The default flag is private in BankCardForm, so it is handled by
 * overriding is_default() and set_default() and calling the same methods on __v_raw.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

/**
 * The constructor calls __v_raw.is_default() because the private field is out of reach from here.
 * That value only seeds the superclass, since the overrides below read __v_raw instead.
 */
class BankCardFormReactiveObject(override var __v_raw: BankCardForm, override var __v_isReadonly: Boolean, override var __v_isShallow: Boolean, override var __v_skip: Boolean): BankCardForm(__v_raw.holder_name, __v_raw.card_no, __v_raw.bank_name, __v_raw.phone, __v_raw.is_default()), IUTSReactive<BankCardForm> {
    /**
     * The new wrapper shares __v_raw with this one, so changing the flags alters only how that
     * view reads and writes, not the data it sees.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): BankCardFormReactiveObject {
        return BankCardFormReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var holder_name: String
        get() = _tRG(__v_raw, "holder_name", __v_raw.holder_name, __v_isReadonly, __v_isShallow)
        set(value) {
            if (__v_canSet("holder_name")) {
                val __v_oldValue = __v_raw.holder_name
                __v_raw.holder_name = value
                _tRS(__v_raw, "holder_name", __v_oldValue, value)
            }
        }
    override var card_no: String
        get() = _tRG(__v_raw, "card_no", __v_raw.card_no, __v_isReadonly, __v_isShallow)
        set(value) {
            if (__v_canSet("card_no")) {
                val __v_oldValue = __v_raw.card_no
                __v_raw.card_no = value
                _tRS(__v_raw, "card_no", __v_oldValue, value)
            }
        }
    override var bank_name: String
        get() = _tRG(__v_raw, "bank_name", __v_raw.bank_name, __v_isReadonly, __v_isShallow)
        set(value) {
            if (__v_canSet("bank_name")) {
                val __v_oldValue = __v_raw.bank_name
                __v_raw.bank_name = value
                _tRS(__v_raw, "bank_name", __v_oldValue, value)
            }
        }
    override var phone: String
        get() = _tRG(__v_raw, "phone", __v_raw.phone, __v_isReadonly, __v_isShallow)
        set(value) {
            if (__v_canSet("phone")) {
                val __v_oldValue = __v_raw.phone
                __v_raw.phone = value
                _tRS(__v_raw, "phone", __v_oldValue, value)
            }
        }
    override fun is_default(): Boolean {
        // Uses the key "is_default", the same name the field has, so the flag is reported like a
        // property even though access goes through a method.
        return _tRG(__v_raw, "is_default", __v_raw.is_default(), __v_isReadonly, __v_isShallow)
    }
    override fun set_default(is_default: Boolean) {
        // A refused write leaves the raw flag unchanged. For example, if the raw flag is false and
        // set_default(true) is refused, is_default() still returns false.
        if (__v_canSet("is_default")) {
            // Capturing the old flag first means a switch from false to true reaches _tRS as old
            // value false and new value true.
            val __v_oldValue = __v_raw.is_default()
            __v_raw.set_default(is_default)
            _tRS(__v_raw, "is_default", __v_oldValue, is_default)
        }
    }
}
