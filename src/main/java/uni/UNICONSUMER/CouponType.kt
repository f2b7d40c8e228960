/*
 * Holds one coupon's fields as a reactive record. Every property is open so that the wrapper built
 * by __v_create can override each accessor, and that wrapper reads and writes through this
 * instance rather than a copy of its own.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSSourceMapPosition

open class CouponType (@JsonNotNull
    open var id: String, @JsonNotNull
    open var discount_value: Number, @JsonNotNull
    open var min_order_amount: Number, @JsonNotNull
    open var name: String, @JsonNotNull
    open var start_time: String, @JsonNotNull
    open var end_time: String, @JsonNotNull
    open var status: Number): UTSReactiveObject(), IUTSSourceMap {
    override fun `__$getOriginalPosition`(): UTSSourceMapPosition? {
        return UTSSourceMapPosition("CouponType", "pages/mall/consumer/shop-detail.uvue", 80, 6)
    }
    /**
     * Each call builds a new wrapper around this same instance, so every wrapper sees one shared
     * set of values.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        val clone = CouponTypeReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
        return clone
    }
}
