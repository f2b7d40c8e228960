/*
 * Represents one product entry with id, name, price, image, sales count and merchant id, all of
 * them required and marked JsonNotNull. When the reactivity layer asks for a reactive form,
 * __v_create wraps this same instance in a GuessItemTypeReactiveObject and passes the flags
 * through unchanged.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSSourceMapPosition

open class GuessItemType (
    @JsonNotNull
    open var id: String,
    @JsonNotNull
    open var name: String,
    @JsonNotNull
    open var price: Number,
    @JsonNotNull
    open var image: String,
    @JsonNotNull
    open var sales: Number,
    @JsonNotNull
    open var merchant_id: String,
) : UTSReactiveObject(), IUTSSourceMap {
    override fun `__$getOriginalPosition`(): UTSSourceMapPosition? {
        return UTSSourceMapPosition("GuessItemType", "pages/mall/consumer/search.uvue", 264, 6)
    }

    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return GuessItemTypeReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
