/*
 * Holds a user coupon as a reactive object with a required id and an optional template. __v_create
 * hands out a wrapper that routes field access through reactivity hooks.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSSourceMapPosition

open class UserCouponType (
    @JsonNotNull
    open var id: String,
    open var template: CouponTemplateType__1? = null,
): UTSReactiveObject(), IUTSSourceMap {

    override fun `__$getOriginalPosition`(): UTSSourceMapPosition? {
        return UTSSourceMapPosition("UserCouponType", "pages/mall/consumer/checkout.uvue", 347, 6)
    }

    /**
     * Each call builds a new wrapper around this same instance, so writes made through any wrapper
     * land on this object.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return UserCouponTypeReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
