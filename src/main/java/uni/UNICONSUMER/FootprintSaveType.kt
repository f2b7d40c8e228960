/*
 * Carries the same nine fields as FootprintItemType, but here original_price is required and
 * non-null, so a record built in this shape always holds a number for it. It is a plain object
 * with no selected flag and no merchant_id.
 */
package uni.UNICONSUMER

import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject
import io.dcloud.uts.UTSSourceMapPosition

open class FootprintSaveType : UTSObject, IUTSSourceMap {
    /**
     * Every parameter is required and none has a default, so each call must supply all nine
     * values.
     */
    constructor(@JsonNotNull id: String, @JsonNotNull name: String, @JsonNotNull price: kotlin.Number, @JsonNotNull original_price: kotlin.Number, @JsonNotNull image: String, @JsonNotNull sales: kotlin.Number, @JsonNotNull shopId: String, @JsonNotNull shopName: String, @JsonNotNull viewTime: kotlin.Number) {
        this.id = id
        this.name = name
        this.price = price
        this.original_price = original_price
        this.image = image
        this.sales = sales
        this.shopId = shopId
        this.shopName = shopName
        this.viewTime = viewTime
    }
    @JsonNotNull
    open var id: String
    @JsonNotNull
    open var name: String
    @JsonNotNull
    open var price: kotlin.Number
    @JsonNotNull
    open var original_price: kotlin.Number
    @JsonNotNull
    open var image: String
    @JsonNotNull
    open var sales: kotlin.Number
    @JsonNotNull
    open var shopId: String
    @JsonNotNull
    open var shopName: String
    @JsonNotNull
    open var viewTime: kotlin.Number
    /**
     * The source-map position names the footprint.uvue page.
     */
    override fun `__$getOriginalPosition`(): UTSSourceMapPosition? {
        return UTSSourceMapPosition("FootprintSaveType", "pages/mall/consumer/footprint.uvue", 94, 6)
    }
}
