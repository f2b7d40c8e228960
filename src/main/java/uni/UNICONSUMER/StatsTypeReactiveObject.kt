/*
 * Reactive wrapper for StatsType: each of the three totals is read from and written to the wrapped
 * raw object. Reads go through _tRG along with the readonly and shallow flags, and writes are
 * reported to _tRS with the old and new value. Instances come from StatsType.__v_create or from
 * __v_clone, and every wrapper made from one raw object shares its state.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

class StatsTypeReactiveObject : StatsType, IUTSReactive<StatsType> {
    override var __v_raw: StatsType
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    override var __v_skip: Boolean
    /**
     * The raw totals passed to super only fill the inherited fields; the overridden accessors
     * below never read them.
     */
    constructor(__v_raw: StatsType, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : super(__v_raw.totalRecharge, __v_raw.totalConsume, __v_raw.totalWithdraw) {
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): StatsTypeReactiveObject {
        return StatsTypeReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var totalRecharge: Number
        get() {
            return _tRG(this.__v_raw, "totalRecharge", this.__v_raw.totalRecharge, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            // A refused key leaves raw unchanged and skips _tRS.
            if (!this.__v_canSet("totalRecharge")) {
                return
            }
            // The old value is read before the write so that _tRS receives both values; reading it
            // afterwards would pass the new value twice.
            val oldValue = this.__v_raw.totalRecharge
            this.__v_raw.totalRecharge = value
            _tRS(this.__v_raw, "totalRecharge", oldValue, value)
        }
    override var totalConsume: Number
        get() {
            return _tRG(this.__v_raw, "totalConsume", this.__v_raw.totalConsume, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("totalConsume")) {
                return
            }
            val oldValue = this.__v_raw.totalConsume
            this.__v_raw.totalConsume = value
            _tRS(this.__v_raw, "totalConsume", oldValue, value)
        }
    override var totalWithdraw: Number
        get() {
            return _tRG(this.__v_raw, "totalWithdraw", this.__v_raw.totalWithdraw, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("totalWithdraw")) {
                return
            }
            val oldValue = this.__v_raw.totalWithdraw
            this.__v_raw.totalWithdraw = value
            _tRS(this.__v_raw, "totalWithdraw", oldValue, value)
        }
}
