package uni.UNICONSUMER

import io.dcloud.uts.Date
import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.UTSSourceMapPosition
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.inc
import io.dcloud.uts.plus
import io.dcloud.uts.split
import io.dcloud.uts.wrapUTSPromise

// 统一的Supabase服务类，集中管理所有与Supabase的交互
@Suppress("DUPLICATE_JVM_WRAPPER_IN_INLINE_CLASS_GENERICS", "DUPLICATE_JVM_SIGNATURE_AS_MEMBER")
open class SupabaseService : IUTSSourceMap {

    // ==================== 过期提醒通知系统方法 ====================
    
    // 获取即将过期的积分信息（30天内），有效期内的总和
    open fun getExpiringPoints(): UTSPromise<UTSJSONObject> {
        return wrapUTSPromise(suspend {
        // The defaults are returned unchanged when there is no user, on a query error, or on any
        // exception, so callers always get the same keys.
        val result = UTSJSONObject(UTSSourceMapPosition("result", "utils/supabaseService.uts", 6476, 15))
        result["expiring_points"] = 0
        result["expiring_date"] = null
        result["details"] = UTSArray<Any>()
        
        try {
            val userId = getCurrentUserId()
            if (userId == null) {
                return@suspend result
            }
            
            // 获取当前时间和30天后的时间
            val now = Date()
            // 30 * 24 * 60 * 60 * 1000L = 2,592,000,000 ms; the L suffix makes the product a Long,
            // since it exceeds the Int range.
            val thirtyDaysLater = Date(now.getTime() + 30 * 24 * 60 * 60 * 1000L)
            val nowStr = now.toISOString()
            val laterStr = thirtyDaysLater.toISOString()
            
            // 查询30天内即将过期且尚未过期的积分记录
                val res = await(supaInstance.from("ml_point_records").select("points, description, expires_at, created_at")
                .eq("user_id", userId)
                .gt("points", 0) // 只查询正数积分（获得的积分）
                .eq("is_expired", false) // 未过期
                .not("expires_at", "is", null) // 有过期时间
                .gte("expires_at", nowStr) // 未来过期
                .lte("expires_at", laterStr) // 30天内过期
                .order("expires_at", OrderOptions(ascending = true)).execute())
            
            // A failed query is logged and yields the zero result rather than rejecting the
            // promise.
            if (res.error != null) {
                console.error("获取即将过期积分失败:", res.error, " at utils/supabaseService.uts:7062")
                return@suspend result
            }
            
            // With no rows, or data that is not an array, the defaults of 0, null and an empty
            // list are returned.
            if (res.data != null && UTSArray.isArray(res.data)) {
                val records = res.data as UTSArray<Any>
                var expiringPoints: Number = 0
                var expiringDate: String? = null
                val details = UTSArray<Any>()
                
                var i: Number = 0
                // Numeric index because the UTS array takes a Number index; each row is visited
                // once, in the ascending expires_at order set by the query.
                while(i < records.length){
                    val record = records[i]
                    // Rows that are not already UTSJSONObject are round-tripped through JSON so
                    // getNumber and getString can be used on them.
                    val recordObj = if(record is UTSJSONObject) record else UTSAndroid.consoleDebugError(JSON.parse(JSON.stringify(record)), " at utils/supabaseService.uts:6516") as UTSJSONObject
                    
                    // A missing points value counts as 0 so the running sum never becomes null.
                    val points = recordObj.getNumber("points") ?: 0
                    val expiresAt = recordObj.getString("expires_at") ?: ""
                    
                    // 累加积分
                    expiringPoints = expiringPoints + points
                    
                    // 记录最早过期日期
                    if (expiringDate == null || expiresAt < expiringDate!!) {
                        expiringDate = expiresAt
                    }
                    
                    // 记录详情
                    details.push(_uO("points" to points, "description" to recordObj.getString("description"), "expires_at" to expiresAt, "created_at" to (recordObj.getString("created_at") ?: "")))
                    i++
                }
                
                result["expiring_points"] = expiringPoints
                // Keeps only the part before "T", so "2024-05-01T08:00:00Z" becomes "2024-05-01";
                // stays null when no record matched.
                result["expiring_date"] = expiringDate?.split("T")?.get(0) // 只取日期部分
                result["details"] = details
            }
            
            } catch (e: Throwable) {
            console.error("获取即将过期积分异常:", e, " at utils/supabaseService.uts:7105")
        }
        
        return@suspend result
        })
    }
    
