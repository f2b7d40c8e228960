/*
 * Holds one page of results: the items in data plus total, page and limit. hasmore defaults to
 * false when the constructor is not given it. It extends UTSObject and has no reactive proxy here.
 */
package uni.UNICONSUMER

import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject
import io.dcloud.uts.UTSSourceMapPosition

open class PaginatedResponse<T>(
    @JsonNotNull
    open var data: UTSArray<T>,
    @JsonNotNull
    open var total: Number,
    @JsonNotNull
    open var page: Number,
    @JsonNotNull
    open var limit: Number,
    @JsonNotNull
    open var hasmore: Boolean = false
) : UTSObject(), IUTSSourceMap {
    override fun `__$getOriginalPosition`(): UTSSourceMapPosition? {
        return UTSSourceMapPosition("PaginatedResponse", "utils/supabaseService.uts", 351, 13)
    }
}
