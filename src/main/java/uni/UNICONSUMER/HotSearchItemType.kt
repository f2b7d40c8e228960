/*
 * Holds one search keyword and a hot flag. When a reactive form is requested, __v_create wraps
 * this instance in a HotSearchItemTypeReactiveObject.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSSourceMapPosition

open class HotSearchItemType (
    @JsonNotNull
    open var keyword: String,
    @JsonNotNull
    open var hot: Boolean = false,
) : UTSReactiveObject(), IUTSSourceMap {
    override fun `__$getOriginalPosition`(): UTSSourceMapPosition? {
        return UTSSourceMapPosition("HotSearchItemType", "pages/mall/consumer/search.uvue", 259, 6)
    }

    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return HotSearchItemTypeReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
