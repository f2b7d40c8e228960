/*
 * A recommended product record whose eight fields are all marked non-null, with a numeric price
 * next to shop, SKU and merchant identifiers. It reports a fixed source-map position in the cart
 * page and can be wrapped for reactivity.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSSourceMapPosition

open class RecommendProduct (
    @JsonNotNull
    open var id: String,
    @JsonNotNull
    open var shopId: String,
    @JsonNotNull
    open var shopName: String,
    @JsonNotNull
    open var name: String,
    @JsonNotNull
    open var price: Number,
    @JsonNotNull
    open var image: String,
    @JsonNotNull
    open var skuId: String,
    @JsonNotNull
    open var merchant_id: String
): UTSReactiveObject(), IUTSSourceMap {
    override fun `__$getOriginalPosition`(): UTSSourceMapPosition? {
        return UTSSourceMapPosition("RecommendProduct", "pages/main/cart.uvue", 230, 6)
    }
    /**
     * Hands this very instance to the wrapper, so writes made through the wrapper land in this
     * object.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return RecommendProductReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
