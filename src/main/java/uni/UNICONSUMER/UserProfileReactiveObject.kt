/*
 * Exposes a UserProfile through a wrapper whose sixteen overridden properties all read from and
 * write to the __v_raw object it was built around, rather than any data of its own. Each getter
 * hands _tRG the raw object, the property key, the current raw value and the wrapper's readonly
 * and shallow flags, and returns whatever _tRG gives back. Each setter runs only when __v_canSet
 * allows that key; it stores the value on __v_raw and then calls _tRS with the key, the old value
 * and the new value. Because __v_raw is the shared state, every wrapper made from the same raw
 * profile sees the same values.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS
import io.dcloud.uts.number
import io.dcloud.uts.string

class UserProfileReactiveObject : UserProfile, IUTSReactive<UserProfile> {
    override var __v_raw: UserProfile
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    override var __v_skip: Boolean
    /**
     * The raw profile's current values go to the UserProfile constructor only because that
     * constructor needs them; the overriding accessors below never read those inherited values, so
     * later changes made directly on __v_raw still show through this wrapper.
     */
    constructor(__v_raw: UserProfile, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : super(__v_raw.id, __v_raw.username, __v_raw.email, __v_raw.gender, __v_raw.birthday, __v_raw.height_cm, __v_raw.weight_kg, __v_raw.bio, __v_raw.avatar_url, __v_raw.preferred_language, __v_raw.role, __v_raw.school_id, __v_raw.grade_id, __v_raw.class_id, __v_raw.created_at, __v_raw.updated_at) {
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
    /**
     * The clone wraps the same __v_raw reference with new flags, so a readonly clone and a
     * writable wrapper share one profile: a write through either is seen by both.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UserProfileReactiveObject {
        return UserProfileReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var id: string?
        get() {
            // The flags are passed on every read, so two wrappers over one raw profile can return
            // different results for the same key if their readonly or shallow flags differ.
            return _tRG(__v_raw, "id", __v_raw.id, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            // When __v_canSet refuses the key, the assignment is dropped without any error, the
            // raw profile keeps its value and _tRS is not called.
            if (__v_canSet("id")) {
                // The old value must be captured before the assignment; read afterwards, it would
                // equal the new value and _tRS would receive the same value twice.
                val _v_oldValue = __v_raw.id
                __v_raw.id = value
                _tRS(__v_raw, "id", _v_oldValue, value)
            }
        }
    /**
     * Unlike id, username has a non-null type, so this setter can never pass null to _tRS as the
     * new value.
     */
    override var username: string
        get() {
            return _tRG(__v_raw, "username", __v_raw.username, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            // The same guard, capture, store and notify order repeats for every property, and the
            // key string in each step must match the property name exactly.
            if (__v_canSet("username")) {
                val _v_oldValue = __v_raw.username
                __v_raw.username = value
                _tRS(__v_raw, "username", _v_oldValue, value)
            }
        }
    override var email: string
        get() {
            return _tRG(__v_raw, "email", __v_raw.email, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (__v_canSet("email")) {
                val _v_oldValue = __v_raw.email
                __v_raw.email = value
                _tRS(__v_raw, "email", _v_oldValue, value)
            }
        }
    /**
     * For nullable fields such as gender, clearing the value passes null as the new value, for
     * example _tRS(raw, "gender", "f", null).
     */
    override var gender: string?
        get() {
            return _tRG(__v_raw, "gender", __v_raw.gender, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (__v_canSet("gender")) {
                val _v_oldValue = __v_raw.gender
                __v_raw.gender = value
                _tRS(__v_raw, "gender", _v_oldValue, value)
            }
        }
    override var birthday: string?
        get() {
            return _tRG(__v_raw, "birthday", __v_raw.birthday, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (__v_canSet("birthday")) {
                val _v_oldValue = __v_raw.birthday
                __v_raw.birthday = value
                _tRS(__v_raw, "birthday", _v_oldValue, value)
            }
        }
    override var height_cm: number?
        get() {
            return _tRG(__v_raw, "height_cm", __v_raw.height_cm, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            // Numeric example: with height_cm at 170 and a write of 172, 170 is kept as the old
            // value, raw.height_cm becomes 172, and _tRS receives "height_cm", 170, 172.
            if (__v_canSet("height_cm")) {
                val _v_oldValue = __v_raw.height_cm
                __v_raw.height_cm = value
                _tRS(__v_raw, "height_cm", _v_oldValue, value)
            }
        }
    override var weight_kg: number?
        get() {
            return _tRG(__v_raw, "weight_kg", __v_raw.weight_kg, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (__v_canSet("weight_kg")) {
                val _v_oldValue = __v_raw.weight_kg
                __v_raw.weight_kg = value
                _tRS(__v_raw, "weight_kg", _v_oldValue, value)
            }
        }
    override var bio: string?
        get() {
            return _tRG(__v_raw, "bio", __v_raw.bio, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (__v_canSet("bio")) {
                val _v_oldValue = __v_raw.bio
                __v_raw.bio = value
                _tRS(__v_raw, "bio", _v_oldValue, value)
            }
        }
    override var avatar_url: string?
        get() {
            return _tRG(__v_raw, "avatar_url", __v_raw.avatar_url, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (__v_canSet("avatar_url")) {
                val _v_oldValue = __v_raw.avatar_url
                __v_raw.avatar_url = value
                _tRS(__v_raw, "avatar_url", _v_oldValue, value)
            }
        }
    override var preferred_language: string?
        get() {
            return _tRG(__v_raw, "preferred_language", __v_raw.preferred_language, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (__v_canSet("preferred_language")) {
                val _v_oldValue = __v_raw.preferred_language
                __v_raw.preferred_language = value
                _tRS(__v_raw, "preferred_language", _v_oldValue, value)
            }
        }
    override var role: string?
        get() {
            return _tRG(__v_raw, "role", __v_raw.role, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (__v_canSet("role")) {
                val _v_oldValue = __v_raw.role
                __v_raw.role = value
                _tRS(__v_raw, "role", _v_oldValue, value)
            }
        }
    /**
     * The three id fields school_id, grade_id and class_id each have their own guard and
     * notification, so setting all three gives three separate _tRS calls.
     */
    override var school_id: string?
        get() {
            return _tRG(__v_raw, "school_id", __v_raw.school_id, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (__v_canSet("school_id")) {
                val _v_oldValue = __v_raw.school_id
                __v_raw.school_id = value
                _tRS(__v_raw, "school_id", _v_oldValue, value)
            }
        }
    override var grade_id: string?
        get() {
            return _tRG(__v_raw, "grade_id", __v_raw.grade_id, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (__v_canSet("grade_id")) {
                val _v_oldValue = __v_raw.grade_id
                __v_raw.grade_id = value
                _tRS(__v_raw, "grade_id", _v_oldValue, value)
            }
        }
    override var class_id: string?
        get() {
            return _tRG(__v_raw, "class_id", __v_raw.class_id, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (__v_canSet("class_id")) {
                val _v_oldValue = __v_raw.class_id
                __v_raw.class_id = value
                _tRS(__v_raw, "class_id", _v_oldValue, value)
            }
        }
    override var created_at: string?
        get() {
            return _tRG(__v_raw, "created_at", __v_raw.created_at, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (__v_canSet("created_at")) {
                val _v_oldValue = __v_raw.created_at
                __v_raw.created_at = value
                _tRS(__v_raw, "created_at", _v_oldValue, value)
            }
        }
    override var updated_at: string?
        get() {
            return _tRG(__v_raw, "updated_at", __v_raw.updated_at, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            // This setter follows the same rule as the others: updated_at changes only when a
            // value is assigned to it, and the wrapper never sets it by itself.
            if (__v_canSet("updated_at")) {
                val _v_oldValue = __v_raw.updated_at
                __v_raw.updated_at = value
                _tRS(__v_raw, "updated_at", _v_oldValue, value)
            }
        }
}
