/*
 * Holds one delivery choice (id, name, price and description) as a reactive record. __v_create
 * wraps this instance, so reads and writes made through the wrapper reach these same fields.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSSourceMapPosition

open class DeliveryOptionType (@JsonNotNull
    open var id: String, @JsonNotNull
    open var name: String, @JsonNotNull
    open var price: Number, @JsonNotNull
    open var description: String): UTSReactiveObject(), IUTSSourceMap {
    /**
     * The position is a constant, so every instance reports the same one.
     */
    override fun `__$getOriginalPosition`(): UTSSourceMapPosition? {
        return UTSSourceMapPosition("DeliveryOptionType", "pages/mall/consumer/checkout.uvue", 327, 6)
    }
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        val clone = DeliveryOptionTypeReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
        return clone
    }
}
