/*
 * Describes one product record, where id, category_id, merchant_id and name are required strings
 * marked @JsonNotNull. Every other field is nullable and defaults to null, covering prices, stock,
 * ratings, media, tags, medicine-style details and display names. Because the class extends
 * UTSReactiveObject, the runtime can call __v_create to get a ProductReactiveObject that wraps
 * this instance with the requested readonly, shallow and skip flags. __$getOriginalPosition
 * reports a fixed source-map position for the type.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSSourceMapPosition

/**
 * Several fields seem to overlap, such as price with base_price, stock with total_stock and rating
 * with rating_avg, but nothing here syncs them, so each is set separately.
 */
open class Product (
    @JsonNotNull
    open var id: String,
    @JsonNotNull
    open var category_id: String,
    @JsonNotNull
    open var merchant_id: String,
    @JsonNotNull
    open var name: String,
    open var subtitle: String? = null,
    open var description: String? = null,
    open var base_price: Number? = null,
    open var market_price: Number? = null,
    open var cost_price: Number? = null,
    open var main_image_url: String? = null,
    open var image_url: String? = null,
    open var image_urls: String? = null,
    open var video_urls: String? = null,
    open var images: UTSArray<String>? = null,
    open var sale_count: Number? = null,
    open var view_count: Number? = null,
    open var total_stock: Number? = null,
    open var available_stock: Number? = null,
    open var is_hot: Boolean? = null,
    open var is_new: Boolean? = null,
    open var is_featured: Boolean? = null,
    open var status: Number? = null,
    open var rating_avg: Number? = null,
    open var rating_count: Number? = null,
    open var rating: Number? = null,
    open var review_count: Number? = null,
    open var brand_id: String? = null,
    open var shop_id: String? = null,
    open var tags: String? = null,
    open var attributes: String? = null,
    open var specification: String? = null,
    open var usage: String? = null,
    open var side_effects: String? = null,
    open var precautions: String? = null,
    open var expiry_date: String? = null,
    open var storage_conditions: String? = null,
    open var approval_number: String? = null,
    open var created_at: String? = null,
    open var updated_at: String? = null,
    open var price: Number? = null,
    open var original_price: Number? = null,
    open var stock: Number? = null,
    open var sales: Number? = null,
    open var cover: String? = null,
    open var brand_name: String? = null,
    open var category_name: String? = null,
    open var shop_name: String? = null,
    open var merchant_name: String? = null
) : UTSReactiveObject(), IUTSSourceMap {
    // The position is a constant, so it stays the same for every instance and field value.
    override fun `__$getOriginalPosition`(): UTSSourceMapPosition? {
        return UTSSourceMapPosition("Product", "utils/supabaseService.uts", 201, 13);
    }
    // The wrapper is given this instance itself as its raw object, so changes made through the
    // wrapper land on this Product.
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return ProductReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip);
    }
}
