/*
 * Routes every read and write of a MessageType through a stored __v_raw instance, so changes made
 * here show up on that instance. Each getter passes the field name, the raw value and the readonly
 * and shallow flags to _tRG and returns its result. Each setter checks __v_canSet first, writes to
 * __v_raw, then reports the old and new values to _tRS.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

class MessageTypeReactiveObject : MessageType, IUTSReactive<MessageType> {
	override var __v_raw: MessageType
	override var __v_isReadonly: Boolean
	override var __v_isShallow: Boolean
	override var __v_skip: Boolean
	/**
	 * The clone shares the same __v_raw, so wrappers of one record differ only in their flags.
	 */
	override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): MessageTypeReactiveObject {
		return MessageTypeReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
	}
	/**
	 * The base fields are filled from __v_raw only because the superclass constructor requires
	 * them; the overridden accessors below never read those fields.
	 */
	constructor(__v_raw: MessageType, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : super(__v_raw.id, __v_raw.type, __v_raw.title, __v_raw.content, __v_raw.icon_url, __v_raw.link_url, __v_raw.extra_data, __v_raw.created_at) {
		this.__v_raw = __v_raw
		this.__v_isReadonly = __v_isReadonly
		this.__v_isShallow = __v_isShallow
		this.__v_skip = __v_skip
	}
	override var id: String
		get() {
			return _tRG(__v_raw, "id", __v_raw.id, __v_isReadonly, __v_isShallow)
		}
		set(value) {
			// When __v_canSet refuses the key, this code drops the assignment without raising an
			// error, and __v_raw keeps its value.
			if (__v_canSet("id" as Any)) {
				val _result = value
				// The old value must be read before the write, otherwise _tRS would receive the
				// new value twice.
				val _oldValue = __v_raw.id
				__v_raw.id = _result
				_tRS(__v_raw, "id", _oldValue, _result)
			}
		}
	override var type: String
		get() {
			return _tRG(__v_raw, "type", __v_raw.type, __v_isReadonly, __v_isShallow)
		}
		set(value) {
			if (__v_canSet("type" as Any)) {
				val _result = value
				val _oldValue = __v_raw.type
				__v_raw.type = _result
				_tRS(__v_raw, "type", _oldValue, _result)
			}
		}
	override var title: String
		get() {
			return _tRG(__v_raw, "title", __v_raw.title, __v_isReadonly, __v_isShallow)
		}
		set(value) {
			if (__v_canSet("title" as Any)) {
				val _result = value
				val _oldValue = __v_raw.title
				__v_raw.title = _result
				_tRS(__v_raw, "title", _oldValue, _result)
			}
		}
	override var content: String
		get() {
			return _tRG(__v_raw, "content", __v_raw.content, __v_isReadonly, __v_isShallow)
		}
		set(value) {
			if (__v_canSet("content" as Any)) {
				val _result = value
				val _oldValue = __v_raw.content
				__v_raw.content = _result
				_tRS(__v_raw, "content", _oldValue, _result)
			}
		}
	/**
	 * Nullable fields follow the same pattern; null is stored and reported like any other value.
	 */
	override var icon_url: String?
		get() {
			return _tRG(__v_raw, "icon_url", __v_raw.icon_url, __v_isReadonly, __v_isShallow)
		}
		set(value) {
			if (__v_canSet("icon_url" as Any)) {
				val _result = value
				val _oldValue = __v_raw.icon_url
				__v_raw.icon_url = _result
				_tRS(__v_raw, "icon_url", _oldValue, _result)
			}
		}
	override var link_url: String?
		get() {
			return _tRG(__v_raw, "link_url", __v_raw.link_url, __v_isReadonly, __v_isShallow)
		}
		set(value) {
			if (__v_canSet("link_url" as Any)) {
				val _result = value
				val _oldValue = __v_raw.link_url
				__v_raw.link_url = _result
				_tRS(__v_raw, "link_url", _oldValue, _result)
			}
		}
	/**
	 * extra_data is typed Any?, so whatever object is assigned is stored in __v_raw as is, without
	 * conversion.
	 */
	override var extra_data: Any?
		get() {
			return _tRG(__v_raw, "extra_data", __v_raw.extra_data, __v_isReadonly, __v_isShallow)
		}
		set(value) {
			if (__v_canSet("extra_data" as Any)) {
				val _result = value
				val _oldValue = __v_raw.extra_data
				__v_raw.extra_data = _result
				_tRS(__v_raw, "extra_data", _oldValue, _result)
			}
		}
	override var created_at: String
		get() {
			return _tRG(__v_raw, "created_at", __v_raw.created_at, __v_isReadonly, __v_isShallow)
		}
		set(value) {
			if (__v_canSet("created_at" as Any)) {
				val _result = value
				val _oldValue = __v_raw.created_at
				__v_raw.created_at = _result
				_tRS(__v_raw, "created_at", _oldValue, _result)
			}
		}
}
