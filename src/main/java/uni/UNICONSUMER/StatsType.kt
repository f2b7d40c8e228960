/*
 * Holds the recharge, consume and withdraw totals as plain fields. It supplies its reactive
 * wrapper through __v_create, which hands this object to StatsTypeReactiveObject as the raw
 * target.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSSourceMapPosition

open class StatsType : UTSReactiveObject, IUTSSourceMap {
    @JsonNotNull
    open var totalRecharge: Number
    @JsonNotNull
    open var totalConsume: Number
    @JsonNotNull
    open var totalWithdraw: Number
    constructor(totalRecharge: Number, totalConsume: Number, totalWithdraw: Number) {
        this.totalRecharge = totalRecharge
        this.totalConsume = totalConsume
        this.totalWithdraw = totalWithdraw
    }
    /**
     * Returns a fixed source-map position naming StatsType in a .uvue page, the same for every
     * instance.
     */
    override fun `__$getOriginalPosition`(): UTSSourceMapPosition? {
        return UTSSourceMapPosition("StatsType", "pages/mall/consumer/wallet.uvue", 197, 6)
    }
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return StatsTypeReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
