/*
 * Groups checkout items under one shop: shopId, shopName and merchant_id identify the shop, and
 * items holds its CheckoutItemType entries. All four are required, and the class points back to
 * the checkout page for source mapping.
 */
package uni.UNICONSUMER

import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject
import io.dcloud.uts.UTSSourceMapPosition

/**
 * ShopGroupType - 店铺订单组
 */
open class ShopGroupType(
    @JsonNotNull
    open var shopId: String,
    @JsonNotNull
    open var shopName: String,
    @JsonNotNull
    open var merchant_id: String,
    @JsonNotNull
    open var items: UTSArray<CheckoutItemType>
) : UTSObject(), IUTSSourceMap {
    override fun `__$getOriginalPosition`(): UTSSourceMapPosition? {
        return UTSSourceMapPosition("ShopGroupType", _sourceMapPath = "pages/mall/consumer/checkout.uvue", 334, 6)
    }
}
