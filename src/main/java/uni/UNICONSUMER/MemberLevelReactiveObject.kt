/*
 * Makes a MemberLevel reactive by overriding its five data properties. A read passes __v_raw, the
 * key, the raw value and the readonly and shallow flags to _tRG and returns its result. A write
 * first asks __v_canSet, then stores the value into __v_raw and passes the old and new values to
 * _tRS. The accessors keep no values of their own, so every clone over the same raw level reads
 * and writes the same data.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

/**
 * Reactive wrapper around a MemberLevel: field reads and writes go through __v_raw.
 */
class MemberLevelReactiveObject : MemberLevel, IUTSReactive<MemberLevel> {
    /**
     * The object all five accessors read and write; __v_clone passes this same reference on.
     */
    override var __v_raw: MemberLevel
    /**
     * Both flags go to _tRG on every read, and a clone may carry different ones.
     */
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    override var __v_skip: Boolean;
    override var id: Number
        get() {
            return _tRG(__v_raw, "id", __v_raw.id, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            // When __v_canSet refuses the key, the write is dropped: __v_raw keeps its value and
            // _tRS is not called.
            if (!__v_canSet("id")) {
                return
            }
            // old is read before the assignment so that _tRS gets both values. For example,
            // setting id from 3 to 4 passes old 3 and value 4; reading it afterwards would pass 4
            // twice.
            val old = __v_raw.id;
            __v_raw.id = value;
            _tRS(__v_raw, "id", old, value);
        }
    override var name: String
        get() {
            return _tRG(__v_raw, "name", __v_raw.name, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("name")) {
                return
            }
            val old = __v_raw.name;
            __v_raw.name = value;
            _tRS(__v_raw, "name", old, value);
        }
    override var min_amount: Number
        get() {
            return _tRG(__v_raw, "min_amount", __v_raw.min_amount, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("min_amount")) {
                return
            }
            val old = __v_raw.min_amount;
            __v_raw.min_amount = value;
            _tRS(__v_raw, "min_amount", old, value);
        }
    override var discount: Number
        get() {
            return _tRG(__v_raw, "discount", __v_raw.discount, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("discount")) {
                return
            }
            val old = __v_raw.discount;
            __v_raw.discount = value;
            _tRS(__v_raw, "discount", old, value);
        }
    override var description: String?
        get() {
            return _tRG(__v_raw, "description", __v_raw.description, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("description")) {
                return
            }
            val old = __v_raw.description;
            __v_raw.description = value;
            _tRS(__v_raw, "description", old, value);
        }

    /**
     * The super call fills the base properties from the raw values, but the overrides never read
     * those, so the wrapper always shows __v_raw.
     */
    constructor(__v_raw: MemberLevel, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : super(__v_raw.id, __v_raw.name, __v_raw.min_amount, __v_raw.discount, __v_raw.description) {
        this.__v_raw = __v_raw;
        this.__v_isReadonly = __v_isReadonly;
        this.__v_isShallow = __v_isShallow;
        this.__v_skip = __v_skip;
    }

    /**
     * The clone shares __v_raw, so this wrapper and the clone see each other's writes.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): MemberLevelReactiveObject {
        return MemberLevelReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip);
    }
}
