/*
 * Holds shared app state: a global number, an optional user profile, a login flag that defaults to
 * false and a device state, and it can be wrapped reactively.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSSourceMapPosition

open class State (
    @JsonNotNull
    open var globalNum: Number,
    open var userProfile: UserProfile? = null,
    @JsonNotNull
    open var isLoggedIn: Boolean = false,
    @JsonNotNull
    open var deviceState: DeviceState
    ): UTSReactiveObject(), IUTSSourceMap {
    override fun `__$getOriginalPosition`(): UTSSourceMapPosition? {
        return UTSSourceMapPosition("State", "utils/store.uts", 15, 13)
    }
    /**
     * Wraps this instance in a StateReactiveObject carrying the given flags.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return StateReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
