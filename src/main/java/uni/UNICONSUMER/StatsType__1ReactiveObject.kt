/*
 * Reactive wrapper for StatsType__1, built the same way as the other wrappers. Each getter reads
 * the wrapped raw object through _tRG with the readonly and shallow flags. Each setter checks
 * __v_canSet, writes the raw object, then reports the old and new value to _tRS. Because __v_clone
 * reuses the raw object, all wrappers of one StatsType__1 see the same counts and map.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS
import io.dcloud.uts.Map

class StatsType__1ReactiveObject : StatsType__1, IUTSReactive<StatsType__1> {
    override var __v_raw: StatsType__1
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    override var __v_skip: Boolean
    /**
     * The super call seeds the inherited fields, including the map reference, but the overrides
     * read __v_raw, so those seeded values are not what callers see.
     */
    constructor(__v_raw: StatsType__1, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : super(__v_raw.total_count, __v_raw.avg_rating, __v_raw.good_rate, __v_raw.rating_distribution) {
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): StatsType__1ReactiveObject {
        return StatsType__1ReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var total_count: Number
        get() {
            return _tRG(this.__v_raw, "total_count", this.__v_raw.total_count, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("total_count")) {
                return
            }
            val oldValue = this.__v_raw.total_count
            this.__v_raw.total_count = value
            _tRS(this.__v_raw, "total_count", oldValue, value)
        }
    override var avg_rating: Number
        get() {
            return _tRG(this.__v_raw, "avg_rating", this.__v_raw.avg_rating, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("avg_rating")) {
                return
            }
            val oldValue = this.__v_raw.avg_rating
            this.__v_raw.avg_rating = value
            _tRS(this.__v_raw, "avg_rating", oldValue, value)
        }
    override var good_rate: Number
        get() {
            return _tRG(this.__v_raw, "good_rate", this.__v_raw.good_rate, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("good_rate")) {
                return
            }
            val oldValue = this.__v_raw.good_rate
            this.__v_raw.good_rate = value
            _tRS(this.__v_raw, "good_rate", oldValue, value)
        }
    override var rating_distribution: Map<String, Number>
        get() {
            // The map itself is handed to _tRG, which decides, using the shallow flag, what comes
            // back for this nested value.
            return _tRG(this.__v_raw, "rating_distribution", this.__v_raw.rating_distribution, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("rating_distribution")) {
                return
            }
            val oldValue = this.__v_raw.rating_distribution
            // Assigning replaces the map reference on raw; editing entries inside the map never
            // reaches this setter or _tRS.
            this.__v_raw.rating_distribution = value
            _tRS(this.__v_raw, "rating_distribution", oldValue, value)
        }
}
