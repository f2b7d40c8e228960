/*
 * Holds a balance-change record as a reactive object: ids, change and total amounts, the resulting
 * balance, two type strings, optional link and remark, and a creation time. When a wrapper is
 * requested, __v_create builds a TransactionTypeReactiveObject over this same instance, so edits
 * made through the wrapper land in these fields.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSSourceMapPosition

@Suppress("UNCHECKED_CAST", "USELESS_CAST")
open class TransactionType : UTSReactiveObject, IUTSSourceMap {
    @JsonNotNull
    open var id: String
    @JsonNotNull
    open var user_id: String
    @JsonNotNull
    open var change_amount: Number
    @JsonNotNull
    open var amount: Number
    @JsonNotNull
    open var current_balance: Number
    @JsonNotNull
    open var change_type: String
    @JsonNotNull
    open var type: String
    open var related_id: String?
    open var remark: String?
    @JsonNotNull
    open var created_at: String
    constructor(id: String, user_id: String, change_amount: Number, amount: Number, current_balance: Number, change_type: String, type: String, related_id: String? = null, remark: String? = null, created_at: String) : super() {
        this.id = id
        this.user_id = user_id
        this.change_amount = change_amount
        this.amount = amount
        this.current_balance = current_balance
        this.change_type = change_type
        this.type = type
        this.related_id = related_id
        this.remark = remark
        this.created_at = created_at
    }
    override fun `__$getOriginalPosition`(): UTSSourceMapPosition? {
        return UTSSourceMapPosition("TransactionType", "pages/mall/consumer/wallet.uvue", 184, 6)
    }
    /**
     * Hands this instance itself, not a copy, to the wrapper; the cast only widens the return
     * type, since the wrapper extends this class.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return TransactionTypeReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip) as UTSReactiveObject
    }
}
