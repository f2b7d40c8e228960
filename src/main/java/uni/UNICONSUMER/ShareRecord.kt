/*
 * Describes one record as a reactive object with eleven fields. __v_create wraps this instance in
 * ShareRecordReactiveObject, which forwards every field access back to it.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSSourceMapPosition

open class ShareRecord (
    @JsonNotNull
    open var id: String,
    @JsonNotNull
    open var product_id: String,
    @JsonNotNull
    open var product_name: String,
    open var product_image: String? = null,
    @JsonNotNull
    open var product_price: Number,
    @JsonNotNull
    open var share_code: String,
    @JsonNotNull
    open var required_count: Number,
    @JsonNotNull
    open var current_count: Number,
    @JsonNotNull
    open var status: Number,
    open var reward_amount: Number? = null,
    @JsonNotNull
    open var created_at: String
): UTSReactiveObject(), IUTSSourceMap {
    @Suppress("ACCIDENTAL_OVERRIDE")
    override fun `__$getOriginalPosition`(): UTSSourceMapPosition? {
        return UTSSourceMapPosition("ShareRecord", "pages/mall/consumer/share/index.uvue", 74, 6)
    }
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return ShareRecordReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
