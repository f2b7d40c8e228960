/*
 * Holds three coupon template values (name, discount value and minimum order amount), each marked
 * @JsonNotNull, and builds a reactive wrapper around itself on request.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSSourceMapPosition

@Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
open class CouponTemplateType__1 : UTSReactiveObject, IUTSSourceMap {
    @JsonNotNull
    open var name: String
    @JsonNotNull
    open var discount_value: Number
    @JsonNotNull
    open var min_order_amount: Number
    constructor(name: String, discount_value: Number, min_order_amount: Number) : super() {
        this.name = name
        this.discount_value = discount_value
        this.min_order_amount = min_order_amount
    }
    override fun `__$getOriginalPosition`(): UTSSourceMapPosition? {
        return UTSSourceMapPosition("CouponTemplateType", "pages/mall/consumer/checkout.uvue", 341, 6)
    }
    /**
     * Each call makes a new wrapper around this same instance, so writes through any of them land
     * here.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return CouponTemplateType__1ReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
