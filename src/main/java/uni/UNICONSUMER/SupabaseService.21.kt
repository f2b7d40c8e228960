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
import io.dcloud.uts.console
import io.dcloud.uts.minus
import io.dcloud.uts.plus
import io.dcloud.uts.split
import io.dcloud.uts.wrapUTSPromise

@Suppress("invisible_reference", "invisible_member")
open class SupabaseService : IUTSSourceMap {
  
  // 记录热度
  open fun recordBrowse(productId: String, duration: Number = 0): UTSPromise<Unit> {
    return wrapUTSPromise(suspend w@{
      try {
        // Without a logged-in user nothing is recorded and the promise resolves quietly.
        val userId = this.getCurrentUserId() ?: return@w
        val browseRecord = UTSJSONObject(UTSSourceMapPosition("browseRecord", "utils/supabaseService.uts", 5576, 19))
        browseRecord["user_id"] = userId
        browseRecord["product_id"] = productId
        browseRecord["browse_duration"] = duration
        browseRecord["created_at"] = Date().toISOString()
        await(getSupaInstance().from("ml_browse_history").insert(browseRecord).execute())
      }
       catch (e: Throwable) {
        console.error("记录浏览失败:", e, " at utils/supabaseService.uts:6034")
      }
    })
  }
  
  // ==================== 签到功能 ====================
  // 每日签到
  open fun signin(): UTSPromise<UTSJSONObject> {
    return wrapUTSPromise(suspend w@{
      val result = UTSJSONObject(UTSSourceMapPosition("result", "utils/supabaseService.uts", 5594, 15))
      result["success"] = false
      result["points"] = 0
      result["continuous_days"] = 0
      result["bonus_points"] = 0
      result["total_points"] = 0
      result["message"] = ""
      try {
        val userId = this.getCurrentUserId()
        if (userId == null) {
          result["message"] = "请先登录"
          return@w result
        }
        val today = Date()
        // The date strings come from ISO strings, which are in UTC, so "today" and "yesterday"
        // follow UTC days, not local ones.
        val todayStr = today.toISOString().split("T")[0]
        // Subtracts exactly 86400000 ms, one day, from now, so yesterdayStr is the UTC date 24
        // hours earlier.
        val yesterday = Date(today.getTime() - 86400000)
        val yesterdayStr = yesterday.toISOString().split("T")[0]
        
        // 检查今天是否已签到
        val checkResult = await(getSupaInstance().from("ml_signin_records").select("*").eq("user_id", userId).eq("signin_date", todayStr).execute()) as AkReqResponse
        if (checkResult.error != null) {
          result["message"] = "查询签到状态失败"
          return@w result
        }
        // A record already existing for todayStr stops a second sign-in on the same UTC day.
        if ((checkResult.data as UTSArray<Any>).length > 0) {
          result["message"] = "今天已签到"
          return@w result
        }
        
        // 计算连续签到天数
        val yesterdayResult = await(getSupaInstance().from("ml_signin_records").select("continuous_days").eq("user_id", userId).eq("signin_date", yesterdayStr).execute()) as AkReqResponse
        var continuousDays: Number = 1
        if (yesterdayResult.error == null && yesterdayResult.data != null) {
          val yesterdayData = yesterdayResult.data as UTSArray<Any>
          if (yesterdayData.length > 0) {
            val yesterdayRecord: Any = yesterdayData[0]
            var yesterdayContinuous: Number = 0
            if (yesterdayRecord is UTSJSONObject) {
              // A missing continuous_days counts as 0, so the new streak becomes 1.
              yesterdayContinuous = (yesterdayRecord.getNumber("continuous_days") ?: 0) as Number
            } else {
              // 尝试解析为 UTSJSONObject
              val parsed = UTSAndroid.consoleDebugError(JSON.parse(JSON.stringify(yesterdayRecord)), " at utils/supabaseService.uts:5644") as UTSJSONObject
              yesterdayContinuous = (parsed.getNumber("continuous_days") ?: 0) as Number
            }
            // The streak carries over only when a record for yesterday exists; a gap of one day,
            // or a failed or empty query, leaves it at 1.
            continuousDays = yesterdayContinuous + 1
          }
        }
        
        // 计算积分奖励
        val basePoints: Number = 5
        var bonusPoints: Number = 0
        // Only the highest tier applies: a streak of 30 or more earns a 100-point bonus, 7 to 29
        // earns 20, and 1 to 6 earns none.
        if (continuousDays >= 30) {
          bonusPoints = 100
        } else if (continuousDays >= 7) {
          bonusPoints = 20
        }
        val totalPointsEarned = basePoints + bonusPoints
        
        // 记录签到
        val signinRecord = UTSJSONObject(UTSSourceMapPosition("signinRecord", "utils/supabaseService.uts", 5661, 19))
        signinRecord["user_id"] = userId
        signinRecord["signin_date"] = todayStr
        // The record stores the base and bonus points separately; their sum is what addPoints
        // credits below.
        signinRecord["points_earned"] = basePoints
        signinRecord["bonus_points"] = bonusPoints
        signinRecord["continuous_days"] = continuousDays
        val signinResult = await(getSupaInstance().from("ml_signin_records").insert(signinRecord).execute()) as AkReqResponse
        if (signinResult.error != null) {
          result["message"] = "签到失败"
          return@w result
        }
        
        // 增加积分
        await(this.addPoints(userId, totalPointsEarned, "signin", "每日签到"))
        
        // 获取最新积分
        val newPoints = await(this.getUserPoints())
        result["success"] = true
        // points reports only the base 5; total_points holds the balance read back after
        // crediting.
        result["points"] = basePoints
        result["continuous_days"] = continuousDays
        result["bonus_points"] = bonusPoints
        result["total_points"] = newPoints
        result["message"] = "签到成功"
        return@w result
      }
       catch (e: Throwable) {
        console.error("签到异常:", e, " at utils/supabaseService.uts:6150")
        result["message"] = "签到异常"
        return@w result
      }
    })
  }
}
