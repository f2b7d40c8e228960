/*
 * Wraps a Product so that each field read and write goes through the reactive helpers of
 * io.dcloud.uniapp.vue instead of touching the object directly. Every field is overridden with an
 * accessor pair that works on the wrapped object kept in __v_raw. The getter hands the raw value,
 * the field's key and the readonly and shallow flags to _tRG and returns what it gives back. The
 * setter asks __v_canSet first, then swaps the raw value and reports the old and new values to
 * _tRS. __v_clone makes further wrappers over the same raw object with other flags, so they all
 * share one store of field data.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS
import io.dcloud.uts.UTSArray

/**
 * Being a Product subtype lets the wrapper stand wherever a Product is expected, while
 * IUTSReactive<Product> ties it to the raw type. Each field read through this class goes to
 * __v_raw, not to the values handed to the super constructor.
 */
class ProductReactiveObject : Product, IUTSReactive<Product> {
    /**
     * Every field of __v_raw is passed to the Product constructor in that constructor's order. A
     * field added to Product therefore needs a matching argument here and a matching override
     * below. The four flags are stored as given, with no check and no link between them.
     */
    constructor(__v_raw: Product, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : super(__v_raw.id, __v_raw.category_id, __v_raw.merchant_id, __v_raw.name, __v_raw.subtitle, __v_raw.description, __v_raw.base_price, __v_raw.market_price, __v_raw.cost_price, __v_raw.main_image_url, __v_raw.image_url, __v_raw.image_urls, __v_raw.video_urls, __v_raw.images, __v_raw.sale_count, __v_raw.view_count, __v_raw.total_stock, __v_raw.available_stock, __v_raw.is_hot, __v_raw.is_new, __v_raw.is_featured, __v_raw.status, __v_raw.rating_avg, __v_raw.rating_count, __v_raw.rating, __v_raw.review_count, __v_raw.brand_id, __v_raw.shop_id, __v_raw.tags, __v_raw.attributes, __v_raw.specification, __v_raw.usage, __v_raw.side_effects, __v_raw.precautions, __v_raw.expiry_date, __v_raw.storage_conditions, __v_raw.approval_number, __v_raw.created_at, __v_raw.updated_at, __v_raw.price, __v_raw.original_price, __v_raw.stock, __v_raw.sales, __v_raw.cover, __v_raw.brand_name, __v_raw.category_name, __v_raw.shop_name, __v_raw.merchant_name) {
        // Each accessor below dereferences __v_raw. It keeps a reference to the object passed in,
        // so anyone else holding that Product sees writes made through this wrapper, and the
        // wrapper sees theirs.
        this.__v_raw = __v_raw
        this.__v_skip = __v_skip
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
    }
    /**
     * The wrapped object and the single place where field values live. Every getter reads from it,
     * and every allowed setter writes to it.
     */
    override var __v_raw: Product
    /**
     * Passed to _tRG on each read. The setters never look at it directly; whether a write goes
     * through is left to __v_canSet.
     */
    override var `__v_isReadonly`: Boolean
    /**
     * Sent to _tRG on every read next to the readonly flag. Apart from construction and cloning,
     * nothing else in this class reads it.
     */
    override var `__v_isShallow`: Boolean
    /**
     * Stored and carried into clones only as the caller supplies it; no accessor in this class
     * reads it.
     */
    override var `__v_skip`: Boolean
    /**
     * Builds a fresh wrapper around the same raw object, not a copy of it, and takes all three
     * flags from the arguments instead of from this instance. Example: wrap Product p as A, then
     * call A.__v_clone(true, false, false) to get B. Setting A.price to 12 writes p.price, and a
     * later read of B.price passes 12 to _tRG.
     */
    override fun `__v_clone`(`__v_isReadonly`: Boolean, `__v_isShallow`: Boolean, `__v_skip`: Boolean): ProductReactiveObject {
        return ProductReactiveObject(this.`__v_raw`, `__v_isReadonly`, `__v_isShallow`, `__v_skip`)
    }
    /**
     * A non-null String, so unlike most fields further down its setter cannot be given null. The
     * key string "id" appears three times in this pair: the getter, the guard and the _tRS call.
     * All three must match the property written, or the helpers would be told about the wrong
     * field.
     */
    override var id: String
        get(): String {
            // The current raw value is read here and passed on together with the key and both
            // flags. Callers receive the result of _tRG, not the raw value itself, so every read
            // goes through that helper.
            return _tRG(this.`__v_raw`, "id", this.`__v_raw`.id, this.`__v_isReadonly`, this.`__v_isShallow`)
        }
        set(value: String) {
            // When __v_canSet refuses the key, the setter returns quietly. __v_raw keeps its old
            // value, _tRS is not called, and the caller gets no error or other signal that the
            // write was dropped.
            if (!this.__v_canSet("id")) {
                return
            }
            // The old value has to be captured before the write below. Read afterwards, it would
            // equal the new value, and _tRS would receive the same value twice.
            val rawSet_old: String = this.`__v_raw`.id
            // Writing the raw object first means __v_raw already holds the new value under this
            // key by the time _tRS runs.
            this.`__v_raw`.id = value
            // Worked case: id is "a" and a write of "b" is allowed. rawSet_old becomes "a",
            // __v_raw.id becomes "b", and the call is _tRS(__v_raw, "id", "a", "b"). The call
            // happens even when the new value equals the old one, since this setter makes no
            // comparison.
            _tRS(this.`__v_raw`, "id", rawSet_old, value)
        }
    override var category_id: String
        get(): String {
            return _tRG(this.`__v_raw`, "category_id", this.`__v_raw`.category_id, this.`__v_isReadonly`, this.`__v_isShallow`)
        }
        set(value: String) {
            if (!this.__v_canSet("category_id")) {
                return
            }
            val rawSet_old: String = this.`__v_raw`.category_id
            this.`__v_raw`.category_id = value
            _tRS(this.`__v_raw`, "category_id", rawSet_old, value)
        }
    override var merchant_id: String
        get(): String {
            return _tRG(this.`__v_raw`, "merchant_id", this.`__v_raw`.merchant_id, this.`__v_isReadonly`, this.`__v_isShallow`)
        }
        set(value: String) {
            if (!this.__v_canSet("merchant_id")) {
                return
            }
            val rawSet_old: String = this.`__v_raw`.merchant_id
            this.`__v_raw`.merchant_id = value
            _tRS(this.`__v_raw`, "merchant_id", rawSet_old, value)
        }
    /**
     * To add a field by copying an accessor pair, change the key in the getter, the guard and the
     * _tRS call, and change the raw property in all three places. Missing one would read or report
     * under another field's name.
     */
    override var name: String
        get(): String {
            return _tRG(this.`__v_raw`, "name", this.`__v_raw`.name, this.`__v_isReadonly`, this.`__v_isShallow`)
        }
        set(value: String) {
            if (!this.__v_canSet("name")) {
                return
            }
            val rawSet_old: String = this.`__v_raw`.name
            this.`__v_raw`.name = value
            _tRS(this.`__v_raw`, "name", rawSet_old, value)
        }
    /**
     * The first nullable field. Null is a legal value in both directions. Clearing a subtitle of
     * "x" writes null to __v_raw and calls _tRS(__v_raw, "subtitle", "x", null).
     */
    override var subtitle: String?
        get(): String? {
            return _tRG(this.`__v_raw`, "subtitle", this.`__v_raw`.subtitle, this.`__v_isReadonly`, this.`__v_isShallow`)
        }
        set(value: String?) {
            if (!this.__v_canSet("subtitle")) {
                return
            }
            val rawSet_old: String? = this.`__v_raw`.subtitle
            this.`__v_raw`.subtitle = value
            _tRS(this.`__v_raw`, "subtitle", rawSet_old, value)
        }
    override var description: String?
        get(): String? {
            return _tRG(this.`__v_raw`, "description", this.`__v_raw`.description, this.`__v_isReadonly`, this.`__v_isShallow`)
        }
        set(value: String?) {
            if (!this.__v_canSet("description")) {
                return
            }
            val rawSet_old: String? = this.`__v_raw`.description
            this.`__v_raw`.description = value
            _tRS(this.`__v_raw`, "description", rawSet_old, value)
        }
    /**
     * Prices are typed Number?, and the accessors pass along whatever Number they are given
     * without converting or rounding it. After a write of 9.9, the next read hands 9.9 to _tRG as
     * the raw value.
     */
    override var base_price: Number?
        get(): Number? {
            return _tRG(this.`__v_raw`, "base_price", this.`__v_raw`.base_price, this.`__v_isReadonly`, this.`__v_isShallow`)
        }
        set(value: Number?) {
            if (!this.__v_canSet("base_price")) {
                return
            }
            val rawSet_old: Number? = this.`__v_raw`.base_price
            this.`__v_raw`.base_price = value
            _tRS(this.`__v_raw`, "base_price", rawSet_old, value)
        }
    override var market_price: Number?
        get(): Number? {
            return _tRG(this.`__v_raw`, "market_price", this.`__v_raw`.market_price, this.`__v_isReadonly`, this.`__v_isShallow`)
        }
        set(value: Number?) {
            if (!this.__v_canSet("market_price")) {
                return
            }
            val rawSet_old: Number? = this.`__v_raw`.market_price
            this.`__v_raw`.market_price = value
            _tRS(this.`__v_raw`, "market_price", rawSet_old, value)
        }
    override var cost_price: Number?
        get(): Number? {
            return _tRG(this.`__v_raw`, "cost_price", this.`__v_raw`.cost_price, this.`__v_isReadonly`, this.`__v_isShallow`)
        }
        set(value: Number?) {
            if (!this.__v_canSet("cost_price")) {
                return
            }
            val rawSet_old: Number? = this.`__v_raw`.cost_price
            this.`__v_raw`.cost_price = value
            _tRS(this.`__v_raw`, "cost_price", rawSet_old, value)
        }
    override var main_image_url: String?
        get(): String? {
            return _tRG(this.`__v_raw`, "main_image_url", this.`__v_raw`.main_image_url, this.`__v_isReadonly`, this.`__v_isShallow`)
        }
        set(value: String?) {
            if (!this.__v_canSet("main_image_url")) {
                return
            }
            val rawSet_old: String? = this.`__v_raw`.main_image_url
            this.`__v_raw`.main_image_url = value
            _tRS(this.`__v_raw`, "main_image_url", rawSet_old, value)
        }
    override var image_url: String?
        get(): String? {
            return _tRG(this.`__v_raw`, "image_url", this.`__v_raw`.image_url, this.`__v_isReadonly`, this.`__v_isShallow`)
        }
        set(value: String?) {
            if (!this.__v_canSet("image_url")) {
                return
            }
            val rawSet_old: String? = this.`__v_raw`.image_url
            this.`__v_raw`.image_url = value
            _tRS(this.`__v_raw`, "image_url", rawSet_old, value)
        }
    /**
     * Held as one nullable String, unlike images below, which is an array. Neither accessor parses
     * or splits it.
     */
    override var image_urls: String?
        get(): String? {
            return _tRG(this.`__v_raw`, "image_urls", this.`__v_raw`.image_urls, this.`__v_isReadonly`, this.`__v_isShallow`)
        }
        set(value: String?) {
            if (!this.__v_canSet("image_urls")) {
                return
            }
            val rawSet_old: String? = this.`__v_raw`.image_urls
            this.`__v_raw`.image_urls = value
            _tRS(this.`__v_raw`, "image_urls", rawSet_old, value)
        }
    override var video_urls: String?
        get(): String? {
            return _tRG(this.`__v_raw`, "video_urls", this.`__v_raw`.video_urls, this.`__v_isReadonly`, this.`__v_isShallow`)
        }
        set(value: String?) {
            if (!this.__v_canSet("video_urls")) {
                return
            }
            val rawSet_old: String? = this.`__v_raw`.video_urls
            this.`__v_raw`.video_urls = value
            _tRS(this.`__v_raw`, "video_urls", rawSet_old, value)
        }
    /**
     * Only assigning a whole new array goes through this setter. Changing elements inside the
     * array already held by __v_raw.images does not reach __v_canSet or _tRS from this class. On
     * assignment, the old array reference is what _tRS gets as the old value.
     */
    override var images: UTSArray<String>?
        get(): UTSArray<String>? {
            return _tRG(this.`__v_raw`, "images", this.`__v_raw`.images, this.`__v_isReadonly`, this.`__v_isShallow`)
        }
        set(value: UTSArray<String>?) {
            if (!this.__v_canSet("images")) {
                return
            }
            val rawSet_old: UTSArray<String>? = this.`__v_raw`.images
            this.`__v_raw`.images = value
            _tRS(this.`__v_raw`, "images", rawSet_old, value)
        }
    override var sale_count: Number?
        get(): Number? {
            return _tRG(this.`__v_raw`, "sale_count", this.`__v_raw`.sale_count, this.`__v_isReadonly`, this.`__v_isShallow`)
        }
        set(value: Number?) {
            if (!this.__v_canSet("sale_count")) {
                return
            }
            val rawSet_old: Number? = this.`__v_raw`.sale_count
            this.`__v_raw`.sale_count = value
            _tRS(this.`__v_raw`, "sale_count", rawSet_old, value)
        }
    override var view_count: Number?
        get(): Number? {
            return _tRG(this.`__v_raw`, "view_count", this.`__v_raw`.view_count, this.`__v_isReadonly`, this.`__v_isShallow`)
        }
        set(value: Number?) {
            if (!this.__v_canSet("view_count")) {
                return
            }
            val rawSet_old: Number? = this.`__v_raw`.view_count
            this.`__v_raw`.view_count = value
            _tRS(this.`__v_raw`, "view_count", rawSet_old, value)
        }
    /**
     * total_stock and available_stock are set independently. Writing one neither reads nor adjusts
     * the other, so this class keeps no relation between them.
     */
    override var total_stock: Number?
        get(): Number? {
            return _tRG(this.`__v_raw`, "total_stock", this.`__v_raw`.total_stock, this.`__v_isReadonly`, this.`__v_isShallow`)
        }
        set(value: Number?) {
            if (!this.__v_canSet("total_stock")) {
                return
            }
            val rawSet_old: Number? = this.`__v_raw`.total_stock
            this.`__v_raw`.total_stock = value
            _tRS(this.`__v_raw`, "total_stock", rawSet_old, value)
        }
    override var available_stock: Number?
        get(): Number? {
            return _tRG(this.`__v_raw`, "available_stock", this.`__v_raw`.available_stock, this.`__v_isReadonly`, this.`__v_isShallow`)
        }
        set(value: Number?) {
            if (!this.__v_canSet("available_stock")) {
                return
            }
            val rawSet_old: Number? = this.`__v_raw`.available_stock
            this.`__v_raw`.available_stock = value
            _tRS(this.`__v_raw`, "available_stock", rawSet_old, value)
        }
    /**
     * Boolean? has three states, true, false and null, and the setter passes any of them through.
     * Clearing is_hot to null is an ordinary write, reported to _tRS like the others.
     */
    override var is_hot: Boolean?
        get(): Boolean? {
            return _tRG(this.`__v_raw`, "is_hot", this.`__v_raw`.is_hot, this.`__v_isReadonly`, this.`__v_isShallow`)
        }
        set(value: Boolean?) {
            if (!this.__v_canSet("is_hot")) {
                return
            }
            val rawSet_old: Boolean? = this.`__v_raw`.is_hot
            this.`__v_raw`.is_hot = value
            _tRS(this.`__v_raw`, "is_hot", rawSet_old, value)
        }
    override var is_new: Boolean?
        get(): Boolean? {
            return _tRG(this.`__v_raw`, "is_new", this.`__v_raw`.is_new, this.`__v_isReadonly`, this.`__v_isShallow`)
        }
        set(value: Boolean?) {
            if (!this.__v_canSet("is_new")) {
                return
            }
            val rawSet_old: Boolean? = this.`__v_raw`.is_new
            this.`__v_raw`.is_new = value
            _tRS(this.`__v_raw`, "is_new", rawSet_old, value)
        }
    override var is_featured: Boolean?
        get(): Boolean? {
            return _tRG(this.`__v_raw`, "is_featured", this.`__v_raw`.is_featured, this.`__v_isReadonly`, this.`__v_isShallow`)
        }
        set(value: Boolean?) {
            if (!this.__v_canSet("is_featured")) {
                return
            }
            val rawSet_old: Boolean? = this.`__v_raw`.is_featured
            this.`__v_raw`.is_featured = value
            _tRS(this.`__v_raw`, "is_featured", rawSet_old, value)
        }
    /**
     * status is a bare Number? here. The wrapper applies no range or meaning to it and stores any
     * value that __v_canSet lets through.
     */
    override var status: Number?
        get(): Number? {
            return _tRG(this.`__v_raw`, "status", this.`__v_raw`.status, this.`__v_isReadonly`, this.`__v_isShallow`)
        }
        set(value: Number?) {
            if (!this.__v_canSet("status")) {
                return
            }
            val rawSet_old: Number? = this.`__v_raw`.status
            this.`__v_raw`.status = value
            _tRS(this.`__v_raw`, "status", rawSet_old, value)
        }
    /**
     * rating_avg and rating sit side by side as separate fields, and writing one leaves the other
     * as it was. The same holds for rating_count and review_count below.
     */
    override var rating_avg: Number?
        get(): Number? {
            return _tRG(this.`__v_raw`, "rating_avg", this.`__v_raw`.rating_avg, this.`__v_isReadonly`, this.`__v_isShallow`)
        }
        set(value: Number?) {
            if (!this.__v_canSet("rating_avg")) {
                return
            }
            val rawSet_old: Number? = this.`__v_raw`.rating_avg
            this.`__v_raw`.rating_avg = value
            _tRS(this.`__v_raw`, "rating_avg", rawSet_old, value)
        }
    override var rating_count: Number?
        get(): Number? {
            return _tRG(this.`__v_raw`, "rating_count", this.`__v_raw`.rating_count, this.`__v_isReadonly`, this.`__v_isShallow`)
        }
        set(value: Number?) {
            if (!this.__v_canSet("rating_count")) {
                return
            }
            val rawSet_old: Number? = this.`__v_raw`.rating_count
            this.`__v_raw`.rating_count = value
            _tRS(this.`__v_raw`, "rating_count", rawSet_old, value)
        }
    override var rating: Number?
        get(): Number? {
            return _tRG(this.`__v_raw`, "rating", this.`__v_raw`.rating, this.`__v_isReadonly`, this.`__v_isShallow`)
        }
        set(value: Number?) {
            if (!this.__v_canSet("rating")) {
                return
            }
            val rawSet_old: Number? = this.`__v_raw`.rating
            this.`__v_raw`.rating = value
            _tRS(this.`__v_raw`, "rating", rawSet_old, value)
        }
    override var review_count: Number?
        get(): Number? {
            return _tRG(this.`__v_raw`, "review_count", this.`__v_raw`.review_count, this.`__v_isReadonly`, this.`__v_isShallow`)
        }
        set(value: Number?) {
            if (!this.__v_canSet("review_count")) {
                return
            }
            val rawSet_old: Number? = this.`__v_raw`.review_count
            this.`__v_raw`.review_count = value
            _tRS(this.`__v_raw`, "review_count", rawSet_old, value)
        }
    /**
     * Nullable, unlike the three ids at the top. A brand_id or shop_id may be cleared to null,
     * while id, category_id and merchant_id may not.
     */
    override var brand_id: String?
        get(): String? {
            return _tRG(this.`__v_raw`, "brand_id", this.`__v_raw`.brand_id, this.`__v_isReadonly`, this.`__v_isShallow`)
        }
        set(value: String?) {
            if (!this.__v_canSet("brand_id")) {
                return
            }
            val rawSet_old: String? = this.`__v_raw`.brand_id
            this.`__v_raw`.brand_id = value
            _tRS(this.`__v_raw`, "brand_id", rawSet_old, value)
        }
    override var shop_id: String?
        get(): String? {
            return _tRG(this.`__v_raw`, "shop_id", this.`__v_raw`.shop_id, this.`__v_isReadonly`, this.`__v_isShallow`)
        }
        set(value: String?) {
            if (!this.__v_canSet("shop_id")) {
                return
            }
            val rawSet_old: String? = this.`__v_raw`.shop_id
            this.`__v_raw`.shop_id = value
            _tRS(this.`__v_raw`, "shop_id", rawSet_old, value)
        }
    override var tags: String?
        get(): String? {
            return _tRG(this.`__v_raw`, "tags", this.`__v_raw`.tags, this.`__v_isReadonly`, this.`__v_isShallow`)
        }
        set(value: String?) {
            if (!this.__v_canSet("tags")) {
                return
            }
            val rawSet_old: String? = this.`__v_raw`.tags
            this.`__v_raw`.tags = value
            _tRS(this.`__v_raw`, "tags", rawSet_old, value)
        }
    override var attributes: String?
        get(): String? {
            return _tRG(this.`__v_raw`, "attributes", this.`__v_raw`.attributes, this.`__v_isReadonly`, this.`__v_isShallow`)
        }
        set(value: String?) {
            if (!this.__v_canSet("attributes")) {
                return
            }
            val rawSet_old: String? = this.`__v_raw`.attributes
            this.`__v_raw`.attributes = value
            _tRS(this.`__v_raw`, "attributes", rawSet_old, value)
        }
    override var specification: String?
        get(): String? {
            return _tRG(this.`__v_raw`, "specification", this.`__v_raw`.specification, this.`__v_isReadonly`, this.`__v_isShallow`)
        }
        set(value: String?) {
            if (!this.__v_canSet("specification")) {
                return
            }
            val rawSet_old: String? = this.`__v_raw`.specification
            this.`__v_raw`.specification = value
            _tRS(this.`__v_raw`, "specification", rawSet_old, value)
        }
    override var usage: String?
        get(): String? {
            return _tRG(this.`__v_raw`, "usage", this.`__v_raw`.usage, this.`__v_isReadonly`, this.`__v_isShallow`)
        }
        set(value: String?) {
            if (!this.__v_canSet("usage")) {
                return
            }
            val rawSet_old: String? = this.`__v_raw`.usage
            this.`__v_raw`.usage = value
            _tRS(this.`__v_raw`, "usage", rawSet_old, value)
        }
    override var side_effects: String?
        get(): String? {
            return _tRG(this.`__v_raw`, "side_effects", this.`__v_raw`.side_effects, this.`__v_isReadonly`, this.`__v_isShallow`)
        }
        set(value: String?) {
            if (!this.__v_canSet("side_effects")) {
                return
            }
            val rawSet_old: String? = this.`__v_raw`.side_effects
            this.`__v_raw`.side_effects = value
            _tRS(this.`__v_raw`, "side_effects", rawSet_old, value)
        }
    override var precautions: String?
        get(): String? {
            return _tRG(this.`__v_raw`, "precautions", this.`__v_raw`.precautions, this.`__v_isReadonly`, this.`__v_isShallow`)
        }
        set(value: String?) {
            if (!this.__v_canSet("precautions")) {
                return
            }
            val rawSet_old: String? = this.`__v_raw`.precautions
            this.`__v_raw`.precautions = value
            _tRS(this.`__v_raw`, "precautions", rawSet_old, value)
        }
    override var expiry_date: String?
        get(): String? {
            return _tRG(this.`__v_raw`, "expiry_date", this.`__v_raw`.expiry_date, this.`__v_isReadonly`, this.`__v_isShallow`)
        }
        set(value: String?) {
            if (!this.__v_canSet("expiry_date")) {
                return
            }
            val rawSet_old: String? = this.`__v_raw`.expiry_date
            this.`__v_raw`.expiry_date = value
            _tRS(this.`__v_raw`, "expiry_date", rawSet_old, value)
        }
    override var storage_conditions: String?
        get(): String? {
            return _tRG(this.`__v_raw`, "storage_conditions", this.`__v_raw`.storage_conditions, this.`__v_isReadonly`, this.`__v_isShallow`)
        }
        set(value: String?) {
            if (!this.__v_canSet("storage_conditions")) {
                return
            }
            val rawSet_old: String? = this.`__v_raw`.storage_conditions
            this.`__v_raw`.storage_conditions = value
            _tRS(this.`__v_raw`, "storage_conditions", rawSet_old, value)
        }
    override var approval_number: String?
        get(): String? {
            return _tRG(this.`__v_raw`, "approval_number", this.`__v_raw`.approval_number, this.`__v_isReadonly`, this.`__v_isShallow`)
        }
        set(value: String?) {
            if (!this.__v_canSet("approval_number")) {
                return
            }
            val rawSet_old: String? = this.`__v_raw`.approval_number
            this.`__v_raw`.approval_number = value
            _tRS(this.`__v_raw`, "approval_number", rawSet_old, value)
        }
    /**
     * Timestamps are held as String?, and neither accessor parses them or checks their format.
     */
    override var created_at: String?
        get(): String? {
            return _tRG(this.`__v_raw`, "created_at", this.`__v_raw`.created_at, this.`__v_isReadonly`, this.`__v_isShallow`)
        }
        set(value: String?) {
            if (!this.__v_canSet("created_at")) {
                return
            }
            val rawSet_old: String? = this.`__v_raw`.created_at
            this.`__v_raw`.created_at = value
            _tRS(this.`__v_raw`, "created_at", rawSet_old, value)
        }
    override var updated_at: String?
        get(): String? {
            return _tRG(this.`__v_raw`, "updated_at", this.`__v_raw`.updated_at, this.`__v_isReadonly`, this.`__v_isShallow`)
        }
        set(value: String?) {
            if (!this.__v_canSet("updated_at")) {
                return
            }
            val rawSet_old: String? = this.`__v_raw`.updated_at
            this.`__v_raw`.updated_at = value
            _tRS(this.`__v_raw`, "updated_at", rawSet_old, value)
        }
    /**
     * Worked case for a number field: raising price from 10 to 12 gives rawSet_old 10, sets
     * __v_raw.price to 12, and calls _tRS(__v_raw, "price", 10, 12). A read right afterwards
     * passes 12 to _tRG.
     */
    override var price: Number?
        get(): Number? {
            return _tRG(this.`__v_raw`, "price", this.`__v_raw`.price, this.`__v_isReadonly`, this.`__v_isShallow`)
        }
        set(value: Number?) {
            if (!this.__v_canSet("price")) {
                return
            }
            val rawSet_old: Number? = this.`__v_raw`.price
            this.`__v_raw`.price = value
            _tRS(this.`__v_raw`, "price", rawSet_old, value)
        }
    /**
     * original_price is never compared with price in this class. Either can be set first, and
     * neither write checks the other.
     */
    override var original_price: Number?
        get(): Number? {
            return _tRG(this.`__v_raw`, "original_price", this.`__v_raw`.original_price, this.`__v_isReadonly`, this.`__v_isShallow`)
        }
        set(value: Number?) {
            if (!this.__v_canSet("original_price")) {
                return
            }
            val rawSet_old: Number? = this.`__v_raw`.original_price
            this.`__v_raw`.original_price = value
            _tRS(this.`__v_raw`, "original_price", rawSet_old, value)
        }
    /**
     * stock is stored apart from total_stock and available_stock, and sales apart from sale_count.
     * Writing one member of such a pair does not update the other.
     */
    override var stock: Number?
        get(): Number? {
            return _tRG(this.`__v_raw`, "stock", this.`__v_raw`.stock, this.`__v_isReadonly`, this.`__v_isShallow`)
        }
        set(value: Number?) {
            if (!this.__v_canSet("stock")) {
                return
            }
            val rawSet_old: Number? = this.`__v_raw`.stock
            this.`__v_raw`.stock = value
            _tRS(this.`__v_raw`, "stock", rawSet_old, value)
        }
    override var sales: Number?
        get(): Number? {
            return _tRG(this.`__v_raw`, "sales", this.`__v_raw`.sales, this.`__v_isReadonly`, this.`__v_isShallow`)
        }
        set(value: Number?) {
            if (!this.__v_canSet("sales")) {
                return
            }
            val rawSet_old: Number? = this.`__v_raw`.sales
            this.`__v_raw`.sales = value
            _tRS(this.`__v_raw`, "sales", rawSet_old, value)
        }
    /**
     * cover is independent of main_image_url and image_url. Each of the three keeps whatever was
     * last written to it.
     */
    override var cover: String?
        get(): String? {
            return _tRG(this.`__v_raw`, "cover", this.`__v_raw`.cover, this.`__v_isReadonly`, this.`__v_isShallow`)
        }
        set(value: String?) {
            if (!this.__v_canSet("cover")) {
                return
            }
            val rawSet_old: String? = this.`__v_raw`.cover
            this.`__v_raw`.cover = value
            _tRS(this.`__v_raw`, "cover", rawSet_old, value)
        }
    /**
     * Stored next to brand_id but not tied to it. Changing brand_id leaves brand_name as it was,
     * and the reverse holds too.
     */
    override var brand_name: String?
        get(): String? {
            return _tRG(this.`__v_raw`, "brand_name", this.`__v_raw`.brand_name, this.`__v_isReadonly`, this.`__v_isShallow`)
        }
        set(value: String?) {
            if (!this.__v_canSet("brand_name")) {
                return
            }
            val rawSet_old: String? = this.`__v_raw`.brand_name
            this.`__v_raw`.brand_name = value
            _tRS(this.`__v_raw`, "brand_name", rawSet_old, value)
        }
    override var category_name: String?
        get(): String? {
            return _tRG(this.`__v_raw`, "category_name", this.`__v_raw`.category_name, this.`__v_isReadonly`, this.`__v_isShallow`)
        }
        set(value: String?) {
            if (!this.__v_canSet("category_name")) {
                return
            }
            val rawSet_old: String? = this.`__v_raw`.category_name
            this.`__v_raw`.category_name = value
            _tRS(this.`__v_raw`, "category_name", rawSet_old, value)
        }
    override var shop_name: String?
        get(): String? {
            return _tRG(this.`__v_raw`, "shop_name", this.`__v_raw`.shop_name, this.`__v_isReadonly`, this.`__v_isShallow`)
        }
        set(value: String?) {
            if (!this.__v_canSet("shop_name")) {
                return
            }
            val rawSet_old: String? = this.`__v_raw`.shop_name
            this.`__v_raw`.shop_name = value
            _tRS(this.`__v_raw`, "shop_name", rawSet_old, value)
        }
    /**
     * The last field the constructor passes to super. A new Product field needs its own override
     * after this one, built from the same four steps in the same order: guard, capture old, write
     * raw, report.
     */
    override var merchant_name: String?
        get(): String? {
            return _tRG(this.`__v_raw`, "merchant_name", this.`__v_raw`.merchant_name, this.`__v_isReadonly`, this.`__v_isShallow`)
        }
        set(value: String?) {
            // As with every field, a refused write ends here, with merchant_name unchanged in
            // __v_raw and no call to _tRS.
            if (!this.__v_canSet("merchant_name")) {
                return
            }
            val rawSet_old: String? = this.`__v_raw`.merchant_name
            this.`__v_raw`.merchant_name = value
            // The key here is "merchant_name". Together with rawSet_old and value, it tells _tRS
            // exactly which field of the shared raw object changed, and from what to what.
            _tRS(this.`__v_raw`, "merchant_name", rawSet_old, value)
        }
}
