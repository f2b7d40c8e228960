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
import io.dcloud.uts.numberEquals
import io.dcloud.uts.padStart
import io.dcloud.uts.plus
import io.dcloud.uts.split
import io.dcloud.uts.toString
import io.dcloud.uts.wrapUTSPromise

open class SupabaseService : IUTSSourceMap {
    // ==========================================
    // 积分签到真实数据读取方法
    // ==========================================

    // 获取指定月份的签到记录

    open fun getSigninRecords(year: Number, month: Number): UTSPromise<UTSArray<Any>> {
        return wrapUTSPromise(suspend {
            try {
                val userId = this.getCurrentUserId()
                // With no signed-in user the result is an empty list, the same as on a query error
                // or exception.
                if (userId == null) {
                    return@suspend UTSArray<Any>()
                }
                // Month is zero-padded so string comparison on signin_date orders correctly: month
                // 3 gives "2024-03-01".
                var startDate = "" + year.toString(10) + '-'.toString() + month.toString(10).padStart(2, "0") + "-01"
                // The end date is exclusive (lt), so December rolls to January 1 of the next year:
                // year 2024, month 12 gives 2024-12-01 to 2025-01-01.
                var endDate = (if (numberEquals(month, 12)) {
                    "" + (year + 1).toString(10) + "-01-01"
                } else {
                    "" + year.toString(10) + '-'.toString() + (month + 1).toString(10).padStart(2, "0") + "-01"
                })
                val res = await(SupaInstance.from("ml_signin_records").select("*").eq("user_id", userId).gte("signin_date", startDate).lt("signin_date", endDate).order("signin_date", OrderOptions(ascending = true)).execute())
                if (res.error == null && res.data != null) {
                    return@suspend (res.data as UTSArray<Any>)
                }
            }
            catch (e: Throwable) {
                console.error("获取签到记录失败:", e, " at utils/supabaseService.uts:6186")
            }
            UTSArray<Any>()
        })
    }

    // 获取今日签到状态

    open fun getTodaySigninStatus(): UTSPromise<UTSJSONObject> {
        return wrapUTSPromise(suspend {
            // Defaults returned when there is no user, on error, or when no usable record exists:
            // signed false, streak 0.
            var result = UTSJSONObject(UTSSourceMapPosition("result", "utils/supabaseService.uts", 5727, 15))
            result["signed"] = false
            result["continuous_days"] = 0
            try {
                val userId = this.getCurrentUserId()
                if (userId == null) {
                    return@suspend result
                }
                // toISOString is UTC, so "2024-05-01T23:30:00.000Z" gives "2024-05-01" regardless
                // of the device's local date.
                var today = Date().toISOString().split("T")[0]
                
                // 先查询今天的记录，确定 signed 标记
                val todayRes = await(SupaInstance.from("ml_signin_records").select("*").eq("user_id", userId).eq("signin_date", today).execute())
                if (todayRes.error == null && todayRes.data != null) {
                    val tData = todayRes.data as UTSArray<Any>
                    if (tData.length > 0) {
                        val tItem = tData[0]
                        var cDays: Number = 0
                        // Rows may arrive as UTSJSONObject or another map type; the else branch
                        // round-trips through JSON so getNumber can read them.
                        if (tItem is UTSJSONObject) {
                            // A missing continuous_days reads as 0 rather than failing.
                            cDays = tItem.getNumber("continuous_days") ?: 0
                        } else {
                            val tObj = UTSAndroid.consoleDebugError(JSON.parse(JSON.stringify(tItem)), " at utils/supabaseService.uts:5751") as UTSJSONObject
                            cDays = (tObj.getNumber("continuous_days") ?: 0)
                        }
                        result["signed"] = true
                        result["continuous_days"] = cDays
                        return@suspend result
                    }
                }

                val builder = SupaInstance.from("ml_signin_records").select("continuous_days, signin_date")
                // Newest record first with limit 1 gives the last sign-in before today, since
                // today's row was already ruled out above.
                val res = await(builder.eq("user_id", userId).order("signin_date", OrderOptions(ascending = false)).limit(1).execute())
                if (res.error == null && res.data != null) {
                    val lData = res.data as UTSArray<Any>
                    if (lData.length > 0) {
                        val lItem = lData[0]
                        var lastDate: String = ""
                        var lastDays: Number = 0
                        if (lItem is UTSJSONObject) {
                            lastDate = lItem.getString("signin_date") ?: ""
                            lastDays = lItem.getNumber("continuous_days") ?: 0
                        } else {
                            val lObj = UTSAndroid.consoleDebugError(JSON.parse(JSON.stringify(lItem)), " at utils/supabaseService.uts:5778") as UTSJSONObject
                            lastDate = lObj.getString("signin_date") ?: ""
                            lastDays = (lObj.getNumber("continuous_days") ?: 0)
                        }
                        // Yesterday is "now minus 86400000 ms" as a UTC date string, matching how
                        // today is derived; both come from toISOString, so the day boundary is
                        // UTC, not local time.
                        var yesterday = Date(Date.now() - 86400000).toISOString().split("T")[0]
                        // The streak carries over only if the last sign-in was exactly yesterday;
                        // any gap leaves continuous_days at 0, while signed stays false.
                        if (lastDate == yesterday) {
                            result["continuous_days"] = lastDays
                        }
                    }
                }
            }
            catch (e: Throwable) {
                console.error("获取签到状态失败:", e, " at utils/supabaseService.uts:6262")
            }
            result
        })
    }

    // 获取积分商品列表

    open fun getPointProducts(): UTSPromise<UTSArray<Any>> {
        return wrapUTSPromise(SupabaseServiceGetPointProductsClosure())
    }
}
