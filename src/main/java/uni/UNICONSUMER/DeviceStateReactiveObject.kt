/*
 * Wraps a DeviceState so that reads and writes of devices, currentDevice, isLoading and
 * lastUpdated go to one raw instance through _tRG and _tRS. Getters hand _tRG the raw value plus
 * the readonly and shallow flags. Setters call __v_canSet first and return silently when it
 * refuses. The raw object is shared with any wrapper made by __v_clone.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS
import io.dcloud.uts.UTSArray

class DeviceStateReactiveObject(__v_raw: DeviceState, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : DeviceState(__v_raw.devices, __v_raw.currentDevice, __v_raw.isLoading, __v_raw.lastUpdated), IUTSReactive<DeviceState> {
    override var __v_raw: DeviceState
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    override var __v_skip: Boolean
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): DeviceStateReactiveObject {
        return DeviceStateReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var devices: UTSArray<DeviceInfo>
        get() {
            // The whole UTSArray is passed to _tRG together with __v_isShallow; assigning devices
            // below swaps the array itself rather than its elements.
            return _tRG(__v_raw, "devices", __v_raw.devices, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("devices")) {
                return
            }
            // Capturing the old array before the write lets _tRS be told both the replaced array
            // and the new one.
            val oldValue = __v_raw.devices
            __v_raw.devices = value
            _tRS(__v_raw, "devices", oldValue, value)
        }
    override var currentDevice: DeviceInfo?
        get() {
            return _tRG(__v_raw, "currentDevice", __v_raw.currentDevice, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("currentDevice")) {
                return
            }
            val oldValue = __v_raw.currentDevice
            __v_raw.currentDevice = value
            _tRS(__v_raw, "currentDevice", oldValue, value)
        }
    override var isLoading: Boolean
        get() {
            return _tRG(__v_raw, "isLoading", __v_raw.isLoading, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("isLoading")) {
                return
            }
            // For example, switching isLoading from false to true calls _tRS with false, then
            // true; a refused write leaves it false and skips _tRS.
            val oldValue = __v_raw.isLoading
            __v_raw.isLoading = value
            _tRS(__v_raw, "isLoading", oldValue, value)
        }
    override var lastUpdated: Number?
        get() {
            return _tRG(__v_raw, "lastUpdated", __v_raw.lastUpdated, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("lastUpdated")) {
                return
            }
            val oldValue = __v_raw.lastUpdated
            __v_raw.lastUpdated = value
            _tRS(__v_raw, "lastUpdated", oldValue, value)
        }
    init {
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
}
