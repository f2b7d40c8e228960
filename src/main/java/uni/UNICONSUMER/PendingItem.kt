/*
 * Defines a reactive pending-item record with five String fields. Each field is marked
 * @JsonNotNull and none has a default, so every value must be supplied at construction.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSSourceMapPosition

open class PendingItem(
    @JsonNotNull open var order_id: String,
    @JsonNotNull open var product_id: String,
    @JsonNotNull open var product_name: String,
    @JsonNotNull open var product_image: String,
    @JsonNotNull open var order_time: String
) : UTSReactiveObject(), IUTSSourceMap {
    override fun `__$getOriginalPosition`(): UTSSourceMapPosition? {
        return UTSSourceMapPosition("PendingItem", "pages/mall/consumer/my-reviews.uvue", 150, 6)
    }
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return PendingItemReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
