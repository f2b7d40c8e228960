/*
 * Wraps a ProductType so that every property read and write goes through the reactive runtime,
 * while the data stays in the wrapped raw object. Each getter passes the raw object, the property
 * key, the current raw value and the readonly and shallow flags to _tRG, and returns its result.
 * Each setter asks __v_canSet whether the key may be written and returns silently if not.
 * Otherwise it saves the old value, stores the new one on the raw object and passes the key, old
 * and new values to _tRS. Instances come from ProductType.__v_create or __v_clone, and all
 * wrappers of one raw object share its state.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS
import io.dcloud.uts.UTSArray

/**
 * Subclasses ProductType, so a wrapper can be used wherever a ProductType is expected. Every data
 * property is overridden, so reads and writes use __v_raw instead of the inherited storage.
 */
class ProductTypeReactiveObject : ProductType, IUTSReactive<ProductType> {
    /**
     * Holds the actual data. Wrappers made by __v_clone point at this same instance, so a write
     * through one wrapper is seen by the others.
     */
    override var __v_raw: ProductType;
    /**
     * All twenty property overrides follow this one pattern and differ only in the key string,
     * which is the property's own name. A new field needs both a ProductType property and a
     * matching override here, or reads of it skip the runtime calls.
     */
    override var id: String
        get() {
            // The stored value is read here and handed to _tRG together with the readonly and
            // shallow flags. The getter returns _tRG's result, not the raw value directly.
            return _tRG(__v_raw, "id", __v_raw.id, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            // When __v_canSet refuses the key, the assignment is dropped without an error, so the
            // caller gets no sign that the value stayed unchanged.
            if (!__v_canSet("id")) {
                return;
            }
            // The old value must be captured before the write below, because _tRS runs after the
            // raw object already holds the new value and receives both.
            val oldValue = __v_raw.id;
            __v_raw.id = value;
            // Called only after a permitted write. For example, setting id from "a" to "b" stores
            // "b" on __v_raw and then passes "id", "a" and "b" here.
            _tRS(__v_raw, "id", oldValue, value);
        }
    override var merchant_id: String
        get() {
            return _tRG(__v_raw, "merchant_id", __v_raw.merchant_id, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("merchant_id")) {
                return;
            }
            val oldValue = __v_raw.merchant_id;
            __v_raw.merchant_id = value;
            _tRS(__v_raw, "merchant_id", oldValue, value);
        }
    override var category_id: String
        get() {
            return _tRG(__v_raw, "category_id", __v_raw.category_id, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("category_id")) {
                return;
            }
            val oldValue = __v_raw.category_id;
            __v_raw.category_id = value;
            _tRS(__v_raw, "category_id", oldValue, value);
        }
    override var name: String
        get() {
            return _tRG(__v_raw, "name", __v_raw.name, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("name")) {
                return;
            }
            val oldValue = __v_raw.name;
            __v_raw.name = value;
            _tRS(__v_raw, "name", oldValue, value);
        }
    override var description: String?
        get() {
            return _tRG(__v_raw, "description", __v_raw.description, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("description")) {
                return;
            }
            val oldValue = __v_raw.description;
            __v_raw.description = value;
            _tRS(__v_raw, "description", oldValue, value);
        }
    override var images: UTSArray<String>
        get() {
            // The getter leaves __v_raw.images in place and returns whatever _tRG gives for it.
            // How elements behave in shallow versus deep mode is decided by that call.
            return _tRG(__v_raw, "images", __v_raw.images, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("images")) {
                return;
            }
            val oldValue = __v_raw.images;
            __v_raw.images = value;
            _tRS(__v_raw, "images", oldValue, value);
        }
    override var price: Number
        get() {
            return _tRG(__v_raw, "price", __v_raw.price, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("price")) {
                return;
            }
            val oldValue = __v_raw.price;
            __v_raw.price = value;
            _tRS(__v_raw, "price", oldValue, value);
        }
    override var original_price: Number?
        get() {
            // Nullable fields take the same path. Null is passed to _tRG and _tRS like any other
            // value, and setting null counts as a normal write.
            return _tRG(__v_raw, "original_price", __v_raw.original_price, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("original_price")) {
                return;
            }
            val oldValue = __v_raw.original_price;
            __v_raw.original_price = value;
            _tRS(__v_raw, "original_price", oldValue, value);
        }
    override var stock: Number
        get() {
            return _tRG(__v_raw, "stock", __v_raw.stock, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("stock")) {
                return;
            }
            val oldValue = __v_raw.stock;
            __v_raw.stock = value;
            _tRS(__v_raw, "stock", oldValue, value);
        }
    override var sales: Number
        get() {
            return _tRG(__v_raw, "sales", __v_raw.sales, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("sales")) {
                return;
            }
            val oldValue = __v_raw.sales;
            __v_raw.sales = value;
            _tRS(__v_raw, "sales", oldValue, value);
        }
    override var status: Number
        get() {
            return _tRG(__v_raw, "status", __v_raw.status, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("status")) {
                return;
            }
            val oldValue = __v_raw.status;
            __v_raw.status = value;
            _tRS(__v_raw, "status", oldValue, value);
        }
    override var created_at: String
        get() {
            return _tRG(__v_raw, "created_at", __v_raw.created_at, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("created_at")) {
                return;
            }
            val oldValue = __v_raw.created_at;
            __v_raw.created_at = value;
            _tRS(__v_raw, "created_at", oldValue, value);
        }
    override var specification: String?
        get() {
            return _tRG(__v_raw, "specification", __v_raw.specification, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("specification")) {
                return;
            }
            val oldValue = __v_raw.specification;
            __v_raw.specification = value;
            _tRS(__v_raw, "specification", oldValue, value);
        }
    override var usage: String?
        get() {
            return _tRG(__v_raw, "usage", __v_raw.usage, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("usage")) {
                return;
            }
            val oldValue = __v_raw.usage;
            __v_raw.usage = value;
            _tRS(__v_raw, "usage", oldValue, value);
        }
    override var side_effects: String?
        get() {
            return _tRG(__v_raw, "side_effects", __v_raw.side_effects, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("side_effects")) {
                return;
            }
            val oldValue = __v_raw.side_effects;
            __v_raw.side_effects = value;
            _tRS(__v_raw, "side_effects", oldValue, value);
        }
    override var precautions: String?
        get() {
            return _tRG(__v_raw, "precautions", __v_raw.precautions, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("precautions")) {
                return;
            }
            val oldValue = __v_raw.precautions;
            __v_raw.precautions = value;
            _tRS(__v_raw, "precautions", oldValue, value);
        }
    override var expiry_date: String?
        get() {
            return _tRG(__v_raw, "expiry_date", __v_raw.expiry_date, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("expiry_date")) {
                return;
            }
            val oldValue = __v_raw.expiry_date;
            __v_raw.expiry_date = value;
            _tRS(__v_raw, "expiry_date", oldValue, value);
        }
    override var storage_conditions: String?
        get() {
            return _tRG(__v_raw, "storage_conditions", __v_raw.storage_conditions, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("storage_conditions")) {
                return;
            }
            val oldValue = __v_raw.storage_conditions;
            __v_raw.storage_conditions = value;
            _tRS(__v_raw, "storage_conditions", oldValue, value);
        }
    override var approval_number: String?
        get() {
            return _tRG(__v_raw, "approval_number", __v_raw.approval_number, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("approval_number")) {
                return;
            }
            val oldValue = __v_raw.approval_number;
            __v_raw.approval_number = value;
            _tRS(__v_raw, "approval_number", oldValue, value);
        }
    override var tags: UTSArray<String>?
        get() {
            // Unlike images, tags may be null, so the getter can hand null to _tRG and callers
            // must handle a missing tag list.
            return _tRG(__v_raw, "tags", __v_raw.tags, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("tags")) {
                return;
            }
            val oldValue = __v_raw.tags;
            __v_raw.tags = value;
            _tRS(__v_raw, "tags", oldValue, value);
        }
    /**
     * These mode flags are set by the constructor and read by every getter. __v_clone gives a
     * wrapper with different flags over the same data.
     */
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    /**
     * __v_skip is stored and forwarded by __v_clone, but no property accessor in this class reads
     * it.
     */
    override var __v_skip: Boolean
    /**
     * Builds the new wrapper over the same __v_raw rather than over this wrapper, so wrappers do
     * not nest and the data is not copied.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): ProductTypeReactiveObject {
        return ProductTypeReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip);
    }
    /**
     * The super call needs every ProductType argument, so it receives the raw object's current
     * values. After construction, all reads and writes go through the overrides to __v_raw.
     */
    constructor(__v_raw: ProductType, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : super(__v_raw.id, __v_raw.merchant_id, __v_raw.category_id, __v_raw.name, __v_raw.description, __v_raw.images, __v_raw.price, __v_raw.original_price, __v_raw.stock, __v_raw.sales, __v_raw.status, __v_raw.created_at, __v_raw.specification, __v_raw.usage, __v_raw.side_effects, __v_raw.precautions, __v_raw.expiry_date, __v_raw.storage_conditions, __v_raw.approval_number, __v_raw.tags) {
        // The flags set here are the ones every getter passes to _tRG. Because they are vars,
        // changing them later alters how this wrapper's reads behave.
        this.__v_raw = __v_raw;
        this.__v_isReadonly = __v_isReadonly;
        this.__v_isShallow = __v_isShallow;
        this.__v_skip = __v_skip;
    }
}
