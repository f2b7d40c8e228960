/*
 * Wraps an ExpiringDetail so that reads of its four properties go through _tRG and writes go
 * through __v_canSet and _tRS, always against the wrapped __v_raw. Several wrappers, including
 * those made by __v_clone, can share one raw detail and therefore its values.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

@Suppress("USELESS_CAST", "UNUSED", "UNCHECKED_CAST")
class ExpiringDetailReactiveObject : ExpiringDetail, IUTSReactive<ExpiringDetail> {
    override var __v_raw: ExpiringDetail;
    override var __v_isReadonly: Boolean;
    override var __v_isShallow: Boolean;
    override var __v_skip: Boolean;
    @Suppress("USELESS_CAST", "UNUSED", "UNCHECKED_CAST") constructor(__v_raw: ExpiringDetail, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : super(__v_raw.points, __v_raw.description, __v_raw.expires_at, __v_raw.created_at) {
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
    /**
     * A clone differs only in its flags; it points at the same raw detail as this wrapper.
     */
    @Suppress("UNCHECKED_CAST") override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): ExpiringDetailReactiveObject {
        return ExpiringDetailReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var points: Number
        get() = _tRG(__v_raw, "points", __v_raw.points, __v_isReadonly, __v_isShallow) as Number
        set(value) {
            // A refused write returns early, leaving __v_raw.points unchanged and skipping _tRS.
            if (!__v_canSet("points")) {
                return
            }
            // Saving the old value before the assignment lets _tRS receive both values. For
            // example, when points drops from 100 to 50, _tRS gets 100 as the old value and 50 as
            // the new one.
            val oldValue = __v_raw.points
            __v_raw.points = value
            _tRS(__v_raw, "points", oldValue, value)
        }
    override var description: String?
        get() = _tRG(__v_raw, "description", __v_raw.description, __v_isReadonly, __v_isShallow) as String?
        set(value) {
            if (!__v_canSet("description")) {
                return
            }
            val oldValue = __v_raw.description
            __v_raw.description = value
            _tRS(__v_raw, "description", oldValue, value)
        }
    override var expires_at: String
        get() = _tRG(__v_raw, "expires_at", __v_raw.expires_at, __v_isReadonly, __v_isShallow) as String
        set(value) {
            if (!__v_canSet("expires_at")) {
                return
            }
            // expires_at follows the same order as points: guard, save, write, notify.
            val oldValue = __v_raw.expires_at
            __v_raw.expires_at = value
            _tRS(__v_raw, "expires_at", oldValue, value)
        }
    override var created_at: String
        get() = _tRG(__v_raw, "created_at", __v_raw.created_at, __v_isReadonly, __v_isShallow) as String
        set(value) {
            if (!__v_canSet("created_at")) {
                return
            }
            val oldValue = __v_raw.created_at
            __v_raw.created_at = value
            _tRS(__v_raw, "created_at", oldValue, value)
        }
}
