/*
 * Models one brand with four mutable string fields, a fixed source-position lookup, and a factory
 * that wraps it in BrandReactiveObject.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSSourceMapPosition

open class Brand (
    @JsonNotNull
    open var id: String,
    @JsonNotNull
    open var name: String,
    @JsonNotNull
    open var logo_url: String,
    @JsonNotNull
    open var description: String
): UTSReactiveObject(), IUTSSourceMap {
    override fun `__$getOriginalPosition`(): UTSSourceMapPosition? {
        return UTSSourceMapPosition("Brand", "utils/supabaseService.uts", 184, 13);
    }
    /**
     * The wrapper takes this instance as its raw object, so its writes change this object.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject = BrandReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    init{
    }
}
