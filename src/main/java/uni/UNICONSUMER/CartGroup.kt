/*
 * Holds one shop's cart lines along with the shop and merchant ids; JSON needs all four fields to
 * be non-null.
 */
package uni.UNICONSUMER

import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject
import io.dcloud.uts.UTSSourceMapPosition

/**
 * One shop's lines of the cart, as the cart page groups them.
 */
open class CartGroup (
    @JsonNotNull
    open var shopId: String,
    @JsonNotNull
    open var shopName: String,
    @JsonNotNull
    open var merchantId: String,
    @JsonNotNull
    open var items: UTSArray<LocalCartItem>
) : UTSObject(), IUTSSourceMap {
    /**
     * Returns a fixed position that names this type and pages/main/cart.uvue; it is the same for
     * every instance.
     */
    override fun `__$getOriginalPosition`(): UTSSourceMapPosition? {
        return UTSSourceMapPosition("CartGroup", "pages/main/cart.uvue", 250, 6)
    }
}
