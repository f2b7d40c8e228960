/*
 * Holds one points-exchange entry as a reactive data object: an id, product name, optional image,
 * product type, quantity, points spent, a numeric status, an optional tracking number and a
 * creation time. The constructor copies each argument into its field. __v_create wraps this
 * instance in an ExchangeRecordReactiveObject, which reads and writes these fields through the
 * wrapper.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSSourceMapPosition

@Suppress("USELESS_CAST", "UNUSED", "UNCHECKED_CAST")
open class ExchangeRecord : UTSReactiveObject, IUTSSourceMap {
    /**
     * Fields marked JsonNotNull are the non-nullable ones. product_image and tracking_no are
     * nullable and default to null in the constructor.
     */
    @field:JsonNotNull
    open var id: String
    @field:JsonNotNull
    open var product_name: String
    open var product_image: String?
    @field:JsonNotNull
    open var product_type: String
    @field:JsonNotNull
    open var quantity: Number
    @field:JsonNotNull
    open var points_used: Number
    @field:JsonNotNull
    open var status: Number
    open var tracking_no: String?
    @field:JsonNotNull
    open var created_at: String
    @Suppress("USELESS_CAST", "UNUSED", "UNCHECKED_CAST") constructor(id: String, product_name: String, product_image: String? = null, product_type: String, quantity: Number, points_used: Number, status: Number, tracking_no: String? = null, created_at: String) : super() {
        this.id = id
        this.product_name = product_name
        this.product_image = product_image
        this.product_type = product_type
        this.quantity = quantity
        this.points_used = points_used
        this.status = status
        this.tracking_no = tracking_no
        this.created_at = created_at
    }
    @Suppress("UNCHECKED_CAST") override fun `__$getOriginalPosition`(): UTSSourceMapPosition? {
        return UTSSourceMapPosition("ExchangeRecord", "pages/mall/consumer/points/exchange-records.uvue", 45, 6)
    }
    /**
     * Passes this object itself as the raw target, so writes made through the wrapper change this
     * instance.
     */
    @Suppress("UNCHECKED_CAST") override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return ExchangeRecordReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
