/*
 * Wraps a DeviceInfo so reads and writes of its four fields go to a single raw instance through
 * the reactive hooks. Getters pass the raw value and the readonly and shallow flags to _tRG.
 * Setters check __v_canSet, write the raw field, then call _tRS with the old and new values. The
 * three nullable fields may be set to null like any other value.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

class DeviceInfoReactiveObject(__v_raw: DeviceInfo, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : DeviceInfo(__v_raw.id, __v_raw.device_name, __v_raw.status, __v_raw.user_id), IUTSReactive<DeviceInfo> {
    override var __v_raw: DeviceInfo
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    override var __v_skip: Boolean
    /**
     * Returns a new wrapper over the same raw DeviceInfo, so only the flags differ between the
     * two.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): DeviceInfoReactiveObject {
        return DeviceInfoReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var id: String
        get() {
            return _tRG(__v_raw, "id", __v_raw.id, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("id")) {
                return
            }
            // The old value is read before the write; if it were taken afterwards, _tRS would
            // receive the new value twice.
            val oldValue = __v_raw.id
            __v_raw.id = value
            _tRS(__v_raw, "id", oldValue, value)
        }
    override var device_name: String?
        get() {
            return _tRG(__v_raw, "device_name", __v_raw.device_name, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("device_name")) {
                return
            }
            val oldValue = __v_raw.device_name
            __v_raw.device_name = value
            _tRS(__v_raw, "device_name", oldValue, value)
        }
    override var status: String?
        get() {
            return _tRG(__v_raw, "status", __v_raw.status, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("status")) {
                return
            }
            val oldValue = __v_raw.status
            __v_raw.status = value
            _tRS(__v_raw, "status", oldValue, value)
        }
    override var user_id: String?
        get() {
            return _tRG(__v_raw, "user_id", __v_raw.user_id, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("user_id")) {
                return
            }
            val oldValue = __v_raw.user_id
            __v_raw.user_id = value
            _tRS(__v_raw, "user_id", oldValue, value)
        }
    /**
     * These assignments run after the parent constructor, which received copies of the raw
     * object's fields.
     */
    init {
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
}
