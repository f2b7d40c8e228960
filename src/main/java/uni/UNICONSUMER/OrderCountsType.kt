/*
 * Holds five order counts, total, pending, toship, shipped and review, as Number values. None of
 * them has a default, so callers must supply all five. Through __v_create it can produce a
 * reactive wrapper of itself.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSSourceMapPosition

@Suppress("INTERFACE_EMPTY_BODY", "INVALID_SUPERS")
open class OrderCountsType(
    @JsonNotNull
    open var total: Number,
    @JsonNotNull
    open var pending: Number,
    @JsonNotNull
    open var toship: Number,
    @JsonNotNull
    open var shipped: Number,
    @JsonNotNull
    open var review: Number
) : UTSReactiveObject(), IUTSSourceMap {
    override fun `__$getOriginalPosition`(): UTSSourceMapPosition? {
        return UTSSourceMapPosition("OrderCountsType", "pages/main/profile.uvue", 300, 6);
    }
    /**
     * Returns an OrderCountsTypeReactiveObject built on this instance with the flags it was given.
     */
    open override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return OrderCountsTypeReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip);
    }
}
