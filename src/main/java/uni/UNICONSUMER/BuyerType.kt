/*
 * Models one buyer entry, holding a buyer's id, name, quantity and creation-time string, as a
 * reactive object with a fixed source-position lookup and a factory that wraps it in
 * BuyerTypeReactiveObject.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSSourceMapPosition

open class BuyerType (
    @JsonNotNull
    open var id: String,
    @JsonNotNull
    open var buyer_id: String,
    @JsonNotNull
    open var buyer_name: String,
    @JsonNotNull
    open var quantity: Number,
    @JsonNotNull
    open var created_at: String
): UTSReactiveObject(), IUTSSourceMap {
    override fun `__$getOriginalPosition`(): UTSSourceMapPosition? {
        return UTSSourceMapPosition("BuyerType", "pages/mall/consumer/share/detail.uvue", 113, 6);
    }
    /**
     * Passes this instance as the raw object, so writes made through the wrapper change it.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject = BuyerTypeReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    init{
    }
}
