/*
 * Pairs a period key with its display label, and __v_create can wrap it in a
 * StatsPeriodTypeReactiveObject.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSSourceMapPosition

open class StatsPeriodType (
    @JsonNotNull
    open var key: String,
    @JsonNotNull
    open var label: String
    ): UTSReactiveObject(), IUTSSourceMap {
    override fun `__$getOriginalPosition`(): UTSSourceMapPosition? {
        return UTSSourceMapPosition("StatsPeriodType", "pages/main/profile.uvue", 321, 6)
    }
    /**
     * Each call builds a new wrapper over this same instance with the given readonly, shallow and
     * skip flags.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return StatsPeriodTypeReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
