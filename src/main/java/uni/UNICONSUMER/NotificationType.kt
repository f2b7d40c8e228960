/*
 * Holds three on/off notification preferences, order, promotion and review, each defaulting to
 * false. Through __v_create it can build a reactive wrapper around itself.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSSourceMapPosition

@Suppress("INTERFACE_EMPTY_BODY", "INVALID_SUPERS")
open class NotificationType(
    @JsonNotNull
    open var order: Boolean = false,
    @JsonNotNull
    open var promotion: Boolean = false,
    @JsonNotNull
    open var review: Boolean = false
) : UTSReactiveObject(), IUTSSourceMap {
    override fun `__$getOriginalPosition`(): UTSSourceMapPosition? {
        return UTSSourceMapPosition("NotificationType", "pages/mall/consumer/settings.uvue", 229, 6);
    }
    /**
     * Wraps this instance, not a copy of it, so reads and writes through the wrapper reach these
     * same fields.
     */
    open override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return NotificationTypeReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip);
    }
}
