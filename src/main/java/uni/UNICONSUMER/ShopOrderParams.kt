/*
 * Carries the data for placing shop orders: an untyped shipping address, a list of shop groups, a
 * delivery fee and a discount amount.
 */
package uni.UNICONSUMER

import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject
import io.dcloud.uts.UTSSourceMapPosition

open class ShopOrderParams (
    @JsonNotNull
    var shipping_address: Any,
    @JsonNotNull
    var shopGroups: UTSArray<Any>,
    @JsonNotNull
    var deliveryFee: Number,
    @JsonNotNull
    var discountAmount: Number
    ): UTSObject(), IUTSSourceMap {
    /**
     * Returns a fixed position that ties this type to utils/supabaseService.uts.
     */
    override fun `__$getOriginalPosition`(): UTSSourceMapPosition? {
        return UTSSourceMapPosition("ShopOrderParams", "utils/supabaseService.uts", 403, 13)
    }
}
