/*
 * Holds one review record: product id, name and image, a Number rating, text, an image list and
 * created_at, plus append_content, which defaults to null.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSSourceMapPosition

/**
 * can_append and can_edit default to false when the caller omits them; images has no default and
 * must be supplied, even if empty.
 */
open class MyReviewItem(
	@JsonNotNull
	open var id: String,
	@JsonNotNull
	open var product_id: String,
	@JsonNotNull
	open var product_name: String,
	@JsonNotNull
	open var product_image: String,
	@JsonNotNull
	open var rating: Number,
	@JsonNotNull
	open var content: String,
	@JsonNotNull
	open var images: UTSArray<String>,
	open var append_content: String? = null,
	@JsonNotNull
	open var can_append: Boolean = false,
	@JsonNotNull
	open var can_edit: Boolean = false,
	@JsonNotNull
	open var created_at: String
) : UTSReactiveObject(), IUTSSourceMap{
	override fun `__$getOriginalPosition`(): UTSSourceMapPosition? {
		return UTSSourceMapPosition("MyReviewItem", "pages/mall/consumer/my-reviews.uvue", 136, 6)
	}
	/**
	 * Passes this instance and the three flags to MyReviewItemReactiveObject, whose result serves
	 * as the reactive view.
	 */
	override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
			return MyReviewItemReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
		}
}
