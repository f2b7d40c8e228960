/*
 * Describes one balance change entry: its type, the amount, the balance before and after it, an
 * optional description and a creation time string. Only description may be null.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSSourceMapPosition

open class BalanceRecord(
    @JsonNotNull
    open var id: String,
    @JsonNotNull
    open var type: String,
    @JsonNotNull
    open var amount: Number,
    @JsonNotNull
    open var balance_before: Number,
    @JsonNotNull
    open var balance_after: Number,
    open var description: String? = null,
    @JsonNotNull
    open var created_at: String
) : UTSReactiveObject(), IUTSSourceMap {
    override fun `__$getOriginalPosition`(): UTSSourceMapPosition? {
        return UTSSourceMapPosition("BalanceRecord", "pages/mall/consumer/balance/index.uvue", 67, 6)
    }
    /**
     * Wraps this record in BalanceRecordReactiveObject and passes the readonly, shallow and skip
     * flags through unchanged.
     */
    open override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return BalanceRecordReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
