/*
 * Holds one message as a reactive record whose id, type, title, content and created_at are
 * required, while icon_url, link_url and extra_data default to null.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSSourceMapPosition

open class MessageType(
	@JsonNotNull
	open var id: String,
	@JsonNotNull
	open var type: String,
	@JsonNotNull
	open var title: String,
	@JsonNotNull
	open var content: String,
	open var icon_url: String? = null,
	open var link_url: String? = null,
	open var extra_data: Any? = null,
	@JsonNotNull
	open var created_at: String
) : UTSReactiveObject(), IUTSSourceMap{
	override fun `__$getOriginalPosition`(): UTSSourceMapPosition? {
		return UTSSourceMapPosition("MessageType", "pages/mall/consumer/message-detail.uvue", 35, 6)
	}
	/**
	 * Wraps this very instance, not a copy, so writes made through the wrapper land on these
	 * fields.
	 */
	override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
			return MessageTypeReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
		}
}
