/*
 * Wraps a DeliveryInfoType. Reads of tracking_no and carrier_name return what _tRG gives for the
 * raw value and flags. Allowed writes update __v_raw before _tRS sees the old and new values.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

class DeliveryInfoTypeReactiveObject(override var __v_raw: DeliveryInfoType, override var __v_isReadonly: Boolean, override var __v_isShallow: Boolean, override var __v_skip: Boolean): DeliveryInfoType(__v_raw.tracking_no, __v_raw.carrier_name), IUTSReactive<DeliveryInfoType> {
    /**
     * The clone shares __v_raw; only the readonly, shallow and skip flags can change.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): DeliveryInfoTypeReactiveObject {
        return DeliveryInfoTypeReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var tracking_no: String
        get() {
            return _tRG(__v_raw, "tracking_no", __v_raw.tracking_no, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            // A key refused by __v_canSet leaves __v_raw unchanged and skips _tRS without raising
            // an error.
            if (__v_canSet("tracking_no")) {
                val oldValue = __v_raw.tracking_no
                __v_raw.tracking_no = value
                _tRS(__v_raw, "tracking_no", oldValue, value)
            }
        }
    override var carrier_name: String
        get() {
            return _tRG(__v_raw, "carrier_name", __v_raw.carrier_name, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (__v_canSet("carrier_name")) {
                val oldValue = __v_raw.carrier_name
                __v_raw.carrier_name = value
                _tRS(__v_raw, "carrier_name", oldValue, value)
            }
        }
}
