/*
 * Wraps a UserStatsType__1 so that reads and writes of points, balance and level go through the
 * uniapp reactivity helpers. Every accessor works on the wrapped __v_raw object, not on the
 * inherited superclass fields, which only receive copies at construction. The three flags set at
 * creation go with each read, and clones share the same raw object, so a write through any wrapper
 * is seen by all of them.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

class UserStatsType__1ReactiveObject(__v_raw: UserStatsType__1, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UserStatsType__1(__v_raw.points, __v_raw.balance, __v_raw.level), IUTSReactive<UserStatsType__1> {
    override var __v_raw: UserStatsType__1
    override var __v_isReadonly = __v_isReadonly
    override var __v_isShallow = __v_isShallow
    override var __v_skip = __v_skip
    init {
        this.__v_raw = __v_raw
    }
    /**
     * Builds a new wrapper over this wrapper's raw object, not over this, so clones never nest and
     * only the flags differ.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UserStatsType__1ReactiveObject {
        return UserStatsType__1ReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var points: Number
        get() {
            return _tRG(this.__v_raw, "points", this.__v_raw.points, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            // When __v_canSet refuses the key, the assignment is dropped without error and the raw
            // value stays as it was.
            if (!__v_canSet("points")) {
                return
            }
            var oldValue = this.__v_raw.points
            this.__v_raw.points = value
            _tRS(this.__v_raw, "points", oldValue, value)
        }
    override var balance: Number
        get() {
            return _tRG(this.__v_raw, "balance", this.__v_raw.balance, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!__v_canSet("balance")) {
                return
            }
            var oldValue = this.__v_raw.balance
            this.__v_raw.balance = value
            _tRS(this.__v_raw, "balance", oldValue, value)
        }
    override var level: Number
        get() {
            return _tRG(this.__v_raw, "level", this.__v_raw.level, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!__v_canSet("level")) {
                return
            }
            var oldValue = this.__v_raw.level
            this.__v_raw.level = value
            _tRS(this.__v_raw, "level", oldValue, value)
        }
}
