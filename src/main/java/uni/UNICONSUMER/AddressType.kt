/*
 * Holds an address as seven non-null strings marked @JsonNotNull. Through __$getOriginalPosition
 * it reports where it is declared in the order-detail page source. When a reactive view is
 * requested, it wraps itself in an AddressTypeReactiveObject with the given readonly, shallow and
 * skip flags.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSSourceMapPosition

open class AddressType(@JsonNotNull
open var name: String, @JsonNotNull
open var phone: String, @JsonNotNull
open var province: String, @JsonNotNull
open var city: String, @JsonNotNull
open var district: String, @JsonNotNull
open var detail: String, @JsonNotNull
open var address: String) : UTSReactiveObject(), IUTSSourceMap {
    override fun `__$getOriginalPosition`(): UTSSourceMapPosition? {
        return UTSSourceMapPosition(__ins = "AddressType", __sourceRelativePath = "pages/mall/consumer/order-detail.uvue", __line = 202, __column = 6)
    }
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return AddressTypeReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
