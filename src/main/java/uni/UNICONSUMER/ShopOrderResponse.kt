/*
 * Reports the outcome of placing shop orders: a success flag that defaults to false, the order ids
 * as strings, and an error message that may be null.
 */
package uni.UNICONSUMER

import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject
import io.dcloud.uts.UTSSourceMapPosition

open class ShopOrderResponse (
    @JsonNotNull
    var success: Boolean = false,
    @JsonNotNull
    var orderIds: UTSArray<String>,
    var error: String? = null
    ): UTSObject(), IUTSSourceMap {
    override fun `__$getOriginalPosition`(): UTSSourceMapPosition? {
        return UTSSourceMapPosition("ShopOrderResponse", "utils/supabaseService.uts", 409, 13)
    }
}
