/*
 * Models one bank card as a reactive object with seven mutable fields, a fixed source-position
 * lookup, and a factory that wraps the instance in BankCard__1ReactiveObject under the given
 * readonly, shallow and skip flags.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSSourceMapPosition

open class BankCard__1 (
    @JsonNotNull
    open var id: String,
    @JsonNotNull
    open var user_id: String,
    @JsonNotNull
    open var bank_name: String,
    @JsonNotNull
    open var card_no_last4: String,
    @JsonNotNull
    open var card_type: String,
    @JsonNotNull
    open var holder_name: String,
    @JsonNotNull
    open var is_default: Boolean = false
): UTSReactiveObject(), IUTSSourceMap {
    override fun `__$getOriginalPosition`(): UTSSourceMapPosition? {
        return UTSSourceMapPosition("BankCard", "pages/mall/consumer/bank-cards/index.uvue", 33, 6);
    }
    /**
     * The wrapper keeps this instance as its raw object, so writes made through the wrapper change
     * this object.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject = BankCard__1ReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    init{
    }
}
