/*
 * Carries one optional sort setting. ascending stays null until it is set, so an unset direction
 * can be told apart from false.
 */
package uni.UNICONSUMER

import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.UTSObject
import io.dcloud.uts.UTSSourceMapPosition

open class OrderOptions (
    var ascending: Boolean? = null,
    
): UTSObject(), IUTSSourceMap {
    override fun `__$getOriginalPosition`(): UTSSourceMapPosition? {
        return UTSSourceMapPosition("OrderOptions", "components/supadb/aksupa.uts", 28, 13)
    }
}
