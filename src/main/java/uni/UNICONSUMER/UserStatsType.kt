/*
 * Holds three required numeric user statistics and, when it is made reactive, wraps itself in
 * UserStatsTypeReactiveObject, which reads and writes these fields on this instance.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSSourceMapPosition
import io.dcloud.uts.number

open class UserStatsType(
    @JsonNotNull
    open var trainings: number,
    @JsonNotNull
    open var points: number,
    @JsonNotNull
    open var streak: number
) : UTSReactiveObject(), IUTSSourceMap {
    override fun `__$getOriginalPosition`(): UTSSourceMapPosition? {
        return UTSSourceMapPosition("UserStatsType", "pages/user/center.uvue", 89, 6)
    }
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        // Passes itself as the raw object, so changes made through the wrapper land on this
        // instance.
        return UserStatsTypeReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
