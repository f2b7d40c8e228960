/*
 * Wraps a CouponTemplateType so that its nineteen properties are read and written through a raw
 * instance held in __v_raw, not through fields of its own. Getters pass the property key, the
 * current raw value and the readonly and shallow flags to _tRG and return what it gives back.
 * Setters first ask __v_canSet, then save the old value, write the raw object and last report key,
 * old value and new value to _tRS. Instances come from the constructor or from __v_clone, and a
 * clone keeps the same raw object as its source, so a change made through one is seen through the
 * other.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS
import io.dcloud.uts.UTSArray

/**
 * The four __v_ fields are the only state this wrapper owns; every coupon value it exposes lives
 * in __v_raw.
 */
class CouponTemplateTypeReactiveObject : CouponTemplateType, IUTSReactive<CouponTemplateType> {
    override var __v_raw: CouponTemplateType;
    override var __v_isReadonly: Boolean;
    override var __v_isShallow: Boolean;
    override var __v_skip: Boolean;
    /**
     * The base constructor demands every value, so each is read from __v_raw; after that the
     * overridden accessors below never touch the base and go straight to __v_raw.
     */
    constructor(__v_raw: CouponTemplateType, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : super(__v_raw.id, __v_raw.name, __v_raw.description, __v_raw.coupon_type, __v_raw.discount_type, __v_raw.discount_value, __v_raw.min_order_amount, __v_raw.max_discount_amount, __v_raw.total_quantity, __v_raw.per_user_limit, __v_raw.usage_limit, __v_raw.merchant_id, __v_raw.category_ids, __v_raw.product_ids, __v_raw.user_type_limit, __v_raw.start_time, __v_raw.end_time, __v_raw.status, __v_raw.created_at) {
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
    /**
     * Only the flags differ: the clone wraps the same __v_raw, so a write made through the
     * original shows up when read through, for example, a readonly clone.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): CouponTemplateTypeReactiveObject {
        return CouponTemplateTypeReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var id: String
        get() {
            // The raw value is fetched anew on each read, so the result follows later writes, and
            // both flags go along so the result can depend on how this wrapper was made.
            return _tRG(__v_raw, "id", __v_raw.id, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            // When __v_canSet refuses, the assignment is dropped quietly: no exception, no write
            // to __v_raw and no _tRS call. The same guard opens every setter in this class.
            if (!__v_canSet("id")) {
                return
            }
            // The old value must be read before the write, or _tRS would get the new value twice;
            // renaming id from "a1" to "b2" ends in _tRS(__v_raw, "id", "a1", "b2").
            val oldValue = __v_raw.id
            __v_raw.id = value
            // _tRS runs only once __v_raw already holds the new value, so a read of __v_raw made
            // during that call sees the update.
            _tRS(__v_raw, "id", oldValue, value)
        }
    override var name: String
        get() {
            return _tRG(__v_raw, "name", __v_raw.name, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("name")) {
                return
            }
            val oldValue = __v_raw.name
            __v_raw.name = value
            _tRS(__v_raw, "name", oldValue, value)
        }
    override var description: String?
        get() {
            return _tRG(__v_raw, "description", __v_raw.description, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("description")) {
                return
            }
            // Null is stored and reported like any other value; clearing a description passes the
            // old text as oldValue and null as value.
            val oldValue = __v_raw.description
            __v_raw.description = value
            _tRS(__v_raw, "description", oldValue, value)
        }
    override var coupon_type: Number
        get() {
            return _tRG(__v_raw, "coupon_type", __v_raw.coupon_type, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("coupon_type")) {
                return
            }
            val oldValue = __v_raw.coupon_type
            __v_raw.coupon_type = value
            _tRS(__v_raw, "coupon_type", oldValue, value)
        }
    override var discount_type: Number
        get() {
            return _tRG(__v_raw, "discount_type", __v_raw.discount_type, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("discount_type")) {
                return
            }
            val oldValue = __v_raw.discount_type
            __v_raw.discount_type = value
            _tRS(__v_raw, "discount_type", oldValue, value)
        }
    override var discount_value: Number
        get() {
            return _tRG(__v_raw, "discount_value", __v_raw.discount_value, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("discount_value")) {
                return
            }
            val oldValue = __v_raw.discount_value
            __v_raw.discount_value = value
            _tRS(__v_raw, "discount_value", oldValue, value)
        }
    override var min_order_amount: Number
        get() {
            return _tRG(__v_raw, "min_order_amount", __v_raw.min_order_amount, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("min_order_amount")) {
                return
            }
            val oldValue = __v_raw.min_order_amount
            __v_raw.min_order_amount = value
            _tRS(__v_raw, "min_order_amount", oldValue, value)
        }
    override var max_discount_amount: Number?
        get() {
            return _tRG(__v_raw, "max_discount_amount", __v_raw.max_discount_amount, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("max_discount_amount")) {
                return
            }
            val oldValue = __v_raw.max_discount_amount
            // Null is accepted here as a value of its own, with no check against discount_value or
            // min_order_amount.
            __v_raw.max_discount_amount = value
            _tRS(__v_raw, "max_discount_amount", oldValue, value)
        }
    override var total_quantity: Number?
        get() {
            return _tRG(__v_raw, "total_quantity", __v_raw.total_quantity, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("total_quantity")) {
                return
            }
            val oldValue = __v_raw.total_quantity
            __v_raw.total_quantity = value
            _tRS(__v_raw, "total_quantity", oldValue, value)
        }
    override var per_user_limit: Number
        get() {
            return _tRG(__v_raw, "per_user_limit", __v_raw.per_user_limit, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("per_user_limit")) {
                return
            }
            val oldValue = __v_raw.per_user_limit
            __v_raw.per_user_limit = value
            _tRS(__v_raw, "per_user_limit", oldValue, value)
        }
    override var usage_limit: Number
        get() {
            return _tRG(__v_raw, "usage_limit", __v_raw.usage_limit, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("usage_limit")) {
                return
            }
            val oldValue = __v_raw.usage_limit
            __v_raw.usage_limit = value
            _tRS(__v_raw, "usage_limit", oldValue, value)
        }
    override var merchant_id: String?
        get() {
            return _tRG(__v_raw, "merchant_id", __v_raw.merchant_id, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("merchant_id")) {
                return
            }
            val oldValue = __v_raw.merchant_id
            __v_raw.merchant_id = value
            _tRS(__v_raw, "merchant_id", oldValue, value)
        }
    override var category_ids: UTSArray<String>
        get() {
            return _tRG(__v_raw, "category_ids", __v_raw.category_ids, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("category_ids")) {
                return
            }
            // Assignment swaps the whole array reference and passes the replaced array to _tRS as
            // oldValue; changes made inside an array obtained from the getter do not go through
            // this setter.
            val oldValue = __v_raw.category_ids
            __v_raw.category_ids = value
            _tRS(__v_raw, "category_ids", oldValue, value)
        }
    override var product_ids: UTSArray<String>
        get() {
            return _tRG(__v_raw, "product_ids", __v_raw.product_ids, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("product_ids")) {
                return
            }
            // Same whole-array replacement as category_ids: the previous array reference, not a
            // copy, is reported as oldValue.
            val oldValue = __v_raw.product_ids
            __v_raw.product_ids = value
            _tRS(__v_raw, "product_ids", oldValue, value)
        }
    override var user_type_limit: Number?
        get() {
            return _tRG(__v_raw, "user_type_limit", __v_raw.user_type_limit, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("user_type_limit")) {
                return
            }
            val oldValue = __v_raw.user_type_limit
            __v_raw.user_type_limit = value
            _tRS(__v_raw, "user_type_limit", oldValue, value)
        }
    override var start_time: String
        get() {
            return _tRG(__v_raw, "start_time", __v_raw.start_time, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("start_time")) {
                return
            }
            val oldValue = __v_raw.start_time
            __v_raw.start_time = value
            _tRS(__v_raw, "start_time", oldValue, value)
        }
    override var end_time: String
        get() {
            return _tRG(__v_raw, "end_time", __v_raw.end_time, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("end_time")) {
                return
            }
            val oldValue = __v_raw.end_time
            __v_raw.end_time = value
            _tRS(__v_raw, "end_time", oldValue, value)
        }
    override var status: Number
        get() {
            return _tRG(__v_raw, "status", __v_raw.status, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("status")) {
                return
            }
            val oldValue = __v_raw.status
            // No equality check is made: setting status to the value it already holds still writes
            // __v_raw and still calls _tRS.
            __v_raw.status = value
            _tRS(__v_raw, "status", oldValue, value)
        }
    override var created_at: String
        get() {
            return _tRG(__v_raw, "created_at", __v_raw.created_at, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("created_at")) {
                return
            }
            // Like every other field here, created_at has a public setter; only __v_canSet decides
            // whether a change goes through.
            val oldValue = __v_raw.created_at
            __v_raw.created_at = value
            _tRS(__v_raw, "created_at", oldValue, value)
        }
}
