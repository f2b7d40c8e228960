/*
 * Holds one product review as a reactive data object: constructor-filled mutable fields, a fixed
 * source-map position naming the product-reviews page, and a factory that wraps the instance in
 * ReviewItemReactiveObject with the given flags.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSSourceMapPosition

open class ReviewItem : UTSReactiveObject, IUTSSourceMap {
    @JsonNotNull
    open var id: String
    @JsonNotNull
    open var user_id: String
    @JsonNotNull
    open var user_name: String
    @JsonNotNull
    open var user_avatar: String
    @JsonNotNull
    open var rating: Number
    @JsonNotNull
    open var content: String
    /**
     * Non-null list of image strings, so a review without images is expressed by an empty list,
     * never by null.
     */
    @JsonNotNull
    open var images: UTSArray<String>
    @JsonNotNull
    open var is_anonymous: Boolean
    @JsonNotNull
    open var like_count: Number
    @JsonNotNull
    open var is_liked: Boolean
    /**
     * The three nullable text fields default to null, while is_anonymous and is_liked default to
     * false; created_at comes last without a default, so any call omitting one of these must pass
     * created_at by name.
     */
    open var append_content: String?
    open var append_at: String?
    open var reply: String?
    @JsonNotNull
    open var created_at: String
    constructor(id: String, user_id: String, user_name: String, user_avatar: String, rating: Number, content: String, images: UTSArray<String>, is_anonymous: Boolean = false, like_count: Number, is_liked: Boolean = false, append_content: String? = null, append_at: String? = null, reply: String? = null, created_at: String) : super() {
        this.id = id
        this.user_id = user_id
        this.user_name = user_name
        this.user_avatar = user_avatar
        this.rating = rating
        this.content = content
        this.images = images
        this.is_anonymous = is_anonymous
        this.like_count = like_count
        this.is_liked = is_liked
        this.append_content = append_content
        this.append_at = append_at
        this.reply = reply
        this.created_at = created_at
    }
    @Suppress("USELESS_CAST")
    override fun `__$getOriginalPosition`(): UTSSourceMapPosition? = UTSSourceMapPosition("ReviewItem", "pages/mall/consumer/product-reviews.uvue", 163, 6) as UTSSourceMapPosition
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return ReviewItemReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
