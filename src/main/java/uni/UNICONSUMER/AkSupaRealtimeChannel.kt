/*
 * Emulates a realtime channel by polling. on() records the table and the event callback, and
 * subscribe() starts a timer that fires every 3000 ms. On each tick, _checkUpdates asks AkSupa for
 * rows whose created_at is later than a stored cursor. It sends each returned row to the callback
 * as an INSERT payload and moves the cursor to the newest row. Call on() before subscribe():
 * without a table, subscribe() only warns and polling never starts, even if on() is called later.
 * unsubscribe() stops the timer and clears the subscribed flag.
 */
package uni.UNICONSUMER

import io.dcloud.uts.Date
import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.UTSSourceMapPosition
import io.dcloud.uts.clearInterval
import io.dcloud.uts.compareTo
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.minus
import io.dcloud.uts.setInterval
import io.dcloud.uts.wrapUTSPromise

open class AkSupaRealtimeChannel : IUTSSourceMap
{
	private var _supa: AkSupa
	private var _topic: String
	// A value of 0 means no interval is running, and unsubscribe checks for it.
	private var _timer : Number = 0
	private var _callback: ((res : Any) -> Unit)? = null
	private var _table: String = ""
	// The cursor starts at construction time, so rows created before the channel existed are never
	// reported.
	private var _lastTime: String = Date().toISOString()
	private var _isSubscribed: Boolean = false

	override fun `__$getOriginalPosition`(): UTSSourceMapPosition?
	{
		return UTSSourceMapPosition("AkSupaRealtimeChannel", "components/supadb/aksupa.uts", 1187, 14)
	}

	constructor(supa: AkSupa, topic: String)
	{
		this._supa = supa
		this._topic = topic
	}

	// 模拟 on 方法
	open fun on(type: String, filter: UTSJSONObject, callback: (res : Any) -> Unit): AkSupaRealtimeChannel
	{
		// A filter without a table leaves any earlier table in place, but the callback is always
		// replaced.
		val table = filter.getString("table")
		if (table != null) {
			this._table = table
		}
		this._callback = callback
		return this
	}

	// 模拟 subscribe 方法
	open fun subscribe(callback: ((status: String, err: Any?) -> Unit)?): AkSupaRealtimeChannel
	{
		// A repeated subscribe starts no second interval. A new one can start only after
		// unsubscribe resets the flag.
		if (this._isSubscribed) return this

		this._isSubscribed = true
		// The status callback fires before the table check, so it reports SUBSCRIBED even when no
		// polling starts.
		if (callback != null) callback("SUBSCRIBED", null)

		if (this._table == "") {
			console.warn("Realtime check: No table specified for polling.", " at components/supadb/aksupa.uts:1240")
			return this
		}

		this._timer = setInterval({
			this._checkUpdates()
		}, 3000)

		return this
	}

	// 模拟 unsubscribe
	open fun unsubscribe()
	{
		// clearInterval is called only for a nonzero timer id, and the id is reset so repeated
		// calls do nothing.
		if (this._timer > 0) {
			clearInterval(this._timer)
			this._timer = 0
		}
		this._isSubscribed = false
	}

	// 轮询 created_at 晚于上次记录时间的新数据，并以 INSERT 事件回调
	private fun _checkUpdates(): UTSPromise<Unit>
	{
		return wrapUTSPromise w@{
			// This guard stops ticks that fire after unsubscribe, or with no table, before any
			// query is sent.
			if (!this._isSubscribed || this._table == "") return@w

			try {
				// now is used as the cursor only when the newest row has no created_at string.
				val now = Date().toISOString()
				// gt excludes rows stamped exactly at the cursor, and ascending order puts the
				// newest row last.
				val res = this._supa.from(this._table)
					.select("*")
					.gt("created_at", this._lastTime)
					.order("created_at", OrderOptions(true))
					.execute()
					.await()

				if (res.error == null && res.data != null) {
					var list: UTSArray<Any> = UTSArray()
					// Data that is not an array is treated as an empty result, so nothing is
					// delivered.
					if (UTSArray.isArray(res.data)) {
						list = res.data as UTSArray<Any>
					}

					if (list.length > 0) {
						val last = list[list.length - 1]
						var lastTimeStr : String? = null
						if (last is UTSJSONObject) {
							lastTimeStr = last.getString("created_at")
						} else {
							// Rows that are not JSON objects are stringified and parsed back so
							// that created_at can be read.
							val json = UTSAndroid.consoleDebugError(JSON.parse(JSON.stringify(last)), " at components/supadb/aksupa.uts:1263") as UTSJSONObject
							lastTimeStr = json.getString("created_at")
						}
						// For example, if rows come back stamped T1 then T2, the cursor becomes T2
						// and the next poll asks for created_at > T2.
						this._lastTime = lastTimeStr ?: now

						if (this._callback != null) {
							// Each row is delivered by its own callback call, with new set to the
							// row, eventType INSERT and old null.
							list.forEach { item ->
								val payload = object : UTSJSONObject(UTSSourceMapPosition("payload", "components/supadb/aksupa.uts", 1276, 35)) {
									var new: Any = item
									var eventType: String = "INSERT"
									var old: Nothing? = null
								}

								this._callback?.invoke(payload)
							}
						}
					}
				}
			} catch (e: Throwable) {
				// Errors are logged and swallowed, so the interval keeps firing and the cursor
				// stays unchanged.
				console.error("Realtime polling error:", e, " at components/supadb/aksupa.uts:1315")
			}
		}
	}
}
