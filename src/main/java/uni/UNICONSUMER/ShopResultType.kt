/*
 * Describes one shop in search results by id, name, logo and product count, and can be wrapped in
 * a reactive view.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSSourceMapPosition

open class ShopResultType (
    @JsonNotNull
    open var id: String,
    @JsonNotNull
    open var name: String,
    @JsonNotNull
    open var logo: String,
    @JsonNotNull
    open var productCount: Number
    ): UTSReactiveObject(), IUTSSourceMap {
    override fun `__$getOriginalPosition`(): UTSSourceMapPosition? {
        return UTSSourceMapPosition("ShopResultType", "pages/mall/consumer/search.uvue", 284, 6)
    }
    /**
     * Builds a wrapper around this very instance with the given readonly, shallow and skip flags,
     * so writes through the wrapper land here.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return ShopResultTypeReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
