/*
 * Defines a reactive point-exchange product record. id, name, product_type, points_required, stock
 * and status are @JsonNotNull and required. description, image_url and original_price are nullable
 * and default to null, so they may be omitted.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSSourceMapPosition

// 类型定义
open class PointProduct(
    @JsonNotNull open var id: String,
    @JsonNotNull open var name: String,
    open var description: String? = null,
    open var image_url: String? = null,
    @JsonNotNull open var product_type: String,
    @JsonNotNull open var points_required: Number,
    open var original_price: Number? = null,
    @JsonNotNull open var stock: Number,
    @JsonNotNull open var status: Number
) : UTSReactiveObject(), IUTSSourceMap {
    override fun `__$getOriginalPosition`(): UTSSourceMapPosition? {
        return UTSSourceMapPosition("PointProduct", "pages/mall/consumer/points/exchange.uvue", 151, 6)
    }
    /**
     * Wraps this instance in PointProductReactiveObject, passing the given flags unchanged.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return PointProductReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
