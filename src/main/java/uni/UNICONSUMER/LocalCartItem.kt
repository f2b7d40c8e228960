/*
 * Describes one cart entry as a reactive data class. It holds shop, product, SKU and merchant
 * identifiers, display text, three prices, a quantity and a selection flag that defaults to false.
 * Reactive wrapping is handed to LocalCartItemReactiveObject through __v_create.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSSourceMapPosition

open class LocalCartItem (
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
    open var originalPrice: Number,
    @JsonNotNull
    open var memberPrice: Number,
    @JsonNotNull
    open var image: String,
    @JsonNotNull
    open var spec: String,
    @JsonNotNull
    open var quantity: Number,
    @JsonNotNull
    open var selected: Boolean = false,
    @JsonNotNull
    open var productId: String,
    @JsonNotNull
    open var skuId: String,
    @JsonNotNull
    open var merchantId: String,
    ) : UTSReactiveObject(), IUTSSourceMap {
    override fun `__$getOriginalPosition`(): UTSSourceMapPosition? {
        return UTSSourceMapPosition("LocalCartItem", "pages/main/cart.uvue", 188, 6)
    }
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        // The wrapper is built around this very instance, so reads and writes made through it land
        // in these fields.
        return LocalCartItemReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
