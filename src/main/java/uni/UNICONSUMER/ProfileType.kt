/*
 * A profile record: id is required and marked non-null, while username, email and avatar_url may
 * be null and default to null.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSSourceMapPosition

open class ProfileType (
    @JsonNotNull
    open var id: String,
    open var username: String? = null,
    open var email: String? = null,
    open var avatar_url: String? = null
): UTSReactiveObject(), IUTSSourceMap {
    override fun `__$getOriginalPosition`(): UTSSourceMapPosition? {
        return UTSSourceMapPosition("ProfileType", "pages/user/center.uvue", 82, 6)
    }
    /**
     * Wraps this same instance, not a copy, and passes the three flags through unchanged.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return ProfileTypeReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
