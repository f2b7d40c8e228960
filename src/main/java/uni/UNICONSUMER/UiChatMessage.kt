/*
 * Holds one chat message as six non-null strings set by the constructor. When a reactive wrapper
 * is requested, __v_create wraps this same instance in a UiChatMessageReactiveObject with the
 * given flags.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSSourceMapPosition

@Suppress("UNCHECKED_CAST", "USELESS_CAST")
open class UiChatMessage : UTSReactiveObject, IUTSSourceMap {
    @JsonNotNull
    open var id: String
    @JsonNotNull
    open var viewId: String
    @JsonNotNull
    open var type: String
    @JsonNotNull
    open var content: String
    @JsonNotNull
    open var time: String
    @JsonNotNull
    open var msgType: String
    constructor(id: String, viewId: String, type: String, content: String, time: String, msgType: String) : super() {
        this.id = id
        this.viewId = viewId
        this.type = type
        this.content = content
        this.time = time
        this.msgType = msgType
    }
    override fun `__$getOriginalPosition`(): UTSSourceMapPosition? {
        return UTSSourceMapPosition("UiChatMessage", "pages/mall/consumer/chat.uvue", 153, 6)
    }
    /**
     * Passes this instance itself, not a copy, to the wrapper's constructor, along with the three
     * flags unchanged.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return UiChatMessageReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip) as UTSReactiveObject
    }
}
