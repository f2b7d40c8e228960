/*
 * Puts a reactive view in front of a ProfileType. Each property accessor goes to the wrapped raw
 * instance held in __v_raw, not to fields of its own. Reads pass through _tRG along with the
 * readonly and shallow flags. Writes are gated by __v_canSet, applied to the raw object, and then
 * reported to _tRS with the old and new value. Several wrappers can share one raw instance, so a
 * write through any of them changes the data that all of them see.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

class ProfileTypeReactiveObject(__v_raw: ProfileType, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : ProfileType(__v_raw.id, __v_raw.username, __v_raw.email, __v_raw.avatar_url), IUTSReactive<ProfileType> {
    override lateinit var __v_raw: ProfileType
    public override var __v_isReadonly: Boolean = false
    public override var __v_isShallow: Boolean = false
    public override var __v_skip: Boolean = false
    init {
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
    /**
     * Returns a new wrapper around the same raw object with different flags, so the clone and this
     * wrapper share their data.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): ProfileTypeReactiveObject {
        return ProfileTypeReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var id: String
        get() {
            return _tRG(this.__v_raw, "id", this.__v_raw.id, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!__v_canSet("id")) {
                return
            }
            // The old value is read before the write, because afterwards the raw field already
            // holds the new one; changing id from "a" to "b" reports old "a" and new "b".
            val oldValue = this.__v_raw.id
            this.__v_raw.id = value
            _tRS(this.__v_raw, "id", oldValue, value)
        }
    override var username: String?
        get() {
            return _tRG(this.__v_raw, "username", this.__v_raw.username, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!__v_canSet("username")) {
                return
            }
            val oldValue = this.__v_raw.username
            this.__v_raw.username = value
            _tRS(this.__v_raw, "username", oldValue, value)
        }
    override var email: String?
        get() {
            return _tRG(this.__v_raw, "email", this.__v_raw.email, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!__v_canSet("email")) {
                return
            }
            val oldValue = this.__v_raw.email
            this.__v_raw.email = value
            _tRS(this.__v_raw, "email", oldValue, value)
        }
    override var avatar_url: String?
        get() {
            return _tRG(this.__v_raw, "avatar_url", this.__v_raw.avatar_url, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!__v_canSet("avatar_url")) {
                return
            }
            val oldValue = this.__v_raw.avatar_url
            this.__v_raw.avatar_url = value
            _tRS(this.__v_raw, "avatar_url", oldValue, value)
        }
}
