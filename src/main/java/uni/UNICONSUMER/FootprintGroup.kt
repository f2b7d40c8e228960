/*
 * Holds one labelled group of FootprintType entries: a display label, a key string and the array
 * of entries, each required to be non-null when read from JSON.
 */
package uni.UNICONSUMER

import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject
import io.dcloud.uts.UTSSourceMapPosition

open class FootprintGroup : UTSObject, IUTSSourceMap {
    constructor(@JsonNotNull dateLabel: String, @JsonNotNull dateKey: String, @JsonNotNull items: UTSArray<FootprintType>) {
        this.dateLabel = dateLabel
        this.dateKey = dateKey
        this.items = items
    }
    @JsonNotNull
    open var dateLabel: String
    @JsonNotNull
    open var dateKey: String
    @JsonNotNull
    open var items: UTSArray<FootprintType>
    /**
     * Returns a fixed source-map position that points at the footprint.uvue page.
     */
    override fun `__$getOriginalPosition`(): UTSSourceMapPosition? {
        return UTSSourceMapPosition("FootprintGroup", "pages/mall/consumer/footprint.uvue", 88, 6)
    }
}
