/*
 * Holds one followed shop record as a reactive-capable data object, with required identifiers,
 * name, rating and sales count plus an optional logo and description; __v_create wraps it in a
 * FollowedShopReactiveObject.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSSourceMapPosition

open class FollowedShop: UTSReactiveObject, IUTSSourceMap {
    @JsonNotNull
    open var id: String
    @JsonNotNull
    open var merchant_id: String
    @JsonNotNull
    open var shop_name: String
    open var shop_logo: String? = null
    open var description: String? = null
    @JsonNotNull
    open var rating_avg: Number
    @JsonNotNull
    open var total_sales: Number
    constructor(id: String, merchant_id: String, shop_name: String, shop_logo: String? = null, description: String? = null, rating_avg: Number, total_sales: Number) {
        this.id = id
        this.merchant_id = merchant_id
        this.shop_name = shop_name
        this.shop_logo = shop_logo
        this.description = description
        this.rating_avg = rating_avg
        this.total_sales = total_sales
    }
    override fun `__$getOriginalPosition`(): UTSSourceMapPosition? {
        return UTSSourceMapPosition("FollowedShop", "pages/mall/consumer/subscription/followed-shops.uvue", 37, 6)
    }
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return FollowedShopReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
