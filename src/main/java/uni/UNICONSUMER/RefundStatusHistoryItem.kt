/*
 * Only status is required; created_at and remark default to null, so a step can be built from a
 * status alone.
 */
package uni.UNICONSUMER

import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject
import io.dcloud.uts.UTSSourceMapPosition

// One step of a refund's progress timeline.
open class RefundStatusHistoryItem(
    @JsonNotNull
    open var status: Number,
    open var created_at: String? = null,
    open var remark: String? = null
) : UTSObject(), IUTSSourceMap {
    /**
     * Source-map position of the declaration in refund.uvue.
     */
    override fun `__$getOriginalPosition`(): UTSSourceMapPosition? {
        return UTSSourceMapPosition("RefundStatusHistoryItem", "pages/mall/consumer/refund.uvue", 106, 6)
    }
}
