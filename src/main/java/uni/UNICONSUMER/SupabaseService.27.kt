package uni.UNICONSUMER

import io.dcloud.uts.Date
import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.UTSSourceMapPosition
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.minus
import io.dcloud.uts.plus
import io.dcloud.uts.unaryMinus
import io.dcloud.uts.wrapUTSPromise
import io.dcloud.uts.console

open class SupabaseService : IUTSSourceMap {
	
	// 积分相关方法
	
	/**
	 * 增加积分
	 */
	private fun addPoints(userId: String, points: Number, type: String, description: String): UTSPromise<Boolean> {
		fun createPromise(): UTSPromise<Boolean> {
			return wrapUTSPromise {
				try {
					// 获取当前积分
					val currentPoints = await(getUserPoints())
					// Both reads use getUserPoints()/getTotalEarned(), which take no userId, so
					// the base totals come from the current user while the writes below target the
					// userId argument.
					val newPoints: Number = currentPoints + points
					val totalEarned = await(getTotalEarned())
					
					// 检查记录是否存在
					val checkResponse = await(getSupaInstance().from("ml_user_points").select("user_id")
						.eq("user_id", userId)
						.limit(1)
						.execute())
					
					// The row counts as present only when the query succeeded and returned at
					// least one row; a failed check falls through to insert.
					val exists = checkResponse.error == null && checkResponse.data != null && (checkResponse.data as UTSArray<Any>).length > 0
					if (exists) {
						// 更新现有记录
						val updateData = UTSJSONObject(UTSSourceMapPosition("updateData", "utils/supabaseService.uts", 6376, 23))
						updateData.set("points", newPoints)
						// Lifetime total grows by the awarded amount; points are never subtracted
						// here, so it only rises on awards.
						updateData.set("total_earned", totalEarned + points)
						updateData.set("updated_at", Date().toISOString())
						
						await(getSupaInstance().from("ml_user_points")
							.update(updateData)
							.eq("user_id", userId)
							.execute())
					} else {
						// 插入新记录
						val insertData = UTSJSONObject(UTSSourceMapPosition("insertData", "utils/supabaseService.uts", 6388, 23))
						insertData.set("user_id", userId)
						insertData.set("points", newPoints)
						// A new row starts its lifetime total at this award alone, while points
						// may still include a non-zero currentPoints read earlier.
						insertData.set("total_earned", points)
						insertData.set("updated_at", Date().toISOString())
						
						await(getSupaInstance().from("ml_user_points")
							.insert(insertData)
							.execute())
					}
					
					// 记录积分变化
					val record = UTSJSONObject(UTSSourceMapPosition("record", "utils/supabaseService.uts", 6399, 19))
					record.set("user_id", userId)
					record.set("points", points)
					record.set("type", type)
					record.set("description", description)
					
					// The history row is written after the balance change; if this insert throws,
					// the balance is already changed but the call still resolves false.
					await(getSupaInstance().from("ml_point_records").insert(record).execute())
					
					return@wrapUTSPromise true
				}
				catch (error: Throwable) {
					// Any failure resolves to false instead of rejecting, so callers must check
					// the boolean.
					console.error("增加积分失败:", error, " at utils/supabaseService.uts:6962")
					return@wrapUTSPromise false
				}
			}
		}
		return createPromise()
	}
	
	/**
	 * 扣减积分
	 */
	private fun deductPoints(userId: String, points: Number, type: String, description: String): UTSPromise<Boolean> {
		fun createPromise(): UTSPromise<Boolean> {
			return wrapUTSPromise {
				try {
					// 验证扣减后积分不能为负数
					val currentPoints = await(getUserPoints())
					val newPoints: Number = currentPoints - points
					// Rejects a deduction that would go below zero, e.g. 30 − 50 = −20 returns
					// false with nothing written; exactly zero is allowed.
					if (newPoints < 0) return@wrapUTSPromise false
					
					// 更新用户积分
					val updateData = UTSJSONObject(UTSSourceMapPosition("updateData", "utils/supabaseService.uts", 6422, 19))
					updateData.set("points", newPoints)
					updateData.set("updated_at", Date().toISOString())
					
					// Only updates an existing row; with no row for this user nothing is written,
					// yet the record below is still inserted and true returned.
					await(getSupaInstance().from("ml_user_points")
						.update(updateData)
						.eq("user_id", userId)
						.execute())
					
					// 记录积分变化
					val record = UTSJSONObject(UTSSourceMapPosition("record", "utils/supabaseService.uts", 6430, 19))
					record.set("user_id", userId)
					// Deductions are stored as negative amounts, e.g. deducting 20 records −20.
					record.set("points", -points)
					record.set("type", type)
					record.set("description", description)
					
					await(getSupaInstance().from("ml_point_records").insert(record).execute())
					
					return@wrapUTSPromise true
				}
				catch (error: Throwable) {
					console.error("扣减积分失败:", error, " at utils/supabaseService.uts:6998")
					return@wrapUTSPromise false
				}
			}
		}
		return createPromise()
	}
	
	/**
	 * 获取累计获得积分
	 * @returns 累计获得积分数量
	 */
	private fun getTotalEarned(): UTSPromise<Number> {
		fun createPromise(): UTSPromise<Number> {
			return wrapUTSPromise {
				try {
					// 获取当前用户ID
					val userId = getCurrentUserId()
					// No signed-in user, an error, or missing data all yield 0 rather than
					// failing.
					if (userId == null) {
						return@wrapUTSPromise 0
					}
					
					// 获取用户积分记录
					val response = await(getSupaInstance().from("ml_user_points")
						.select("total_earned")
						.eq("user_id", userId)
						.single()
						.execute())
					
					if (response.error != null || response.data == null) {
						return@wrapUTSPromise 0
					}
					
					// 处理data可能不是对象的情况，确保类型安全
					if (response.data is UTSJSONObject) {
						return@wrapUTSPromise (response.data as UTSJSONObject).getNumber("total_earned") ?: 0
					}
					
					// Non-object data is round-tripped through JSON to get a UTSJSONObject for
					// reading the field.
					val dataStr = JSON.stringify(response.data)
					val data = UTSAndroid.consoleDebugError(JSON.parse(dataStr), " at utils/supabaseService.uts:6463") as UTSJSONObject
					
					return@wrapUTSPromise data.getNumber("total_earned") ?: 0
				}
				catch (error: Throwable) {
					return@wrapUTSPromise 0
				}
			}
		}
		return createPromise()
	}
	
}
