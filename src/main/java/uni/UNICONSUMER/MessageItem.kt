/*
 * Holds one message entry as a reactive object with many text, flag and count fields, most of them
 * required. Reactive wrapping is handed to a separate class, and the source-map hook reports a
 * fixed location.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSSourceMapPosition

/**
 * Every parameter except avatar carries JsonNotNull, and avatar alone may be null. The five
 * Boolean fields default to false, so callers must still supply every other value, tags and
 * unreadCount included.
 */
open class MessageItem (
    @JsonNotNull
    open var id: String,
    @JsonNotNull
    open var title: String,
    @JsonNotNull
    open var content: String,
    @JsonNotNull
    open var time: String,
    @JsonNotNull
    open var read: Boolean = false,
    @JsonNotNull
    open var type: String,
    open var avatar: String? = null,
    @JsonNotNull
    open var important: Boolean = false,
    @JsonNotNull
    open var coupon: String,
    @JsonNotNull
    open var expiry: String,
    @JsonNotNull
    open var claimed: Boolean = false,
    @JsonNotNull
    open var order_no: String,
    @JsonNotNull
    open var status: String,
    @JsonNotNull
    open var statusText: String,
    @JsonNotNull
    open var role: String,
    @JsonNotNull
    open var lastMessage: String,
    @JsonNotNull
    open var online: Boolean = false,
    @JsonNotNull
    open var unreadCount: Number,
    @JsonNotNull
    open var tags: UTSArray<String>,
    @JsonNotNull
    open var icon: String,
    @JsonNotNull
    open var color: String,
    @JsonNotNull
    open var active: Boolean = false
): UTSReactiveObject(), IUTSSourceMap {
    /**
     * The position is a constant, so every instance reports the same place whatever its field
     * values.
     */
    override fun `__$getOriginalPosition`(): UTSSourceMapPosition? {
        return UTSSourceMapPosition("MessageItem", "pages/main/messages.uvue", 226, 6)
    }
    /**
     * This instance and the three flags are passed on unchanged, in the same order as received.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return MessageItemReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
