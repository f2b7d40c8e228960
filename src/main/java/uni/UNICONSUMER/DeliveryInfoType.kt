/*
 * Holds a shipment's tracking number and carrier name as a reactive record. Its open properties
 * let the wrapper from __v_create route every access to this instance.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSSourceMapPosition

open class DeliveryInfoType (@JsonNotNull
    open var tracking_no: String, @JsonNotNull
    open var carrier_name: String): UTSReactiveObject(), IUTSSourceMap {
    override fun `__$getOriginalPosition`(): UTSSourceMapPosition? {
        return UTSSourceMapPosition("DeliveryInfoType", "pages/mall/consumer/order-detail.uvue", 212, 6)
    }
    /**
     * Repeated calls yield distinct wrappers that share this one instance.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        val clone = DeliveryInfoTypeReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
        return clone
    }
}
