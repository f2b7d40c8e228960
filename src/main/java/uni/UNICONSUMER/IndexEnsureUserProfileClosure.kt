/*
 * Finds, repairs or creates the ak_users row for the signed-in session user and returns it as a
 * UserProfile, or null on failure. The query matches the session id against both id and auth_id. A
 * legacy row is then patched, an up-to-date row is mapped field by field, or a new row is
 * inserted. On repair and insert the role is set to consumer and mirrored into auth metadata as
 * user_role, where a metadata failure is only logged. Every error path, including anything thrown,
 * ends in null rather than propagating.
 */
package uni.UNICONSUMER

import io.dcloud.uts.Date
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSSourceMapPosition
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.split

/**
 * 确保业务逻辑 ID 存在
 * 自动补全 auth_id 关联并修正 role 为标准 consumer
 */
internal class IndexEnsureUserProfileClosure(val sessionUser: UTSJSONObject) : suspend () -> UserProfile? {
	override suspend fun invoke(): UserProfile? {
		try {
			// The shared client must not be used until supaReady has resolved.
			await(supaReady)
			val userId = sessionUser.getString("id")
			val email = sessionUser.getString("email") ?: ""
			// A missing or empty id returns null before any query, so no filter is ever built from
			// a blank id.
			if (userId == null || userId == "") {
				console.error("无法获取用户ID", " at utils/sapi.uts:18")
				return null
			}
			// 1. 查询 ak_users - 同时匹配 id 或 auth_id，确保不会漏掉已有数据
			val checkPromise = supaInstance.from("ak_users").select("*", UTSJSONObject()).or("id.eq." + userId + ",auth_id.eq." + userId).execute()
			val checkRes = await(checkPromise)
			console.log("ensureUserProfile check ak_users:", IndexEnsureUserProfileClosure1x1(checkRes), " at utils/sapi.uts:28")
			val dataList = checkRes.data
			// Only a 2xx status with a non-empty list counts as found; an error status or an empty
			// list falls through to the insert branch.
			if (checkRes.status >= 200 && checkRes.status < 300 && dataList != null && (dataList as UTSArray<Any>).length > 0) {
				// If id and auth_id match different rows, only the first one returned is used.
				val firstItem = dataList[0]
				val existingUser = if (firstItem is UTSJSONObject) firstItem else UTSJSONObject(firstItem)
				// --- 自动识别并修复旧数据的不一致 ---
				val currentRole = existingUser.getString("role")
				val currentAuthId = existingUser.getString("auth_id")
				// rowId falls back to the session id when the row has no id, and it is the key the
				// repair update filters on.
				val rowId = existingUser.getString("id") ?: userId
				// Repair runs when the role is "student" or auth_id is null or empty; for example,
				// a row with role "admin" and auth_id set is returned unchanged.
				if (currentRole == "student" || currentAuthId == null || currentAuthId == "") {
					console.log("检测到旧数据异常，正在修复角色或关联ID...", " at utils/sapi.uts:49")
					val updateData = UTSJSONObject(UTSSourceMapPosition("updateData", "utils/sapi.uts", 43, 23))
					updateData.set("auth_id", userId)
					updateData.set("role", "consumer")
					// 同步更新数据库
					val updatePromise = supaInstance.from("ak_users").update(updateData).eq("id", rowId).execute()
					await(updatePromise)
					// 同步更新 Auth 的元数据
					try {
						val meta = UTSJSONObject(UTSSourceMapPosition("meta", "utils/sapi.uts", 53, 27))
						meta.set("user_role", "consumer")
						val metaPromise = supaInstance.updateUserMetadata(meta)
						// A metadata failure is caught here, so the database repair still counts
						// and the profile is still returned.
						await(metaPromise)
					} catch (e: Throwable) {
						console.warn("同步 Auth 元数据失败:", e, " at utils/sapi.uts:66")
					}
					// 修复后直接返回已修正的数据
					return UserProfile(id = rowId, username = existingUser.getString("username") ?: email.split("@").get(0), email = existingUser.getString("email") ?: email, role = "consumer")
				}
				// --- 返回已有用户的完整字段 ---
				return UserProfile(id = rowId, // 业务表 ID
				username = existingUser.getString("username") ?: "", email = existingUser.getString("email") ?: email, gender = existingUser.getString("gender"), birthday = existingUser.getString("birthday"), height_cm = existingUser.getNumber("height_cm"), weight_kg = existingUser.getNumber("weight_kg"), bio = existingUser.getString("bio"), avatar_url = existingUser.getString("avatar_url"), preferred_language = existingUser.getString("preferred_language"), role = existingUser.getString("role") ?: "consumer", created_at = existingUser.getString("created_at"), updated_at = existingUser.getString("updated_at"))
			}
			// --- 2. 如果不存在，执行标准插入逻辑 ---
			// --- 插入时补全 auth_id 字段 ---
			val newUserData = UTSJSONObject(UTSSourceMapPosition("newUserData", "utils/sapi.uts", 85, 15))
			// Using the session id for both id and auth_id lets later lookups match on either
			// column.
			newUserData.set("id", userId)
			newUserData.set("auth_id", userId)
			newUserData.set("email", email)
			// An empty email splits into a single empty string, so username becomes "" rather than
			// "user".
			newUserData.set("username", email.split("@").get(0) ?: "user")
			// --- 默认角色为标准 consumer ---
			newUserData.set("role", "consumer")
			// The timestamp is kept on newUserData so the fallback profile can reuse it.
			newUserData.set("created_at", Date().toISOString())
			// 同步角色到 Auth 元数据
			try {
				val meta = UTSJSONObject(UTSSourceMapPosition("meta", "utils/sapi.uts", 94, 19))
				meta.set("user_role", "consumer")
				val metaPromise = supaInstance.updateUserMetadata(meta)
				await(metaPromise)
			} catch (e: Throwable) {
				console.warn("同步 Auth 元数据失败 (非致命):", e, " at utils/sapi.uts:110")
			}
			console.log("准备插入 ak_users, 目标 ID:", userId, " at utils/sapi.uts:113")
			console.log("正在执行 insert 资料:", JSON.stringify(newUserData), " at utils/sapi.uts:114")
			// 使用 .select("*") 获取返回数据
			val insertPromise = supaInstance.from("ak_users").insert(newUserData).select("*", UTSJSONObject()).execute()
			val insertRes = await(insertPromise)
			console.log("ensureUserProfile insert ak_users 完整结果:", JSON.stringify(insertRes), " at utils/sapi.uts:120")
			if (insertRes.status >= 200 && insertRes.status < 300) {
				// Null data is treated as an empty list, so the fallback below handles it.
				val array = if (insertRes.data != null) (insertRes.data as UTSArray<Any>) else UTSArray<Any>()
				// A successful insert that returns no rows yields a profile built from local
				// values instead of the stored row.
				val rawData = if (array.length > 0) array[0] else null
				// 处理 RLS 导致的数据返回为空情况
				if (rawData == null) {
					console.log("ensureUserProfile: 资料插入操作已完成(200)，但未返回数据（可能是 RLS 限制）", " at utils/sapi.uts:127")
					return UserProfile(id = userId, username = email.split("@").get(0) ?: "user", email = email, role = "consumer", created_at = newUserData.getString("created_at"))
				}
				val newUser = if (rawData is UTSJSONObject) rawData else UTSJSONObject(rawData)
				// --- 插入成功后返回完整资料 ---
				return UserProfile(id = newUser.getString("id") ?: userId, username = newUser.getString("username") ?: email.split("@").get(0), email = newUser.getString("email") ?: email, gender = newUser.getString("gender"), birthday = newUser.getString("birthday"), height_cm = newUser.getNumber("height_cm"), weight_kg = newUser.getNumber("weight_kg"), bio = newUser.getString("bio"), avatar_url = newUser.getString("avatar_url"), preferred_language = newUser.getString("preferred_language"), role = newUser.getString("role") ?: "consumer", created_at = newUser.getString("created_at"), updated_at = newUser.getString("updated_at"))
			}
			// Any non-2xx insert status is logged and mapped to null.
			console.error("创建用户资料失败:", insertRes.status, " at utils/sapi.uts:156")
			return null
		} catch (e: Throwable) {
			// Errors thrown by any awaited call land here and are turned into null.
			console.error("ensureUserProfile 异常:", e, " at utils/sapi.uts:160")
			return null
		}
	}
}
