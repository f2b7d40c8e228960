/*
 * Holds one favorited product entry as a reactive-capable data object, and __v_create hands back a
 * FavoriteTypeReactiveObject that wraps this very instance.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSSourceMapPosition

open class FavoriteType: UTSReactiveObject, IUTSSourceMap {
    @JsonNotNull
    open var id: String
    @JsonNotNull
    open var name: String
    @JsonNotNull
    open var price: Number
    @JsonNotNull
    open var main_image_url: String
    @JsonNotNull
    open var merchant_id: String
    @JsonNotNull
    open var selected: Boolean
    /**
     * selected defaults to false, so a newly built entry starts unselected unless the caller
     * passes true.
     */
    constructor(id: String, name: String, price: Number, main_image_url: String, merchant_id: String, selected: Boolean = false) {
        this.id = id
        this.name = name
        this.price = price
        this.main_image_url = main_image_url
        this.merchant_id = merchant_id
        this.selected = selected
    }
    /**
     * Reports a source position naming the type and the favorites.uvue page path.
     */
    override fun `__$getOriginalPosition`(): UTSSourceMapPosition? {
        return UTSSourceMapPosition("FavoriteType", "pages/mall/consumer/favorites.uvue", 67, 6)
    }
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return FavoriteTypeReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
