/*
 * Holds the fields entered when adding a bank card: holder name, card number, bank name, phone and
 * a default flag. The flag is private and is reachable only through is_default() and
 * set_default(). That lets BankCardFormReactiveObject intercept the flag by overriding those two
 * methods, while it overrides the four open text properties directly.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSSourceMapPosition

open class BankCardForm : UTSReactiveObject, IUTSSourceMap {
    @JsonNotNull
    open var holder_name: String
    @JsonNotNull
    open var card_no: String
    @JsonNotNull
    open var bank_name: String
    @JsonNotNull
    open var phone: String
    @JsonNotNull
    private var is_default: Boolean
    /**
     * is_default defaults to false, so a form built from only the four text fields starts out as
     * not the default card.
     */
    constructor(holder_name: String, card_no: String, bank_name: String, phone: String, is_default: Boolean = false) : super() {
        this.holder_name = holder_name
        this.card_no = card_no
        this.bank_name = bank_name
        this.phone = phone
        this.is_default = is_default
    }
    open fun is_default(): Boolean {
        return this.is_default
    }
    open fun set_default(is_default: Boolean) {
        this.is_default = is_default
    }
    override fun `__$getOriginalPosition`(): UTSSourceMapPosition?
{
                return UTSSourceMapPosition("BankCardForm", "pages/mall/consumer/bank-cards/add.uvue", 37, 6)
            }
    /**
     * Wraps this form in a new BankCardFormReactiveObject on each call, so writes made through the
     * wrapper land on this instance.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return BankCardFormReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
