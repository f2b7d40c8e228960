/*
 * Loads one page of chat messages between the signed-in user and a merchant, newest first. The
 * closure captures the merchant id, page, page size and service. It reads the current user from
 * the service, builds an or-filter that matches both directions of the conversation, and queries
 * ml_chat_messages for that row window. Each returned row is normalised into a ChatMessage through
 * two local helpers. A missing user, a query error, null data or any thrown exception all yield an
 * empty array, so callers see failure the same as no messages.
 */
package uni.UNICONSUMER

import io.dcloud.uts.JSON
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.inc
import io.dcloud.uts.minus
import io.dcloud.uts.plus
import io.dcloud.uts.times
import io.dcloud.uts.toString_number_nullable
import io.dcloud.uts.utsArrayOf

/**
 * Page is 1-based; page 1 starts at row 0.
 */
internal class SupabaseServiceGetChatMessagesClosure(
	private val merchantId: String,
	private val page: Number,
	private val service: SupabaseService,
	private val pageSize: Number
) : suspend () -> UTSArray<ChatMessage> {
	override suspend fun invoke(): UTSArray<ChatMessage> {
		try {
			console.log("[getChatMessages] 开始获取聊天记录，merchantId:", merchantId, "page:", page, " at utils/supabaseService.uts:2480")
			val userId = service.getCurrentUserId()
			// Without a signed-in user there is no side of the conversation to filter on, so
			// nothing is queried.
			if (userId == null) {
				return utsArrayOf<ChatMessage>()
			}
			// 计算分页范围
			val startIndex = (page - 1) * pageSize
			// The -1 makes the window end on its last row: page 2 with pageSize 20 gives
			// startIndex 20 and endIndex 39, twenty rows.
			val endIndex = startIndex + pageSize - 1
			// 构建 or 过滤：
			// 1) sender=用户, receiver=商家
			// 2) sender=商家, receiver=用户
			val quotedUserId = quoteFilterValue(userId)
			// Both ids are quoted so that commas, dots or parentheses inside an id stay part of
			// the value and do not break the or-filter syntax.
			val quotedMerchantId = quoteFilterValue(merchantId)
			val orFilter = "and(sender_id.eq." + quotedUserId + ",receiver_id.eq." + quotedMerchantId + "),and(sender_id.eq." + quotedMerchantId + ",receiver_id.eq." + quotedUserId + ")"
			// 按创建时间倒序
			val response = await(supaInstance.from("ml_chat_messages")
				.select("*")
				.or(orFilter)
				.order("created_at", OrderOptions(ascending = false))
				.range(startIndex, endIndex)
				.execute())
			// Query errors are logged and swallowed rather than thrown.
			if (response.error != null) {
				console.error("getChatMessages error:", response.error, " at utils/supabaseService.uts:2499")
				return utsArrayOf<ChatMessage>()
			}
			
			// 辅助函数：安全获取字符串
			fun safeString(msgObj: UTSJSONObject, key: String): String {
				val keyVal = msgObj.get(key)
				if (keyVal == null) {
					return ""
				}
				// Non-null values are turned into text, so numeric ids come back as base-10
				// strings; a missing key becomes an empty string.
				return keyVal.toString_number_nullable(10)
			}
			
			// 辅助函数：安全获取布尔值
			fun safeBoolean(msgObj: UTSJSONObject, key: String): Boolean {
				val keyVal = msgObj.get(key)
				if (keyVal == null) {
					return false
				}
				// A real boolean is used as is; otherwise only the text "1" or "true" counts as
				// true, so 0, "false" and other strings give false.
				if (UTSAndroid.`typeof`(keyVal) == "boolean") {
					return keyVal as Boolean
				}
				if (keyVal.toString_number_nullable(10) == "1" || keyVal.toString_number_nullable(10) == "true") {
					return true
				}
				return false
			}
			
			if (response.data == null) {
				return utsArrayOf<ChatMessage>()
			}
			val messages = utsArrayOf<ChatMessage>()
			val rawList = response.data as UTSArray<Any>
			console.log("[getChatMessages] 获取到消息数量:", rawList.length, " at utils/supabaseService.uts:2508")
			var i: Number = 0
			while (i < rawList.length) {
				// Round-tripping through JSON text turns whatever row type the client returned
				// into a UTSJSONObject the helpers can read by key.
				val msgObj = UTSAndroid.consoleDebugError(JSON.parse(JSON.stringify(rawList[i])), " at utils/supabaseService.uts:2364") as UTSJSONObject
				val message = ChatMessage(
					id = safeString(msgObj, "id"),
					session_id = safeString(msgObj, "session_id"),
					sender_id = safeString(msgObj, "sender_id"),
					receiver_id = safeString(msgObj, "receiver_id"),
					content = safeString(msgObj, "content"),
					msg_type = safeString(msgObj, "msg_type"),
					is_read = safeBoolean(msgObj, "is_read"),
					is_from_user = safeBoolean(msgObj, "is_from_user"),
					extra_data = safeString(msgObj, "extra_data"),
					created_at = safeString(msgObj, "created_at")
				)
				messages.push(message)
				i++
			}
			return messages
		}
		catch (e: Throwable) {
			console.error("获取聊天记录异常:", e, " at utils/supabaseService.uts:2543")
			return utsArrayOf<ChatMessage>()
		}
	}
	
	private fun quoteFilterValue(value: String): String {
		// Backslashes are escaped before quotes; in the other order the backslash added before a
		// quote would be doubled. For example, a"b becomes "a\"b".
		return "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\""
	}
}
