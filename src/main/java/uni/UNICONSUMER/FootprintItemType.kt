/*
 * Describes a viewed product as a plain, non-reactive object: its id, name, price, image, sales,
 * shop id and name, and view time. original_price is the only field that may be absent.
 */
package uni.UNICONSUMER

import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject
import io.dcloud.uts.UTSSourceMapPosition

open class FootprintItemType : UTSObject, IUTSSourceMap {
    /**
     * original_price defaults to null, so callers may leave it out, but the later parameters have
     * no defaults and must then be passed by name.
     */
    constructor(@JsonNotNull id: String, @JsonNotNull name: String, @JsonNotNull price: kotlin.Number, original_price: kotlin.Number? = null, @JsonNotNull image: String, @JsonNotNull sales: kotlin.Number, @JsonNotNull shopId: String, @JsonNotNull shopName: String, @JsonNotNull viewTime: kotlin.Number) {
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
    open var original_price: kotlin.Number?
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
     * The source-map position points at the shared types file rather than at a page.
     */
    override fun `__$getOriginalPosition`(): UTSSourceMapPosition? {
        return UTSSourceMapPosition("FootprintItemType", "types/mall-types.uts", 371, 13)
    }
}
