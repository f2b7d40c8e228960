/*
 * Holds one checkout line item: product and SKU identifiers, name, image, specifications, three
 * prices and a quantity, plus optional shop and merchant fields. Through __v_create it hands out a
 * CheckoutItemTypeReactiveObject wrapper around itself, and it reports a fixed source position
 * naming the checkout page.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSSourceMapPosition

open class CheckoutItemType (
    @JsonNotNull
    open var id: String,
    @JsonNotNull
    open var product_id: String,
    @JsonNotNull
    open var sku_id: String,
    @JsonNotNull
    open var product_name: String,
    @JsonNotNull
    open var product_image: String,
    @JsonNotNull
    open var sku_specifications: Any,
    @JsonNotNull
    open var price: Number,
    @JsonNotNull
    open var original_price: Number,
    @JsonNotNull
    open var member_price: Number,
    @JsonNotNull
    open var quantity: Number,
    open var shop_id: String? = null,
    open var shop_name: String? = null,
    open var merchant_id: String? = null
): UTSReactiveObject(), IUTSSourceMap {
    override fun `__$getOriginalPosition`(): UTSSourceMapPosition? {
        return UTSSourceMapPosition("CheckoutItemType", "pages/mall/consumer/checkout.uvue", 311, 6)
    }

    /**
     * Each call builds a new wrapper around this same instance and passes the three flags through
     * unchanged, so writes made through the wrapper land on this object.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return CheckoutItemTypeReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip);
    }
}
