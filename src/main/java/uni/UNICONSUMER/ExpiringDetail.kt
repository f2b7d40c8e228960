/*
 * Holds one batch of points that will expire: the amount, an optional description, and expiry and
 * creation times kept as strings. The constructor copies each argument into its field, and
 * description defaults to null. __v_create wraps this instance in an ExpiringDetailReactiveObject
 * so that reactive access reaches these fields.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSSourceMapPosition

@Suppress("USELESS_CAST", "UNUSED", "UNCHECKED_CAST")
open class ExpiringDetail : UTSReactiveObject, IUTSSourceMap {
    @field:JsonNotNull
    open var points: Number
    open var description: String?
    @field:JsonNotNull
    open var expires_at: String
    @field:JsonNotNull
    open var created_at: String
    @Suppress("USELESS_CAST", "UNUSED", "UNCHECKED_CAST") constructor(points: Number, description: String? = null, expires_at: String, created_at: String) : super() {
        this.points = points
        this.description = description
        this.expires_at = expires_at
        this.created_at = created_at
    }
    @Suppress("UNCHECKED_CAST") override fun `__$getOriginalPosition`(): UTSSourceMapPosition? {
        return UTSSourceMapPosition("ExpiringDetail", "pages/mall/consumer/points/index.uvue", 124, 6)
    }
    @Suppress("UNCHECKED_CAST") override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return ExpiringDetailReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
