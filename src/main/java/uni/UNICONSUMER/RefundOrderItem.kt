/*
 * specifications is Any? and has no fixed shape. Both it and product default to null, so a line
 * can be built from id, product_name and quantity alone.
 */
package uni.UNICONSUMER

import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject
import io.dcloud.uts.UTSSourceMapPosition

// One line of the order a refund belongs to.
open class RefundOrderItem(
    @JsonNotNull
    open var id: String,
    @JsonNotNull
    open var product_name: String,
    open var specifications: Any? = null,
    @JsonNotNull
    open var quantity: Number,
    open var product: RefundProductInfo? = null
) : UTSObject(), IUTSSourceMap {
    /**
     * Source-map position of the declaration in refund.uvue.
     */
    override fun `__$getOriginalPosition`(): UTSSourceMapPosition? {
        return UTSSourceMapPosition("RefundOrderItem", "pages/mall/consumer/refund.uvue", 116, 6)
    }
}
