/*
 * Wraps a UserStatsType so that its trainings, points and streak are always read from and written
 * to the raw instance. Reads pass through _tRG with the wrapper's flags. Writes are gated by
 * __v_canSet and reported to _tRS with the old and new values.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS
import io.dcloud.uts.number

class UserStatsTypeReactiveObject : UserStatsType, IUTSReactive<UserStatsType> {
    override var __v_raw: UserStatsType
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    override var __v_skip: Boolean
    /**
     * The super constructor gets the raw values only to satisfy UserStatsType; the accessors here
     * never use them.
     */
    constructor(__v_raw: UserStatsType, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : super(__v_raw.trainings, __v_raw.points, __v_raw.streak) {
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UserStatsTypeReactiveObject {
        // The clone shares the same raw stats object, so all clones see the same counters.
        return UserStatsTypeReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var trainings: number
        get() {
            return _tRG(__v_raw, "trainings", __v_raw.trainings, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            // If __v_canSet refuses the key, the assignment is silently ignored and _tRS is not
            // called.
            if (__v_canSet("trainings")) {
                val _v_oldValue = __v_raw.trainings
                __v_raw.trainings = value
                _tRS(__v_raw, "trainings", _v_oldValue, value)
            }
        }
    override var points: number
        get() {
            return _tRG(__v_raw, "points", __v_raw.points, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (__v_canSet("points")) {
                // Example: with points at 10 and a write of 15, 10 is saved first, raw.points
                // becomes 15, and _tRS receives "points", 10, 15.
                val _v_oldValue = __v_raw.points
                __v_raw.points = value
                _tRS(__v_raw, "points", _v_oldValue, value)
            }
        }
    override var streak: number
        get() {
            return _tRG(__v_raw, "streak", __v_raw.streak, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (__v_canSet("streak")) {
                val _v_oldValue = __v_raw.streak
                __v_raw.streak = value
                _tRS(__v_raw, "streak", _v_oldValue, value)
            }
        }
}
