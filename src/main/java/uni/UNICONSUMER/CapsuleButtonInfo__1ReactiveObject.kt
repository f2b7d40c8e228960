/*
 * Wraps a CapsuleButtonInfo__1 so that reads and writes of its six numeric fields go to the
 * wrapped __v_raw object, not to the wrapper itself. Each getter passes the raw value and the
 * readonly and shallow flags to _tRG and returns what it gets back. Each setter first asks
 * __v_canSet, then writes the raw object and passes the old and new values to _tRS. Clones share
 * the same raw object, so a write through any one of them changes data that all of them read.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

/**
 * Reactive wrapper around a CapsuleButtonInfo__1: field reads and writes go through __v_raw.
 */
class CapsuleButtonInfo__1ReactiveObject : CapsuleButtonInfo__1, IUTSReactive<CapsuleButtonInfo__1> {
    /**
     * The object that every accessor below reads and writes. The values given to the super
     * constructor are never read by these accessors.
     */
    override var __v_raw: CapsuleButtonInfo__1
    /**
     * This flag and __v_isShallow are passed to _tRG on every read.
     */
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    override var __v_skip: Boolean;
    override var left: Number
        get() {
            return _tRG(__v_raw, "left", __v_raw.left, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            // A refused write returns without a word and leaves the raw value unchanged, and _tRS
            // is not called.
            if (!__v_canSet("left")) {
                return
            }
            // The old value has to be read before the write; afterwards __v_raw.left already holds
            // the new value, and _tRS would get it twice.
            val old = __v_raw.left;
            __v_raw.left = value;
            _tRS(__v_raw, "left", old, value);
        }
    override var top: Number
        get() {
            return _tRG(__v_raw, "top", __v_raw.top, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("top")) {
                return
            }
            val old = __v_raw.top;
            __v_raw.top = value;
            _tRS(__v_raw, "top", old, value);
        }
    override var right: Number
        get() {
            return _tRG(__v_raw, "right", __v_raw.right, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("right")) {
                return
            }
            val old = __v_raw.right;
            __v_raw.right = value;
            _tRS(__v_raw, "right", old, value);
        }
    override var bottom: Number
        get() {
            return _tRG(__v_raw, "bottom", __v_raw.bottom, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("bottom")) {
                return
            }
            val old = __v_raw.bottom;
            __v_raw.bottom = value;
            _tRS(__v_raw, "bottom", old, value);
        }
    override var width: Number
        get() {
            return _tRG(__v_raw, "width", __v_raw.width, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("width")) {
                return
            }
            val old = __v_raw.width;
            __v_raw.width = value;
            _tRS(__v_raw, "width", old, value);
        }
    override var height: Number
        get() {
            return _tRG(__v_raw, "height", __v_raw.height, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("height")) {
                return
            }
            val old = __v_raw.height;
            __v_raw.height = value;
            _tRS(__v_raw, "height", old, value);
        }

    /**
     * The super constructor gets the raw object's current six values, and the three flags are then
     * stored as given.
     */
    constructor(__v_raw: CapsuleButtonInfo__1, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : super(__v_raw.left, __v_raw.top, __v_raw.right, __v_raw.bottom, __v_raw.width, __v_raw.height) {
        this.__v_raw = __v_raw;
        this.__v_isReadonly = __v_isReadonly;
        this.__v_isShallow = __v_isShallow;
        this.__v_skip = __v_skip;
    }

    /**
     * Builds a new wrapper around the same __v_raw with the given flags, so both wrappers change
     * one shared object.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): CapsuleButtonInfo__1ReactiveObject {
        return CapsuleButtonInfo__1ReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip);
    }
}
