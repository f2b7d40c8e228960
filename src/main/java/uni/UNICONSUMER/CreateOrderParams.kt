/*
 * Carries the arguments for creating an order as a plain UTSObject. Unlike the reactive types
 * here, it has no wrapper, and its properties are not open, so nothing overrides their accessors.
 */
package uni.UNICONSUMER

import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject
import io.dcloud.uts.UTSSourceMapPosition

open class CreateOrderParams (@JsonNotNull
    var merchant_id: String, @JsonNotNull
    var product_amount: Number, @JsonNotNull
    var shipping_fee: Number, @JsonNotNull
    var total_amount: Number, @JsonNotNull
    var shipping_address: Any, @JsonNotNull
    var items: UTSArray<Any>): UTSObject(), IUTSSourceMap {
    override fun `__$getOriginalPosition`(): UTSSourceMapPosition? {
        return UTSSourceMapPosition("CreateOrderParams", "utils/supabaseService.uts", 395, 13)
    }
}
