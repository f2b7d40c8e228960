/*
 * Holds one bank card's id, bank name and card number. On request it supplies a
 * BankCardReactiveObject around itself, which routes property reads and writes through that
 * wrapper.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSSourceMapPosition

open class BankCard : UTSReactiveObject, IUTSSourceMap {
    @JsonNotNull
    open var id: String
    @JsonNotNull
    open var bank_name: String
    @JsonNotNull
    open var card_number: String
    constructor(id: String, bank_name: String, card_number: String) : super() {
        this.id = id
        this.bank_name = bank_name
        this.card_number = card_number
    }
    /**
     * Returns a fixed position built from the class name and a page file path, and it is the same
     * on every call.
     */
    override fun `__$getOriginalPosition`(): UTSSourceMapPosition?
{
                return UTSSourceMapPosition("BankCard", "pages/mall/consumer/withdraw.uvue", 78, 6)
            }
    /**
     * Builds a fresh wrapper on each call with the given flags. The wrapper keeps this instance as
     * __v_raw and writes back to it.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return BankCardReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
