/*
 * Describes one membership level with its spending threshold and discount, as a reactive object
 * that MemberInfo uses for its next_level field.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSSourceMapPosition

open class MemberLevel : UTSReactiveObject, IUTSSourceMap {
    @JsonNotNull
    open var id: Number
    @JsonNotNull
    open var name: String
    @JsonNotNull
    open var min_amount: Number
    @JsonNotNull
    open var discount: Number
    /**
     * The only optional field here, null unless passed, and the one field without a JsonNotNull
     * mark.
     */
    open var description: String? = null
    constructor(id: Number, name: String, min_amount: Number, discount: Number, description: String? = null) {
        this.id = id
        this.name = name
        this.min_amount = min_amount
        this.discount = discount
        this.description = description
    }
    override fun `__$getOriginalPosition`(): UTSSourceMapPosition? {
        return UTSSourceMapPosition("MemberLevel", "pages/mall/consumer/member/index.uvue", 113, 6)
    }
    /**
     * Creates a MemberLevelReactiveObject around this instance with the given flags, so reactive
     * access works on these same fields.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return MemberLevelReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
