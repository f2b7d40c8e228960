/*
 * Makes a UserType__1 reactive by overriding its five properties. Reads hand __v_raw, the key, the
 * raw value and the two flags to _tRG. Writes are checked by __v_canSet, stored into __v_raw, and
 * then reported to _tRS with the old and new values. Clones share __v_raw, so all wrappers over
 * one raw user stay in step.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

/**
 * Reactive wrapper around a UserType__1: field reads and writes go through __v_raw.
 */
class UserType__1ReactiveObject : UserType__1, IUTSReactive<UserType__1> {
    /**
     * The only place the values live; the wrapper's base properties are never read by the
     * overrides.
     */
    override var __v_raw: UserType__1
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    override var __v_skip: Boolean;
    override var id: String
        get() {
            return _tRG(__v_raw, "id", __v_raw.id, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            // A refused key ends the setter, so neither __v_raw nor _tRS is touched.
            if (!__v_canSet("id")) {
                return
            }
            val old = __v_raw.id;
            __v_raw.id = value;
            _tRS(__v_raw, "id", old, value);
        }
    /**
     * phone, email, nickname and avatar_url are all nullable, so a null passes through _tRG and
     * the setters unchanged.
     */
    override var phone: String?
        get() {
            return _tRG(__v_raw, "phone", __v_raw.phone, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("phone")) {
                return
            }
            // old is taken before the write; for example, changing phone from null to a number
            // reports null as old to _tRS.
            val old = __v_raw.phone;
            __v_raw.phone = value;
            _tRS(__v_raw, "phone", old, value);
        }
    override var email: String?
        get() {
            return _tRG(__v_raw, "email", __v_raw.email, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("email")) {
                return
            }
            val old = __v_raw.email;
            __v_raw.email = value;
            _tRS(__v_raw, "email", old, value);
        }
    override var nickname: String?
        get() {
            return _tRG(__v_raw, "nickname", __v_raw.nickname, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("nickname")) {
                return
            }
            val old = __v_raw.nickname;
            __v_raw.nickname = value;
            _tRS(__v_raw, "nickname", old, value);
        }
    override var avatar_url: String?
        get() {
            return _tRG(__v_raw, "avatar_url", __v_raw.avatar_url, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("avatar_url")) {
                return
            }
            val old = __v_raw.avatar_url;
            __v_raw.avatar_url = value;
            _tRS(__v_raw, "avatar_url", old, value);
        }

    /**
     * The super call copies the raw values into the base properties, and later writes to __v_raw
     * do not update those copies.
     */
    constructor(__v_raw: UserType__1, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : super(__v_raw.id, __v_raw.phone, __v_raw.email, __v_raw.nickname, __v_raw.avatar_url) {
        this.__v_raw = __v_raw;
        this.__v_isReadonly = __v_isReadonly;
        this.__v_isShallow = __v_isShallow;
        this.__v_skip = __v_skip;
    }

    /**
     * Shares __v_raw with the new wrapper and changes only the flags.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UserType__1ReactiveObject {
        return UserType__1ReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip);
    }
}
