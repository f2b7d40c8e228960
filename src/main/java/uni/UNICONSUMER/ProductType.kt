/*
 * Holds one product record for the mall as a reactive data object, with the required fields marked
 * non-null for JSON and the rest nullable. The constructor copies every argument into the matching
 * property. When a reactive view is requested, __v_create hands the instance to
 * ProductTypeReactiveObject, which keeps this object as its raw store.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSSourceMapPosition

/**
 * Required values come first and optional ones default to null, so callers may leave out any
 * nullable argument. Price, stock, sales and status are plain Number values with no range check
 * here.
 */
open class ProductType(id: String, merchant_id: String, category_id: String, name: String, description: String? = null, images: UTSArray<String>, price: Number, original_price: Number? = null, stock: Number, sales: Number, status: Number, created_at: String, specification: String? = null, usage: String? = null, side_effects: String? = null, precautions: String? = null, expiry_date: String? = null, storage_conditions: String? = null, approval_number: String? = null, tags: UTSArray<String>? = null) : UTSReactiveObject(), IUTSSourceMap {
    @JsonNotNull
    open lateinit var id: String;
    @JsonNotNull
    open lateinit var merchant_id: String;
    @JsonNotNull
    open lateinit var category_id: String;
    @JsonNotNull
    open lateinit var name: String;
    /**
     * Optional text fields start as null and stay null when the argument is omitted.
     */
    open var description: String? = null;
    @JsonNotNull
    open lateinit var images: UTSArray<String>;
    @JsonNotNull
    open lateinit var price: Number;
    open var original_price: Number? = null;
    @JsonNotNull
    open lateinit var stock: Number;
    @JsonNotNull
    open lateinit var sales: Number;
    @JsonNotNull
    open lateinit var status: Number;
    @JsonNotNull
    open lateinit var created_at: String;
    open var specification: String? = null;
    open var usage: String? = null;
    open var side_effects: String? = null;
    open var precautions: String? = null;
    open var expiry_date: String? = null;
    open var storage_conditions: String? = null;
    open var approval_number: String? = null;
    open var tags: UTSArray<String>? = null;
    /**
     * Copies each constructor argument as given. The images and tags arrays are stored by
     * reference, so this object and the caller share the same array.
     */
    init{
        this.id = id;
        this.merchant_id = merchant_id;
        this.category_id = category_id;
        this.name = name;
        this.description = description;
        this.images = images;
        this.price = price;
        this.original_price = original_price;
        this.stock = stock;
        this.sales = sales;
        this.status = status;
        this.created_at = created_at;
        this.specification = specification;
        this.usage = usage;
        this.side_effects = side_effects;
        this.precautions = precautions;
        this.expiry_date = expiry_date;
        this.storage_conditions = storage_conditions;
        this.approval_number = approval_number;
        this.tags = tags;
    }
    /**
     * Builds a wrapper around this instance with the requested readonly, shallow and skip flags.
     * The instance itself stays unwrapped and keeps the data.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return ProductTypeReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip);
    }
    /**
     * Reports the position of the ProductType declaration in types/mall-types.uts, row 70 and
     * column 13, for source-map lookups.
     */
    override fun `__$getOriginalPosition`(): UTSSourceMapPosition? {
        return UTSSourceMapPosition("ProductType", "types/mall-types.uts", 70, 13);
    }
}
