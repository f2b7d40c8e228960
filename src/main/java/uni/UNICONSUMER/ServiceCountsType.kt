/*
 * Holds three numeric counts as a reactive object; __v_create wraps this very instance in
 * ServiceCountsTypeReactiveObject, so reads and writes through that wrapper reach these same
 * fields.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSSourceMapPosition

open class ServiceCountsType (
    @JsonNotNull
    open var coupons: Number,
    @JsonNotNull
    open var favorites: Number,
    @JsonNotNull
    open var unreadMessages: Number
): UTSReactiveObject(), IUTSSourceMap {
    /**
     * Returns a constant position built from the type name, the page path, 308 and 6.
     */
    @Suppress("ACCIDENTAL_OVERRIDE")
    override fun `__$getOriginalPosition`(): UTSSourceMapPosition? {
        return UTSSourceMapPosition("ServiceCountsType", "pages/main/profile.uvue", 308, 6)
    }
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return ServiceCountsTypeReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
