/*
 * Wraps an ExtraInfoItem so that reads and writes of label and value go through the reactive hooks
 * on the wrapped __v_raw instance. Each getter passes the raw field and the readonly and shallow
 * flags to _tRG and returns its result. Each setter first asks __v_canSet, then stores into the
 * raw object and reports the old and new value to _tRS.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

class ExtraInfoItemReactiveObject: ExtraInfoItem, IUTSReactive<ExtraInfoItem> {
    override var __v_raw: ExtraInfoItem
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    override var __v_skip: Boolean
    constructor(__v_raw: ExtraInfoItem, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): super(__v_raw.label, __v_raw.value) {
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
    /**
     * Builds a second wrapper around the same __v_raw with other flags, so writes made through
     * either wrapper land in one shared raw item.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): ExtraInfoItemReactiveObject {
        return ExtraInfoItemReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var label: String
        get() {
            return _tRG(__v_raw, "label", __v_raw.label, __v_isReadonly, __v_isShallow)
        }
        set(newValue) {
            // When __v_canSet refuses, the assignment is dropped silently: the raw item keeps its
            // label and _tRS is not called.
            if (!__v_canSet("label")) {
                return
            }
            val oldValue = __v_raw.label
            __v_raw.label = newValue
            _tRS(__v_raw, "label", oldValue, newValue)
        }
    override var value: String
        get() {
            return _tRG(__v_raw, "value", __v_raw.value, __v_isReadonly, __v_isShallow)
        }
        set(newValue) {
            if (!__v_canSet("value")) {
                return
            }
            val oldValue = __v_raw.value
            __v_raw.value = newValue
            _tRS(__v_raw, "value", oldValue, newValue)
        }
    override fun toJSON(): Any? {
        return super<IUTSReactive>.toJSON()
    }
    override fun toLog(): Any? {
        return super<IUTSReactive>.toLog()
    }
    override fun toLogV2Simple(): Any {
        return super<IUTSReactive>.toLogV2Simple()
    }
}
