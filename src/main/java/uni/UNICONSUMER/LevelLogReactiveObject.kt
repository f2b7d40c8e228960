/*
 * Reactive proxy over a LevelLog. Every property reads through _tRG and writes through _tRS
 * against the wrapped raw object, so the raw instance holds the live values. The raw fields are
 * also passed to the LevelLog constructor, but the overridden getters never read those copies.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

class LevelLogReactiveObject(__v_raw: LevelLog, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : LevelLog(__v_raw.id, __v_raw.old_level, __v_raw.new_level, __v_raw.reason, __v_raw.created_at), IUTSReactive<LevelLog> {
	override var __v_raw: LevelLog
	override var __v_isReadonly: Boolean
	override var __v_isShallow: Boolean
	override var __v_skip: Boolean
	init {
		this.__v_raw = __v_raw
		this.__v_isReadonly = __v_isReadonly
		this.__v_isShallow = __v_isShallow
		this.__v_skip = __v_skip
	}
	/**
	 * The clone wraps the same raw object, so copies with different flags see and change the same
	 * data.
	 */
	override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): LevelLogReactiveObject {
		return LevelLogReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
	}
	override var id: String
		get() {
			return _tRG(__v_raw, "id", __v_raw.id, __v_isReadonly, __v_isShallow)
		}
		set(value) {
			// When __v_canSet refuses a key, the write is dropped: nothing is stored and _tRS is
			// not called.
			if (!__v_canSet("id")) {
				return
			}
			// The old value must be read before the raw field is overwritten so that _tRS receives
			// both old and new values.
			val oldValue = __v_raw.id
			__v_raw.id = value
			_tRS(__v_raw, "id", oldValue, value)
		}
	override var old_level: Number
		get() {
			return _tRG(__v_raw, "old_level", __v_raw.old_level, __v_isReadonly, __v_isShallow)
		}
		set(value) {
			if (!__v_canSet("old_level")) {
				return
			}
			val oldValue = __v_raw.old_level
			__v_raw.old_level = value
			_tRS(__v_raw, "old_level", oldValue, value)
		}
	override var new_level: Number
		get() {
			return _tRG(__v_raw, "new_level", __v_raw.new_level, __v_isReadonly, __v_isShallow)
		}
		set(value) {
			if (!__v_canSet("new_level")) {
				return
			}
			val oldValue = __v_raw.new_level
			__v_raw.new_level = value
			_tRS(__v_raw, "new_level", oldValue, value)
		}
	override var reason: String?
		get() {
			return _tRG(__v_raw, "reason", __v_raw.reason, __v_isReadonly, __v_isShallow)
		}
		set(value) {
			if (!__v_canSet("reason")) {
				return
			}
			val oldValue = __v_raw.reason
			__v_raw.reason = value
			_tRS(__v_raw, "reason", oldValue, value)
		}
	override var created_at: String
		get() {
			return _tRG(__v_raw, "created_at", __v_raw.created_at, __v_isReadonly, __v_isShallow)
		}
		set(value) {
			if (!__v_canSet("created_at")) {
				return
			}
			val oldValue = __v_raw.created_at
			__v_raw.created_at = value
			_tRS(__v_raw, "created_at", oldValue, value)
		}
	/**
	 * Serialization and logging use IUTSReactive's defaults instead of the ones inherited through
	 * LevelLog.
	 */
	override fun toJSON(): Any? {
		return super<IUTSReactive>.toJSON()
	}
	override fun toLog(): Any? {
		return super<IUTSReactive>.toLog()
	}
}
