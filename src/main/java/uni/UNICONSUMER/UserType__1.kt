/*
 * Smaller user record where only id is required; phone, email, nickname and avatar_url are
 * nullable and default to null, and __v_create wraps it in UserType__1ReactiveObject with the
 * given flags.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSSourceMapPosition

open class UserType__1(id: String, phone: String? = null, email: String? = null, nickname: String? = null, avatar_url: String? = null): UTSReactiveObject(), IUTSSourceMap {
    // Initializers write the backing fields directly, so overriding accessors are not called during construction
    @JsonNotNull
    open var id: String = id
    open var phone: String? = phone
    open var email: String? = email
    open var nickname: String? = nickname
    open var avatar_url: String? = avatar_url
    override fun `__$getOriginalPosition`(): UTSSourceMapPosition? {
        return UTSSourceMapPosition("UserType", "pages/mall/consumer/settings.uvue", 221, 6)
    }
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return UserType__1ReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
