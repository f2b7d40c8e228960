/*
 * Wraps a BankCard so that id, bank_name and card_number are read through _tRG and written only
 * when __v_canSet allows it. After a write, the old and new value are passed to _tRS. All values
 * live on __v_raw.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

/**
 * The superclass fields get a copy of the raw card's values at construction, but the overrides
 * below never use them. The raw card stays the one place where the data lives.
 */
class BankCardReactiveObject(override var __v_raw: BankCard, override var __v_isReadonly: Boolean, override var __v_isShallow: Boolean, override var __v_skip: Boolean): BankCard(__v_raw.id, __v_raw.bank_name, __v_raw.card_number), IUTSReactive<BankCard> {
    /**
     * A clone is another view of the same card, so writing card_number through either one changes
     * what both return.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): BankCardReactiveObject {
        return BankCardReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var id: String
        get() = _tRG(__v_raw, "id", __v_raw.id, __v_isReadonly, __v_isShallow)
        set(value) {
            if (__v_canSet("id")) {
                val __v_oldValue = __v_raw.id
                __v_raw.id = value
                _tRS(__v_raw, "id", __v_oldValue, value)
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
    override var card_number: String
        get() = _tRG(__v_raw, "card_number", __v_raw.card_number, __v_isReadonly, __v_isShallow)
        set(value) {
            // If __v_canSet rejects the key, nothing is written and _tRS is not called.
            if (__v_canSet("card_number")) {
                val __v_oldValue = __v_raw.card_number
                __v_raw.card_number = value
                _tRS(__v_raw, "card_number", __v_oldValue, value)
            }
        }
}
