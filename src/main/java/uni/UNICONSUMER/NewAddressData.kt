/*
 * Holds one address as plain fields on a UTSObject. All fields are set through the single
 * constructor, and isDefault falls back to false when it is omitted.
 */
package uni.UNICONSUMER

import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject
import io.dcloud.uts.UTSSourceMapPosition

open class NewAddressData: UTSObject, IUTSSourceMap {
    @JsonNotNull
    open var id: String
    @JsonNotNull
    open var name: String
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
    open var isDefault: Boolean
    constructor(id: String, name: String, phone: String, province: String, city: String, district: String, detail: String, isDefault: Boolean = false): super() {
        this.id = id
        this.name = name
        this.phone = phone
        this.province = province
        this.city = city
        this.district = district
        this.detail = detail
        this.isDefault = isDefault
    }
    /**
     * Returns the same fixed position on every call, whatever the field values are.
     */
    override fun `__$getOriginalPosition`(): UTSSourceMapPosition? {
        return UTSSourceMapPosition("NewAddressData", "pages/mall/consumer/checkout.uvue", 363, 6)
    }
}
