/*
 * Describes a coupon template as a reactive record: identity and name, numeric type and discount
 * settings, per-user and usage limits, an optional merchant, category and product lists, a
 * validity window as start and end strings, a status and a creation time. Non-nullable fields
 * carry @JsonNotNull, while nullable ones may be left out at construction. __v_create hands the
 * instance to CouponTemplateTypeReactiveObject together with the readonly, shallow and skip flags.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSSourceMapPosition

open class CouponTemplateType : UTSReactiveObject, IUTSSourceMap {
    @JsonNotNull
    open var id: String
    @JsonNotNull
    open var name: String
    open var description: String?
    @JsonNotNull
    open var coupon_type: Number
    @JsonNotNull
    open var discount_type: Number
    @JsonNotNull
    open var discount_value: Number
    @JsonNotNull
    open var min_order_amount: Number
    open var max_discount_amount: Number?
    open var total_quantity: Number?
    @JsonNotNull
    open var per_user_limit: Number
    @JsonNotNull
    open var usage_limit: Number
    open var merchant_id: String?
    @JsonNotNull
    open var category_ids: UTSArray<String>
    @JsonNotNull
    open var product_ids: UTSArray<String>
    open var user_type_limit: Number?
    @JsonNotNull
    open var start_time: String
    @JsonNotNull
    open var end_time: String
    @JsonNotNull
    open var status: Number
    @JsonNotNull
    open var created_at: String
    /**
     * Each nullable parameter defaults to null, but because these sit between required ones, a
     * caller who omits one must pass every later argument by name. For example, skipping
     * description means naming coupon_type and each parameter after it.
     */
    constructor(id: String, name: String, description: String? = null, coupon_type: Number, discount_type: Number, discount_value: Number, min_order_amount: Number, max_discount_amount: Number? = null, total_quantity: Number? = null, per_user_limit: Number, usage_limit: Number, merchant_id: String? = null, category_ids: UTSArray<String>, product_ids: UTSArray<String>, user_type_limit: Number? = null, start_time: String, end_time: String, status: Number, created_at: String) : super() {
        this.id = id
        this.name = name
        this.description = description
        this.coupon_type = coupon_type
        this.discount_type = discount_type
        this.discount_value = discount_value
        this.min_order_amount = min_order_amount
        this.max_discount_amount = max_discount_amount
        this.total_quantity = total_quantity
        this.per_user_limit = per_user_limit
        this.usage_limit = usage_limit
        this.merchant_id = merchant_id
        this.category_ids = category_ids
        this.product_ids = product_ids
        this.user_type_limit = user_type_limit
        this.start_time = start_time
        this.end_time = end_time
        this.status = status
        this.created_at = created_at
    }
    override fun `__$getOriginalPosition`(): UTSSourceMapPosition? {
        return UTSSourceMapPosition("CouponTemplateType", "types/mall-types.uts", 180, 13)
    }
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return CouponTemplateTypeReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
