package uni.UNICONSUMER

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSSourceMapPosition

/**
 * State holder for the device list, the selected device and loading status; isLoading defaults to
 * false and the optional fields to null.
 */
open class DeviceState : UTSReactiveObject, IUTSSourceMap {
    @JsonNotNull
    open var devices: UTSArray<DeviceInfo>
    open var currentDevice: DeviceInfo?
    @JsonNotNull
    open var isLoading: Boolean
    open var lastUpdated: Number?
    constructor(devices: UTSArray<DeviceInfo>, currentDevice: DeviceInfo? = null, isLoading: Boolean = false, lastUpdated: Number? = null) : super() {
        this.devices = devices
        this.currentDevice = currentDevice
        this.isLoading = isLoading
        this.lastUpdated = lastUpdated
    }
    /**
     * Every call returns a new wrapper over this same instance rather than a copy.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return DeviceStateReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
    /**
     * Points to the declaring position in the source script for diagnostics.
     */
    override fun `__$getOriginalPosition`(): UTSSourceMapPosition? {
        return UTSSourceMapPosition("DeviceState", "utils/store.uts", 8, 13)
    }
}
