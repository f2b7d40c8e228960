/*
 * Holds three required numeric values, points, balance and level, and when it is made reactive it
 * wraps itself in UserStatsType__1ReactiveObject, passing its own instance as the raw object.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSSourceMapPosition
import io.dcloud.uts.number

open class UserStatsType__1(
    @JsonNotNull
    open var points: number,
    @JsonNotNull
    open var balance: number,
    @JsonNotNull
    open var level: number
) : UTSReactiveObject(), IUTSSourceMap {
    override fun `__$getOriginalPosition`(): UTSSourceMapPosition? {
        return UTSSourceMapPosition("UserStatsType", "pages/main/profile.uvue", 294, 6)
    }
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return UserStatsType__1ReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
