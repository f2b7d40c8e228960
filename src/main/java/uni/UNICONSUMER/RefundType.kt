/*
 * Holds one refund record as a reactive data object: plain mutable fields filled by the
 * constructor, a fixed source-map position naming the refund page, and a factory that wraps the
 * instance in RefundTypeReactiveObject. Reads and writes made through that wrapper land on these
 * same fields of the wrapped instance.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSSourceMapPosition

open class RefundType : UTSReactiveObject, IUTSSourceMap {
    @JsonNotNull
    open var id: String
    @JsonNotNull
    open var user_id: String
    @JsonNotNull
    open var order_id: String
    @JsonNotNull
    open var refund_no: String
    @JsonNotNull
    open var refund_type: Number
    @JsonNotNull
    open var refund_reason: String
    @JsonNotNull
    open var refund_amount: Number
    @JsonNotNull
    open var status: Number
    /**
     * Nullable and defaulting to null in the constructor, as is order; since created_at follows
     * them without a default, a caller leaving them out must pass created_at by name.
     */
    open var status_history: UTSArray<RefundStatusHistoryItem>?
    @JsonNotNull
    open var created_at: String
    open var order: RefundOrderInfo?
    constructor(id: String, user_id: String, order_id: String, refund_no: String, refund_type: Number, refund_reason: String, refund_amount: Number, status: Number, status_history: UTSArray<RefundStatusHistoryItem>? = null, created_at: String, order: RefundOrderInfo? = null) : super() {
        this.id = id
        this.user_id = user_id
        this.order_id = order_id
        this.refund_no = refund_no
        this.refund_type = refund_type
        this.refund_reason = refund_reason
        this.refund_amount = refund_amount
        this.status = status
        this.status_history = status_history
        this.created_at = created_at
        this.order = order
    }
    @Suppress("USELESS_CAST")
    override fun `__$getOriginalPosition`(): UTSSourceMapPosition? = UTSSourceMapPosition("RefundType", "pages/mall/consumer/refund.uvue", 132, 6) as UTSSourceMapPosition
    /**
     * Each call builds a new wrapper around this instance with the given flags, so two calls give
     * two wrappers over the same data.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return RefundTypeReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
