/*
 * Holds one category entry made of five text fields: id, name, icon, description and color, each
 * marked @JsonNotNull. __v_create builds a LocalCategoryReactiveObject around this instance for
 * reactive access.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSSourceMapPosition

open class LocalCategory (
    @JsonNotNull
    open var id: String,
    @JsonNotNull
    open var name: String,
    @JsonNotNull
    open var icon: String,
    @JsonNotNull
    open var description: String,
    @JsonNotNull
    open var color: String,
    ) : UTSReactiveObject(), IUTSSourceMap {
    override fun `__$getOriginalPosition`(): UTSSourceMapPosition? {
        return UTSSourceMapPosition("LocalCategory", "pages/main/category.uvue", 133, 6)
    }
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        // The wrapper receives this instance itself, not a copy.
        return LocalCategoryReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
