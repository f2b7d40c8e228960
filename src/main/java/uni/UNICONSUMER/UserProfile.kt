/*
 * Describes a user profile as a reactive object in which only username and email are required and
 * marked @JsonNotNull. Every other field may be null, including id and the numeric height_cm and
 * weight_kg. __v_create wraps this instance in UserProfileReactiveObject with the given readonly,
 * shallow and skip flags.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSSourceMapPosition

open class UserProfile (
    open var id: String? = null,
    @JsonNotNull
    open var username: String,
    @JsonNotNull
    open var email: String,
    open var gender: String? = null,
    open var birthday: String? = null,
    open var height_cm: Number? = null,
    open var weight_kg: Number? = null,
    open var bio: String? = null,
    open var avatar_url: String? = null,
    open var preferred_language: String? = null,
    open var role: String? = null,
    open var school_id: String? = null,
    open var grade_id: String? = null,
    open var class_id: String? = null,
    open var created_at: String? = null,
    open var updated_at: String? = null,
): UTSReactiveObject(), IUTSSourceMap {

    override fun `__$getOriginalPosition`(): UTSSourceMapPosition? {
        return UTSSourceMapPosition("UserProfile", "types/mall-types.uts", 347, 13)
    }

    /**
     * Passes this instance itself as the raw object, together with the three flags exactly as
     * received.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return UserProfileReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
