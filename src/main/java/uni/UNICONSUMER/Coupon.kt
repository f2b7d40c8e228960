/*
 * Holds one coupon's title, amount, expiry and id, all as non-null strings, and produces a
 * reactive wrapper of itself on request through __v_create.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSSourceMapPosition

open class Coupon : UTSReactiveObject, IUTSSourceMap {
    @JsonNotNull
    open var title: String
    @JsonNotNull
    open var amount: String
    @JsonNotNull
    open var expiry: String
    @JsonNotNull
    open var id: String
    constructor(title: String, amount: String, expiry: String, id: String) : super() {
        this.title = title
        this.amount = amount
        this.expiry = expiry
        this.id = id
    }
    override fun `__$getOriginalPosition`(): UTSSourceMapPosition? {
        return UTSSourceMapPosition("Coupon", "pages/mall/consumer/coupons.uvue", 29, 6)
    }
    /**
     * The wrapper keeps a reference to this same instance, so writes made through it change this
     * object's fields.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return CouponReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