    // 获取完整的积分概览信息
    open fun getPointsOverview(): UTSPromise<UTSJSONObject> {
        return wrapUTSPromise(suspend {
        val result = UTSJSONObject(UTSSourceMapPosition("result", "utils/supabaseService.uts", 6544, 15))
        result["current_points"] = 0
        result["total_earned"] = 0
        result["expiring_points"] = 0
        result["expiring_date"] = null
        
        try {
            val userId = getCurrentUserId()
            if (userId == null) {
                return@suspend result
            }
            
            // 获取用户积分概览
                val res = await(supaInstance.from("ml_user_points").select("points, total_earned, expiring_points, expiring_date")
                .eq("user_id", userId)
                .single().execute())
            
            // An error from single(), including no matching row, leaves the zero defaults in
            // place.
            if (res.error == null && res.data != null) {
                val data = if(res.data is UTSJSONObject) res.data as UTSJSONObject else UTSAndroid.consoleDebugError(JSON.parse(JSON.stringify(res.data)), " at utils/supabaseService.uts:6565") as UTSJSONObject
                
                result["current_points"] = data.getNumber("points") ?: 0
                result["total_earned"] = data.getNumber("total_earned") ?: 0
                result["expiring_points"] = data.getNumber("expiring_points") ?: 0
                // The stored expiring_date is passed through as-is, with no trimming of its time
                // part.
                result["expiring_date"] = data.getString("expiring_date")
            }
            
            } catch (e: Throwable) {
            console.error("获取积分概览异常:", e, " at utils/supabaseService.uts:7145")
        }
        
        return@suspend result
        })
    }
    
    // 获取用户的过期日期提醒通知
    open fun getExpiryNotifications(): UTSPromise<UTSArray<Any>> {
        return wrapUTSPromise(suspend {
        try {
            val userId = getCurrentUserId()
            if (userId == null) {
                return@suspend UTSArray<Any>()
            }
            
                val res = await(supaInstance.from("ml_point_expiry_notifications").select("*")
                .eq("user_id", userId)
                .eq("is_sent", false)
                .order("expiry_date", OrderOptions(ascending = true)).execute())
            
            if (res.error == null && res.data != null) {
                // The rows are returned untouched, ordered by expiry_date, earliest first; only
                // unsent notifications are included.
                return@suspend res.data as UTSArray<Any>
            }
            
            return@suspend UTSArray<Any>()
            } catch (e: Throwable) {
            console.error("获取过期提醒失败:", e, " at utils/supabaseService.uts:7174")
            // Errors produce an empty list, so callers cannot tell a failure from having no
            // notifications.
            return@suspend UTSArray<Any>()
        }
        })
    }
    
    // 标记过期提醒通知为已读
    open fun markNotificationRead(notificationId: String): UTSPromise<Boolean> {
        return wrapUTSPromise(SupabaseServiceMarkNotificationReadClosure(notificationId))
    }
    
    // 手动触发积分维护任务
    open fun triggerPointsMaintenance(): UTSPromise<Boolean> {
        return wrapUTSPromise(SupabaseServiceTriggerPointsMaintenanceClosure())
    }
    
    // ==================== Duo 活动激励配置管理 ====================
    
    // 获取商家激励配置
    open fun getMerchantPromotionConfig(merchantId: String): UTSPromise<UTSJSONObject> {
        return wrapUTSPromise(SupabaseServiceGetMerchantPromotionConfigClosure(merchantId))
    }
    
    // 检查分享免单是否启用
    open fun isShareFreeEnabled(merchantId: String): UTSPromise<Boolean> {
        return wrapUTSPromise(suspend {
        try {
                val config = await(getMerchantPromotionConfig(merchantId))
            val promotionEnabled = config["promotion_enabled"]
            val shareFreeEnabled = config["share_free_enabled"]

            // Both flags must be enabled; each accepts the boolean true or the string "true", so
            // any other value, including a missing key, means disabled.
            return@suspend (promotionEnabled == true || promotionEnabled == "true") &&
                   (shareFreeEnabled == true || shareFreeEnabled == "true")
        } catch (e: Throwable) {
            console.error("检查分享免单状态失败:", e, " at utils/supabaseService.uts:7255")
            // Any failure while loading the config reports the feature as disabled.
            return@suspend false
        }
        })
    }

}
