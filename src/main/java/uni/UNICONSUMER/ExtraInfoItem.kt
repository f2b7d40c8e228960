/*
 * Holds one label and value pair as a reactive data object; both are required strings set by the
 * constructor. __v_create passes this instance, along with the three flags, to an
 * ExtraInfoItemReactiveObject.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSSourceMapPosition

@Suppress("USELESS_CAST", "UNUSED", "UNCHECKED_CAST")
open class ExtraInfoItem : UTSReactiveObject, IUTSSourceMap {
    @field:JsonNotNull
    open var label: String
    @field:JsonNotNull
    open var value: String
    @Suppress("USELESS_CAST", "UNUSED", "UNCHECKED_CAST") constructor(label: String, value: String) : super() {
        this.label = label
        this.value = value
    }
    @Suppress("UNCHECKED_CAST") override fun `__$getOriginalPosition`(): UTSSourceMapPosition? {
        return UTSSourceMapPosition("ExtraInfoItem", "pages/mall/consumer/message-detail.uvue", 46, 6)
    }
    /**
     * The wrapper receives this instance itself as its raw target.
     */
    @Suppress("UNCHECKED_CAST") override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return ExtraInfoItemReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
