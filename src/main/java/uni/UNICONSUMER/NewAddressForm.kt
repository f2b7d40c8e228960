/*
 * Holds the fields of an address form on a UTSReactiveObject, and __v_create wraps this instance
 * in a NewAddressFormReactiveObject with the requested flags. Its fields differ from
 * NewAddressData: it has no id, and it uses recipient_name and is_default where that class uses
 * name and isDefault. Copying between the two must therefore map these fields by hand.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSSourceMapPosition

open class NewAddressForm: UTSReactiveObject, IUTSSourceMap {
    @JsonNotNull
    open var recipient_name: String
    @JsonNotNull
    open var phone: String
    @JsonNotNull
    open var province: String
    @JsonNotNull
    open var city: String
    @JsonNotNull
    open var district: String
    @JsonNotNull
    open var detail: String
    @JsonNotNull
    open var is_default: Boolean
    /**
     * When is_default is omitted it is false, so a caller must pass true to mark the new address
     * as the default.
     */
    constructor(recipient_name: String, phone: String, province: String, city: String, district: String, detail: String, is_default: Boolean = false): super() {
        this.recipient_name = recipient_name
        this.phone = phone
        this.province = province
        this.city = city
        this.district = district
        this.detail = detail
        this.is_default = is_default
    }
    override fun `__$getOriginalPosition`(): UTSSourceMapPosition? {
        return UTSSourceMapPosition("NewAddressForm", "pages/mall/consumer/checkout.uvue", 375, 6)
    }
    /**
     * The wrapper receives this instance itself, not a copy of its fields.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return NewAddressFormReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
