/*
 * Holds one message tab's id, name and unread count, and supplies its reactive wrapper through
 * __v_create.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSSourceMapPosition

open class MessageTab (
    @JsonNotNull
    open var id: String,
    @JsonNotNull
    open var name: String,
    @JsonNotNull
    open var unread: Number,
) : UTSReactiveObject(), IUTSSourceMap {
    /**
     * Wraps this very object, so writes through the MessageTabReactiveObject land in these fields.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return MessageTabReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip);
    }
    override fun `__$getOriginalPosition`(): UTSSourceMapPosition? {
        return UTSSourceMapPosition("MessageTab", "pages/main/messages.uvue", 252, 6);
    }
}
