/*
 * Holds the six numbers that describe the capsule button's box (left, top, right, bottom, width,
 * height). Through __v_create it hands out a CapsuleButtonInfoReactiveObject that wraps this
 * instance with the requested readonly, shallow and skip flags.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSSourceMapPosition

/**
 * 胶囊按钮信息
 * 用于存储页面胶囊按钮的位置信息
 */
open class CapsuleButtonInfo (left: Number, top: Number, right: Number, bottom: Number, width: Number, height: Number) : UTSReactiveObject(), IUTSSourceMap {
    
    /**
     * The fields are open so that CapsuleButtonInfoReactiveObject can override them with accessors
     * that read and write the wrapped raw instance.
     */
    @JsonNotNull
    open var left: Number = left;
    @JsonNotNull
    open var top: Number = top;
    @JsonNotNull
    open var right: Number = right;
    @JsonNotNull
    open var bottom: Number = bottom;
    @JsonNotNull
    open var width: Number = width;
    @JsonNotNull
    open var height: Number = height;
    init {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.width = width;
        this.height = height;
    }
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return CapsuleButtonInfoReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip);
    }
    override fun `__$getOriginalPosition`(): UTSSourceMapPosition? {
        // Returns a fixed position naming the class and pages/main/index.uvue; the result does not
        // depend on any field.
        return UTSSourceMapPosition("CapsuleButtonInfo", "pages/main/index.uvue", 293, 6);
    }
}
