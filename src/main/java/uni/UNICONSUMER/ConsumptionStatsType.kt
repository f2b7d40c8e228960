/*
 * Holds four required numeric figures (total, order count, average and saved amount) with no
 * defaults, so each must be supplied at construction. avg_amount is stored as given, not derived
 * from total_amount and order_count.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSSourceMapPosition

open class ConsumptionStatsType (
    @JsonNotNull
    open var total_amount: Number,
    @JsonNotNull
    open var order_count: Number,
    @JsonNotNull
    open var avg_amount: Number,
    @JsonNotNull
    open var save_amount: Number
): UTSReactiveObject(), IUTSSourceMap {
    override fun `__$getOriginalPosition`(): UTSSourceMapPosition? {
        return UTSSourceMapPosition("ConsumptionStatsType", "pages/main/profile.uvue", 314, 6)
    }

    /**
     * Each call wraps this same instance in a new ConsumptionStatsTypeReactiveObject, passing the
     * given flags through.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return ConsumptionStatsTypeReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip);
    }
}
