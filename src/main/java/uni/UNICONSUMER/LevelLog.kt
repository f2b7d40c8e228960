/*
 * Reactive record of one level change: the old and new level, an optional reason, and when it was
 * made. id, old_level, new_level and created_at are marked @JsonNotNull.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSSourceMapPosition

/**
 * 等级变化日志数据模型
 * 用于表示用户等级调整的历史记录
 */
open class LevelLog (
	@JsonNotNull
	open var id: String,
	@JsonNotNull
	open var old_level: Number,
	@JsonNotNull
	open var new_level: Number,
	open var reason: String? = null,
	@JsonNotNull
	open var created_at: String
) : UTSReactiveObject(), IUTSSourceMap {

	/**
	 * Points back to the declaration's position in the member page source.
	 */
	override fun `__$getOriginalPosition`(): UTSSourceMapPosition? {
		return UTSSourceMapPosition("LevelLog", "pages/mall/consumer/member/index.uvue", 131, 6)
	}

	/**
	 * Wraps this instance in a proxy that carries the requested readonly, shallow and skip flags.
	 */
	override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
		return LevelLogReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
	}
}
