/*
 * Wraps a MerchantType record so that reads and writes of its twelve properties go through the
 * uni-app reactive helpers instead of touching the record directly. The wrapped record sits in
 * __v_raw, and every property accessor forwards to it. Getters pass the raw record, the property
 * key, its current value and the readonly and shallow flags to _tRG, and return its result.
 * Setters ask __v_canSet first, then swap the value on the raw record and report the old and new
 * values to _tRS. __v_clone builds another wrapper over the same record with different flags.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

/**
 * The base constructor is given the raw record's field values as read at construction time; after
 * that, each overridden property below reads and writes __v_raw, so later changes to the raw
 * record show through the wrapper.
 */
class MerchantTypeReactiveObject(__v_raw: MerchantType, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : MerchantType(__v_raw.id, __v_raw.user_id, __v_raw.shop_name, __v_raw.shop_logo, __v_raw.shop_banner, __v_raw.shop_description, __v_raw.contact_name, __v_raw.contact_phone, __v_raw.shop_status, __v_raw.rating, __v_raw.total_sales, __v_raw.created_at), IUTSReactive<MerchantType> {
    override var __v_raw: MerchantType
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    override var __v_skip: Boolean
    /**
     * Returns a new wrapper around the same raw record with only the flags changed, so a write
     * through either wrapper lands on one shared MerchantType.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): MerchantTypeReactiveObject {
        return MerchantTypeReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var id: String
        get() {
            // The key string matches the property name. The same literal goes to _tRG here and to
            // __v_canSet and _tRS in the setter, and every property below follows this pattern.
            return _tRG(__v_raw, "id", __v_raw.id, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            // When __v_canSet rejects the key, the setter returns without writing or calling _tRS,
            // so the record keeps its old value and no exception is raised.
            if (!this.__v_canSet("id")) {
                return;
            }
            // The old value is captured before the write because _tRS needs both values; reading
            // it afterwards would pass the new value twice.
            val oldValue = this.__v_raw.id;
            this.__v_raw.id = value;
            _tRS(__v_raw, "id", oldValue, value);
        }
    override var user_id: String
        get() {
            return _tRG(__v_raw, "user_id", __v_raw.user_id, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("user_id")) {
                return;
            }
            val oldValue = this.__v_raw.user_id;
            this.__v_raw.user_id = value;
            _tRS(__v_raw, "user_id", oldValue, value);
        }
    override var shop_name: String
        get() {
            return _tRG(__v_raw, "shop_name", __v_raw.shop_name, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("shop_name")) {
                return;
            }
            val oldValue = this.__v_raw.shop_name;
            this.__v_raw.shop_name = value;
            _tRS(__v_raw, "shop_name", oldValue, value);
        }
    /**
     * Nullable, like shop_banner and shop_description: a null is stored and passed to _tRS as it
     * is, with no defaulting.
     */
    override var shop_logo: String?
        get() {
            return _tRG(__v_raw, "shop_logo", __v_raw.shop_logo, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("shop_logo")) {
                return;
            }
            val oldValue = this.__v_raw.shop_logo;
            this.__v_raw.shop_logo = value;
            _tRS(__v_raw, "shop_logo", oldValue, value);
        }
    override var shop_banner: String?
        get() {
            return _tRG(__v_raw, "shop_banner", __v_raw.shop_banner, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("shop_banner")) {
                return;
            }
            val oldValue = this.__v_raw.shop_banner;
            this.__v_raw.shop_banner = value;
            _tRS(__v_raw, "shop_banner", oldValue, value);
        }
    override var shop_description: String?
        get() {
            return _tRG(__v_raw, "shop_description", __v_raw.shop_description, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("shop_description")) {
                return;
            }
            val oldValue = this.__v_raw.shop_description;
            this.__v_raw.shop_description = value;
            _tRS(__v_raw, "shop_description", oldValue, value);
        }
    override var contact_name: String
        get() {
            return _tRG(__v_raw, "contact_name", __v_raw.contact_name, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("contact_name")) {
                return;
            }
            val oldValue = this.__v_raw.contact_name;
            this.__v_raw.contact_name = value;
            _tRS(__v_raw, "contact_name", oldValue, value);
        }
    override var contact_phone: String
        get() {
            return _tRG(__v_raw, "contact_phone", __v_raw.contact_phone, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("contact_phone")) {
                return;
            }
            val oldValue = this.__v_raw.contact_phone;
            this.__v_raw.contact_phone = value;
            _tRS(__v_raw, "contact_phone", oldValue, value);
        }
    /**
     * Declared as Number, so whatever numeric subtype the caller assigns is stored unchanged;
     * rating and total_sales behave the same way.
     */
    override var shop_status: Number
        get() {
            return _tRG(__v_raw, "shop_status", __v_raw.shop_status, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("shop_status")) {
                return;
            }
            val oldValue = this.__v_raw.shop_status;
            this.__v_raw.shop_status = value;
            _tRS(__v_raw, "shop_status", oldValue, value);
        }
    override var rating: Number
        get() {
            return _tRG(__v_raw, "rating", __v_raw.rating, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("rating")) {
                return;
            }
            // Example: if rating is 4.5 and 4.8 is assigned, oldValue is 4.5, the raw record then
            // holds 4.8, and _tRS receives (raw, "rating", 4.5, 4.8). _tRS is called even when
            // both values are equal, since nothing here compares them.
            val oldValue = this.__v_raw.rating;
            this.__v_raw.rating = value;
            _tRS(__v_raw, "rating", oldValue, value);
        }
    override var total_sales: Number
        get() {
            return _tRG(__v_raw, "total_sales", __v_raw.total_sales, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("total_sales")) {
                return;
            }
            val oldValue = this.__v_raw.total_sales;
            this.__v_raw.total_sales = value;
            _tRS(__v_raw, "total_sales", oldValue, value);
        }
    override var created_at: String
        get() {
            return _tRG(__v_raw, "created_at", __v_raw.created_at, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("created_at")) {
                return;
            }
            val oldValue = this.__v_raw.created_at;
            this.__v_raw.created_at = value;
            _tRS(__v_raw, "created_at", oldValue, value);
        }
    init {
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
}
