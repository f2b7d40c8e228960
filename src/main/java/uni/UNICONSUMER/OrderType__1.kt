/*
 * Holds four non-null order fields marked for JSON, and can produce a reactive proxy of itself on
 * request.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSSourceMapPosition

open class OrderType__1(
    @JsonNotNull
    open var id: String,
    @JsonNotNull
    open var order_no: String,
    @JsonNotNull
    open var created_at: String,
    @JsonNotNull
    open var merchant_id: String
) : UTSReactiveObject(), IUTSSourceMap {
    /**
     * Returns a fixed position naming OrderType and a page file; the result does not depend on
     * this instance.
     */
    override fun `__$getOriginalPosition`(): UTSSourceMapPosition? {
        return UTSSourceMapPosition("OrderType", "pages/mall/consumer/review.uvue", 153, 6)
    }
    /**
     * Passes this very instance as the proxy's raw object, so writes through the proxy change this
     * object.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return OrderType__1ReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
