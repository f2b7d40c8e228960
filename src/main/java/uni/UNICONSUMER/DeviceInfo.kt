/*
 * Holds one device record: an id that must be given and is marked @JsonNotNull, plus name, status
 * and owner id that default to null. __v_create wraps this instance in a DeviceInfoReactiveObject
 * with the given flags.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSSourceMapPosition

open class DeviceInfo : UTSReactiveObject, IUTSSourceMap {
    @JsonNotNull
    open var id: String
    open var device_name: String?
    open var status: String?
    open var user_id: String?
    constructor(id: String, device_name: String? = null, status: String? = null, user_id: String? = null) : super() {
        this.id = id
        this.device_name = device_name
        this.status = status
        this.user_id = user_id
    }
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return DeviceInfoReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override fun `__$getOriginalPosition`(): UTSSourceMapPosition? {
        return UTSSourceMapPosition("DeviceInfo", "pages/sense/types.uts", 2, 13)
    }
}
