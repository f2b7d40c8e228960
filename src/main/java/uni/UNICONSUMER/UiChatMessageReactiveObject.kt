/*
 * Wraps a UiChatMessage so that its six string fields are accessed through the reactive runtime.
 * Each read passes the raw object, the key, the raw field's current value and the readonly and
 * shallow flags to _tRG, and returns what it gives back. Each write is first checked with
 * __v_canSet, then stored on __v_raw, then reported to _tRS with the old and new values. All state
 * lives in __v_raw, which is shared with every clone.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

class UiChatMessageReactiveObject : UiChatMessage, IUTSReactive<UiChatMessage> {
    override var __v_raw: UiChatMessage
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    override var __v_skip: Boolean
    /**
     * The base constructor gets a copy of the raw object's current field values, but the
     * overriding accessors below read and write __v_raw, not those copies.
     */
    constructor(__v_raw: UiChatMessage, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : super(__v_raw.id, __v_raw.viewId, __v_raw.type, __v_raw.content, __v_raw.time, __v_raw.msgType) {
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
    /**
     * The clone wraps the same __v_raw and changes only the flags, so a write through one wrapper
     * is seen by every other wrapper of that object.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UiChatMessageReactiveObject {
        return UiChatMessageReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var id: String
        get() {
            // The raw value is passed in alongside the flags, so the readonly and shallow settings
            // of this wrapper decide how _tRG treats it.
            return _tRG(__v_raw, "id", __v_raw.id, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            // When __v_canSet refuses the key, the assignment is dropped silently, with no error
            // and no change to __v_raw.
            if (!__v_canSet("id")) {
                return
            }
            // The old value is kept before assigning so that _tRS receives both values, and it is
            // called only after __v_raw already holds the new one.
            val _tmp = __v_raw.id
            __v_raw.id = value
            _tRS(__v_raw, "id", _tmp, value)
        }
    override var viewId: String
        get() {
            return _tRG(__v_raw, "viewId", __v_raw.viewId, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("viewId")) {
                return
            }
            val _tmp = __v_raw.viewId
            __v_raw.viewId = value
            _tRS(__v_raw, "viewId", _tmp, value)
        }
    override var type: String
        get() {
            return _tRG(__v_raw, "type", __v_raw.type, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("type")) {
                return
            }
            val _tmp = __v_raw.type
            __v_raw.type = value
            _tRS(__v_raw, "type", _tmp, value)
        }
    override var content: String
        get() {
            return _tRG(__v_raw, "content", __v_raw.content, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("content")) {
                return
            }
            val _tmp = __v_raw.content
            __v_raw.content = value
            _tRS(__v_raw, "content", _tmp, value)
        }
    override var time: String
        get() {
            return _tRG(__v_raw, "time", __v_raw.time, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("time")) {
                return
            }
            val _tmp = __v_raw.time
            __v_raw.time = value
            _tRS(__v_raw, "time", _tmp, value)
        }
    override var msgType: String
        get() {
            return _tRG(__v_raw, "msgType", __v_raw.msgType, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("msgType")) {
                return
            }
            val _tmp = __v_raw.msgType
            __v_raw.msgType = value
            _tRS(__v_raw, "msgType", _tmp, value)
        }
}
