/*
 * Wraps a TrackItem so that desc and time go through the uni-app reactive helpers. Each getter
 * hands the raw field and the readonly and shallow flags to _tRG. Each setter checks __v_canSet,
 * writes the raw object, then reports the change to _tRS. The wrapped TrackItem in __v_raw holds
 * the data, and every clone shares it.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

class TrackItemReactiveObject : TrackItem, IUTSReactive<TrackItem> {
    override var __v_raw: TrackItem;
    override var __v_isReadonly: Boolean;
    override var __v_isShallow: Boolean;
    override var __v_skip: Boolean;
    constructor(__v_raw: TrackItem, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : super(__v_raw.desc, __v_raw.time) {
        this.__v_raw = __v_raw;
        this.__v_isReadonly = __v_isReadonly;
        this.__v_isShallow = __v_isShallow;
        this.__v_skip = __v_skip;
    }
    /**
     * Builds a new wrapper over the same __v_raw with new flags, so a write through either wrapper
     * changes the one shared TrackItem.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): TrackItemReactiveObject {
        return TrackItemReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip);
    }
    override var desc: String
        get() {
            return _tRG(__v_raw, "desc", __v_raw.`desc`, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("desc")) {
                return;
            }
            val oldValue = __v_raw.`desc`;
            __v_raw.`desc` = value;
            _tRS(__v_raw, "desc", oldValue, value);
        }
    override var time: String
        get() {
            return _tRG(__v_raw, "time", __v_raw.`time`, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("time")) {
                return;
            }
            val oldValue = __v_raw.`time`;
            __v_raw.`time` = value;
            _tRS(__v_raw, "time", oldValue, value);
        }
}
