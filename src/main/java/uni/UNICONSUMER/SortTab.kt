/*
 * Pairs an id with a display name for one sort tab; its position method names
 * pages/main/index.uvue.
 */
package uni.UNICONSUMER

import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject
import io.dcloud.uts.UTSSourceMapPosition

open class SortTab (
    @JsonNotNull
    var id: String,
    @JsonNotNull
    var name: String
    ): UTSObject(), IUTSSourceMap {
    override fun `__$getOriginalPosition`(): UTSSourceMapPosition? {
        return UTSSourceMapPosition("SortTab", "pages/main/index.uvue", 333, 6)
    }
}
