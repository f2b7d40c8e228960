/*
 * A red packet record with seven non-null fields: string id, user_id, name, expire_at and
 * created_at, plus numeric amount and status. It reports a fixed source-map position in the
 * red-packets page and can be wrapped for reactivity.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSSourceMapPosition

open class RedPacket (
    @JsonNotNull
    open var id: String,
    @JsonNotNull
    open var user_id: String,
    @JsonNotNull
    open var amount: Number,
    @JsonNotNull
    open var name: String,
    @JsonNotNull
    open var status: Number,
    @JsonNotNull
    open var expire_at: String,
    @JsonNotNull
    open var created_at: String
): UTSReactiveObject(), IUTSSourceMap {
    override fun `__$getOriginalPosition`(): UTSSourceMapPosition? {
        return UTSSourceMapPosition("RedPacket", "pages/mall/consumer/red-packets/index.uvue", 46, 6)
    }
    /**
     * Passes this instance itself to RedPacketReactiveObject, together with the three flags.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return RedPacketReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
