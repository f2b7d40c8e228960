/*
 * Result holder with a success flag that defaults to false and an optional error string that
 * defaults to null, so an instance built with no arguments reads as unsuccessful with no message.
 */
package uni.UNICONSUMER

import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject
import io.dcloud.uts.UTSSourceMapPosition

open class ConfirmReceiptResponse (
    @JsonNotNull
    open var success: Boolean = false,
    open var error: String? = null
): UTSObject(), IUTSSourceMap {
    override fun `__$getOriginalPosition`(): UTSSourceMapPosition? {
        return UTSSourceMapPosition("ConfirmReceiptResponse", "utils/supabaseService.uts", 418, 13)
    }
}
