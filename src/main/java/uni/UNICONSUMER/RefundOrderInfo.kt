/*
 * order_items defaults to null, so an order read without its lines still builds, and users of it
 * must handle null as well as an empty array.
 */
package uni.UNICONSUMER

import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject
import io.dcloud.uts.UTSSourceMapPosition

// The order a refund belongs to, with its lines.
open class RefundOrderInfo(
    @JsonNotNull
    open var id: String,
    @JsonNotNull
    open var order_no: String,
    @JsonNotNull
    open var created_at: String,
    open var order_items: UTSArray<RefundOrderItem>? = null
) : UTSObject(), IUTSSourceMap {
    /**
     * Source-map position of the declaration in refund.uvue.
     */
    override fun `__$getOriginalPosition`(): UTSSourceMapPosition? {
        return UTSSourceMapPosition("RefundOrderInfo", "pages/mall/consumer/refund.uvue", 124, 6)
    }
}
