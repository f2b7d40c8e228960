/*
 * Models a viewed product entry that can be made reactive. Besides the product, shop and view-time
 * fields, it carries a selected flag and a merchant_id. __v_create wraps this same instance in a
 * FootprintTypeReactiveObject with the requested readonly, shallow and skip flags.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSSourceMapPosition

open class FootprintType : UTSReactiveObject, IUTSSourceMap {
    /**
     * selected defaults to false but comes before merchant_id, which has no default. A call that
     * leaves selected out must therefore name merchant_id, for example FootprintType(..., viewTime
     * = t, merchant_id = m).
     */
    constructor(@JsonNotNull id: String, @JsonNotNull name: String, @JsonNotNull price: kotlin.Number, @JsonNotNull original_price: kotlin.Number, @JsonNotNull image: String, @JsonNotNull sales: kotlin.Number, @JsonNotNull shopId: String, @JsonNotNull shopName: String, @JsonNotNull viewTime: kotlin.Number, @JsonNotNull selected: Boolean = false, @JsonNotNull merchant_id: String) {
        this.id = id
        this.name = name
        this.price = price
        this.original_price = original_price
        this.image = image
        this.sales = sales
        this.shopId = shopId
        this.shopName = shopName
        this.viewTime = viewTime
        this.selected = selected
        this.merchant_id = merchant_id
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
     * The flag starts false unless the caller passes true, and it stays mutable afterwards.
     */
    @JsonNotNull
    open var selected: Boolean
    @JsonNotNull
    open var merchant_id: String
    override fun `__$getOriginalPosition`(): UTSSourceMapPosition? {
        return UTSSourceMapPosition("FootprintType", "pages/mall/consumer/footprint.uvue", 74, 6)
    }

    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return FootprintTypeReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
