/*
 * Holds one member's level, discount, amount spent and progress toward the next level, as a
 * reactive object that can report where it is declared in the page source.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSSourceMapPosition

open class MemberInfo : UTSReactiveObject, IUTSSourceMap {
    @JsonNotNull
    open var member_level: Number
    @JsonNotNull
    open var level_name: String
    @JsonNotNull
    open var discount: Number
    @JsonNotNull
    open var total_spent: Number
    /**
     * Optional and null unless passed; it is the only field here without a JsonNotNull mark.
     */
    open var next_level: MemberLevel? = null
    @JsonNotNull
    open var progress_percent: Number
    @JsonNotNull
    open var manual_level: Boolean = false
    constructor(member_level: Number, level_name: String, discount: Number, total_spent: Number, next_level: MemberLevel? = null, progress_percent: Number, manual_level: Boolean = false) {
        this.member_level = member_level
        this.level_name = level_name
        this.discount = discount
        this.total_spent = total_spent
        this.next_level = next_level
        this.progress_percent = progress_percent
        this.manual_level = manual_level
    }
    /**
     * Reports where this type is declared in the member page source, for source mapping.
     */
    override fun `__$getOriginalPosition`(): UTSSourceMapPosition? {
        return UTSSourceMapPosition("MemberInfo", "pages/mall/consumer/member/index.uvue", 121, 6)
    }
    /**
     * Wraps this instance rather than copying it, so writes through the returned
     * MemberInfoReactiveObject land on these fields.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return MemberInfoReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
