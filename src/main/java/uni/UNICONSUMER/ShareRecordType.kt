/*
 * Data for one product share record: the product, a share code, required and current counts,
 * status, an optional reward and timestamps. Fields marked @JsonNotNull must be present, while
 * product_image, reward_amount and completed_at default to null. It reports its place in the share
 * detail page for source mapping.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSSourceMapPosition

/**
 * ShareRecordType - 分享记录类型定义
 */
open class ShareRecordType(
    @JsonNotNull
    open var id: String,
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
    open var created_at: String,
    open var completed_at: String? = null
) : UTSReactiveObject(), IUTSSourceMap {
    override fun `__$getOriginalPosition`(): UTSSourceMapPosition? {
        return UTSSourceMapPosition("ShareRecordType", _sourceMapPath = "pages/mall/consumer/share/detail.uvue", 99, 6)
    }

    /**
     * The wrapper stores this instance as its __v_raw, so writes made through the wrapper land in
     * this object.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return ShareRecordTypeReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
