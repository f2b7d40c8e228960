/*
 * Reactive wrapper for CapsuleButtonInfo that overrides all six geometry properties, so reads and
 * writes reach the wrapped raw instance, __v_raw, and not this object's own state. A read goes
 * through _tRG with the key, the raw value and the readonly and shallow flags. A write is gated by
 * __v_canSet, stored on the raw instance, then passed to _tRS with the previous and new values.
 * CapsuleButtonInfo.__v_create builds one around itself, and __v_clone builds siblings that share
 * the same raw instance but carry other flags.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

class CapsuleButtonInfoReactiveObject : CapsuleButtonInfo, IUTSReactive<CapsuleButtonInfo> {
    override var __v_raw: CapsuleButtonInfo;
    override var __v_isReadonly: Boolean;
    override var __v_isShallow: Boolean;
    override var __v_skip: Boolean;
    /**
     * Keeps __v_raw and changes only the flags; for example, a clone with __v_isReadonly true
     * still reads a new left value written through the original.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): CapsuleButtonInfoReactiveObject {
        return CapsuleButtonInfoReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip);
    }
    /**
     * Passes the raw instance's current geometry to the CapsuleButtonInfo constructor, but the
     * accessors below read __v_raw and never use those values.
     */
    constructor(__v_raw: CapsuleButtonInfo, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : super(__v_raw.left, __v_raw.top, __v_raw.right, __v_raw.bottom, __v_raw.width, __v_raw.height) {
        this.__v_raw = __v_raw;
        this.__v_isReadonly = __v_isReadonly;
        this.__v_isShallow = __v_isShallow;
        this.__v_skip = __v_skip;
    }
    override var left: Number
        get() {
            return _tRG(__v_raw, "left", __v_raw.left, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            // A refused key makes the assignment a silent no-op: the raw instance keeps its value
            // and _tRS is not called.
            if (!__v_canSet("left")) {
                return
            }
            val rawTarget = __v_raw
            // Captured before the write so that, for example, moving left from 10 to 12 passes 10
            // as the old value and 12 as the new one.
            val oldValue = rawTarget.left
            rawTarget.left = value
            _tRS(rawTarget, "left", oldValue, value)
        }
    override var top: Number
        get() {
            return _tRG(__v_raw, "top", __v_raw.top, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("top")) {
                return
            }
            val rawTarget = __v_raw
            val oldValue = rawTarget.top
            rawTarget.top = value
            _tRS(rawTarget, "top", oldValue, value)
        }
    override var right: Number
        get() {
            return _tRG(__v_raw, "right", __v_raw.right, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("right")) {
                return
            }
            val rawTarget = __v_raw
            val oldValue = rawTarget.right
            rawTarget.right = value
            _tRS(rawTarget, "right", oldValue, value)
        }
    override var bottom: Number
        get() {
            return _tRG(__v_raw, "bottom", __v_raw.bottom, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("bottom")) {
                return
            }
            val rawTarget = __v_raw
            val oldValue = rawTarget.bottom
            rawTarget.bottom = value
            _tRS(rawTarget, "bottom", oldValue, value)
        }
    override var width: Number
        get() {
            return _tRG(__v_raw, "width", __v_raw.width, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("width")) {
                return
            }
            val rawTarget = __v_raw
            val oldValue = rawTarget.width
            rawTarget.width = value
            _tRS(rawTarget, "width", oldValue, value)
        }
    override var height: Number
        get() {
            return _tRG(__v_raw, "height", __v_raw.height, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("height")) {
                return
            }
            val rawTarget = __v_raw
            val oldValue = rawTarget.height
            rawTarget.height = value
            _tRS(rawTarget, "height", oldValue, value)
        }
}
