/*
 * Category record mapped from JSON. The five fields marked @JsonNotNull must be present, while
 * parent_id, level, slug and created_at may be missing and then default to null.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

/**
 * Category record; parent_id is null for a top-level category.
 */
open class Category (
    @JsonNotNull
    open var id: String,
    @JsonNotNull
    open var name: String,
    @JsonNotNull
    open var icon: String,
    @JsonNotNull
    open var description: String,
    @JsonNotNull
    open var color: String,
    open var parent_id: String? = null,
    open var level: Number? = null,
    open var slug: String? = null,
    open var created_at: String? = null
): UTSReactiveObject() {
    /**
     * A reactive view of a Category is a CategoryReactiveObject that wraps this instance with the
     * given flags.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject = CategoryReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
}
