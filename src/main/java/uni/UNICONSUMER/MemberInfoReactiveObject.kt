/*
 * Wraps one MemberInfo so that every read and write of its seven fields passes through the
 * reactive helpers, with the values kept only in __v_raw. A getter hands the raw field, its key
 * and the readonly and shallow flags to _tRG and returns what it gives back. A setter first asks
 * __v_canSet, then stores the value on the raw object and passes the old and new values to _tRS.
 * Clones from __v_clone share the same raw object, so all of them see one state.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

class MemberInfoReactiveObject : MemberInfo, IUTSReactive<MemberInfo> {
    /**
     * Passes the raw values to the superclass constructor as it requires; the overridden accessors
     * below still read and write __v_raw, not those copies.
     */
    constructor(__v_raw: MemberInfo, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : super(__v_raw.member_level, __v_raw.level_name, __v_raw.discount, __v_raw.total_spent, __v_raw.next_level, __v_raw.progress_percent, __v_raw.manual_level) {
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
    override var __v_raw: MemberInfo
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    override var __v_skip: Boolean
    /**
     * The new wrapper keeps this wrapper's raw object, so changing only the flags never copies the
     * member data.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): MemberInfoReactiveObject {
        return MemberInfoReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var member_level: Number
        get() {
            return _tRG(__v_raw, "member_level", __v_raw.member_level, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("member_level")) {
                return
            }
            // Worked case: setting member_level from 1 to 2 stores 2 on the raw object, then calls
            // _tRS with old 1 and new 2; reading oldValue after the store would pass 2 twice.
            val oldValue = __v_raw.member_level
            __v_raw.member_level = value
            _tRS(__v_raw, "member_level", oldValue, value)
        }
    override var level_name: String
        get() {
            return _tRG(__v_raw, "level_name", __v_raw.level_name, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("level_name")) {
                return
            }
            val oldValue = __v_raw.level_name
            __v_raw.level_name = value
            _tRS(__v_raw, "level_name", oldValue, value)
        }
    override var discount: Number
        get() {
            return _tRG(__v_raw, "discount", __v_raw.discount, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("discount")) {
                return
            }
            val oldValue = __v_raw.discount
            __v_raw.discount = value
            _tRS(__v_raw, "discount", oldValue, value)
        }
    override var total_spent: Number
        get() {
            return _tRG(__v_raw, "total_spent", __v_raw.total_spent, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("total_spent")) {
                return
            }
            val oldValue = __v_raw.total_spent
            __v_raw.total_spent = value
            _tRS(__v_raw, "total_spent", oldValue, value)
        }
    override var next_level: MemberLevel?
        get() {
            // The nested MemberLevel goes to _tRG as it is, so any handling of it under these
            // flags is left to that helper.
            return _tRG(__v_raw, "next_level", __v_raw.next_level, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("next_level")) {
                return
            }
            val oldValue = __v_raw.next_level
            __v_raw.next_level = value
            _tRS(__v_raw, "next_level", oldValue, value)
        }
    override var progress_percent: Number
        get() {
            return _tRG(__v_raw, "progress_percent", __v_raw.progress_percent, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("progress_percent")) {
                return
            }
            val oldValue = __v_raw.progress_percent
            __v_raw.progress_percent = value
            _tRS(__v_raw, "progress_percent", oldValue, value)
        }
    override var manual_level: Boolean
        get() {
            return _tRG(__v_raw, "manual_level", __v_raw.manual_level, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            // When __v_canSet refuses, the setter returns without touching the raw field or
            // calling _tRS, so the write is lost without an error.
            if (!__v_canSet("manual_level")) {
                return
            }
            val oldValue = __v_raw.manual_level
            __v_raw.manual_level = value
            _tRS(__v_raw, "manual_level", oldValue, value)
        }
}
