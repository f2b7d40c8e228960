/*
 * Reactive wrapper for UserType: each of the nine properties reads and writes the wrapped __v_raw
 * record instead of the superclass fields, which the constructor fills only with copies of the raw
 * values. Reads pass the key, the raw value and the readonly and shallow flags to _tRG and return
 * its result. Writes first ask __v_canSet, then store into the raw record and pass the old and new
 * value to _tRS. Because clones share __v_raw, every wrapper of one record sees the same data.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

class UserTypeReactiveObject(__v_raw: UserType, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UserType(__v_raw.id, __v_raw.phone, __v_raw.email, __v_raw.nickname, __v_raw.avatar_url, __v_raw.gender, __v_raw.user_type, __v_raw.status, __v_raw.created_at), IUTSReactive<UserType> {
    /**
     * Holds the record that all accessors below read and write; it is assigned in init, after the
     * superclass constructor has already run with copies of its fields.
     */
    override var __v_raw: UserType
    override var __v_isReadonly = __v_isReadonly
    override var __v_isShallow = __v_isShallow
    override var __v_skip = __v_skip
    init {
        this.__v_raw = __v_raw
    }
    /**
     * The clone keeps pointing at the same raw record, so changing its flags never copies data.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UserTypeReactiveObject {
        return UserTypeReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var id: String
        get() {
            return _tRG(this.__v_raw, "id", this.__v_raw.id, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            // A refused write returns quietly, leaving the raw id untouched and _tRS uncalled.
            if (!__v_canSet("id")) {
                return
            }
            // The old value must be captured before the raw field is overwritten, since _tRS
            // receives both the old and the new value.
            var oldValue = this.__v_raw.id
            this.__v_raw.id = value
            _tRS(this.__v_raw, "id", oldValue, value)
        }
    override var phone: String
        get() {
            return _tRG(this.__v_raw, "phone", this.__v_raw.phone, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!__v_canSet("phone")) {
                return
            }
            var oldValue = this.__v_raw.phone
            this.__v_raw.phone = value
            _tRS(this.__v_raw, "phone", oldValue, value)
        }
    /**
     * Nullable like the raw field, so null passes through the getter and can be stored by the
     * setter.
     */
    override var email: String?
        get() {
            return _tRG(this.__v_raw, "email", this.__v_raw.email, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!__v_canSet("email")) {
                return
            }
            var oldValue = this.__v_raw.email
            this.__v_raw.email = value
            _tRS(this.__v_raw, "email", oldValue, value)
        }
    override var nickname: String?
        get() {
            return _tRG(this.__v_raw, "nickname", this.__v_raw.nickname, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!__v_canSet("nickname")) {
                return
            }
            var oldValue = this.__v_raw.nickname
            this.__v_raw.nickname = value
            _tRS(this.__v_raw, "nickname", oldValue, value)
        }
    override var avatar_url: String?
        get() {
            return _tRG(this.__v_raw, "avatar_url", this.__v_raw.avatar_url, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!__v_canSet("avatar_url")) {
                return
            }
            var oldValue = this.__v_raw.avatar_url
            this.__v_raw.avatar_url = value
            _tRS(this.__v_raw, "avatar_url", oldValue, value)
        }
    override var gender: Number
        get() {
            return _tRG(this.__v_raw, "gender", this.__v_raw.gender, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!__v_canSet("gender")) {
                return
            }
            var oldValue = this.__v_raw.gender
            this.__v_raw.gender = value
            _tRS(this.__v_raw, "gender", oldValue, value)
        }
    override var user_type: Number
        get() {
            return _tRG(this.__v_raw, "user_type", this.__v_raw.user_type, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!__v_canSet("user_type")) {
                return
            }
            var oldValue = this.__v_raw.user_type
            // _tRS is called only after the write, so the raw record it receives already holds the
            // new value.
            this.__v_raw.user_type = value
            _tRS(this.__v_raw, "user_type", oldValue, value)
        }
    override var status: Number
        get() {
            return _tRG(this.__v_raw, "status", this.__v_raw.status, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!__v_canSet("status")) {
                return
            }
            var oldValue = this.__v_raw.status
            this.__v_raw.status = value
            _tRS(this.__v_raw, "status", oldValue, value)
        }
    override var created_at: String
        get() {
            // As in the other getters, the readonly and shallow flags of this wrapper, not of the
            // raw record, are what _tRG receives.
            return _tRG(this.__v_raw, "created_at", this.__v_raw.created_at, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!__v_canSet("created_at")) {
                return
            }
            var oldValue = this.__v_raw.created_at
            this.__v_raw.created_at = value
            _tRS(this.__v_raw, "created_at", oldValue, value)
        }
}
