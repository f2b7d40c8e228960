/*
 * Plain user record holding id, contact, profile and account fields; __v_create hands this
 * instance to UserTypeReactiveObject with the requested readonly, shallow and skip flags.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSSourceMapPosition

open class UserType(id: String, phone: String, email: String? = null, nickname: String? = null, avatar_url: String? = null, gender: Number, user_type: Number, status: Number, created_at: String): UTSReactiveObject(), IUTSSourceMap {
    // Initializers write the backing fields directly, so overriding accessors are not called during construction
    @JsonNotNull
    open var id: String = id
    @JsonNotNull
    open var phone: String = phone
    open var email: String? = email
    open var nickname: String? = nickname
    open var avatar_url: String? = avatar_url
    @JsonNotNull
    open var gender: Number = gender
    @JsonNotNull
    open var user_type: Number = user_type
    @JsonNotNull
    open var status: Number = status
    @JsonNotNull
    open var created_at: String = created_at
    override fun `__$getOriginalPosition`(): UTSSourceMapPosition? {
        return UTSSourceMapPosition("UserType", "types/mall-types.uts", 3, 13)
    }
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return UserTypeReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
