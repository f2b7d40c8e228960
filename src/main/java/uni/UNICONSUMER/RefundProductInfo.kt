package uni.UNICONSUMER

import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject
import io.dcloud.uts.UTSSourceMapPosition

// Product of a refunded order line; the card shows its first image.
open class RefundProductInfo(
    @JsonNotNull
    open var images: UTSArray<String>
) : UTSObject(), IUTSSourceMap {
    /**
     * The same fixed position for every product, even one whose images array is empty.
     */
    override fun `__$getOriginalPosition`(): UTSSourceMapPosition? {
        return UTSSourceMapPosition("RefundProductInfo", "pages/mall/consumer/refund.uvue", 112, 6)
    }
}
