/*
 * Carries the same six capsule geometry numbers as CapsuleButtonInfo but is a type of its own,
 * tied to pages/main/category.uvue by its source position. Its __v_create wraps this instance in a
 * CapsuleButtonInfo__1ReactiveObject with the requested readonly, shallow and skip flags.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSSourceMapPosition

/**
 * 胶囊按钮信息
 */
open class CapsuleButtonInfo__1 (left: Number, top: Number, right: Number, bottom: Number, width: Number, height: Number) : UTSReactiveObject(), IUTSSourceMap {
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
        return CapsuleButtonInfo__1ReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip);
    }
    override fun `__$getOriginalPosition`(): UTSSourceMapPosition? {
        // The source position is fixed, and it names the class CapsuleButtonInfo rather than
        // CapsuleButtonInfo__1.
        return UTSSourceMapPosition("CapsuleButtonInfo", "pages/main/category.uvue", 146, 6);
    }
}
