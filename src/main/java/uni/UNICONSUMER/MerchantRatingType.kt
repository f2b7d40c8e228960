/*
 * Holds the three scores as plain Numbers, and nothing here enforces the 1 to 5 range.
 */
package uni.UNICONSUMER

import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject
import io.dcloud.uts.UTSSourceMapPosition

/**
 * The review page's three shop scores, 1 to 5 stars each.
 */
open class MerchantRatingType(
    @JsonNotNull
    open var description: Number,
    @JsonNotNull
    open var logistics: Number,
    @JsonNotNull
    open var service: Number
) : UTSObject(), IUTSSourceMap {
    /**
     * Reports where the type is declared in review.uvue, for source mapping.
     */
    override fun `__$getOriginalPosition`(): UTSSourceMapPosition? {
        return UTSSourceMapPosition("MerchantRatingType", "pages/mall/consumer/review.uvue", 183, 6)
    }
}
