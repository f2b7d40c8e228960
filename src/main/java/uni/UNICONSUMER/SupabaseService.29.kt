package uni.UNICONSUMER

import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JSON
import io.dcloud.uts.Math
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.UTSSourceMapPosition
import io.dcloud.uts.await
import io.dcloud.uts.charAt
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.minus
import io.dcloud.uts.plus
import io.dcloud.uts.times
import io.dcloud.uts.wrapUTSPromise
import java.security.SecureRandom

open class SupabaseService : IUTSSourceMap {
    /**
     * Never rejects: when not logged in, with no balance row, on a query error or on an exception,
     * it resolves to all four fields as 0.
     */
    open fun getUserBalance(): UTSPromise<UTSJSONObject> {
        return wrapUTSPromise(suspend w@{
            val result = UTSJSONObject(UTSSourceMapPosition("result", "utils/supabaseService.uts", 6682, 15))
            result["balance"] = 0
            result["frozen_balance"] = 0
            result["total_earned"] = 0
            result["total_withdrawn"] = 0
            try {
                val userId = getCurrentUserId()
                if (userId == null) {
                    return@w result
                }
                // Only the first matching row is used, even if several exist for the user.
                val res = getSupaInstance().from("ml_user_balance").select("*").eq("user_id", userId).limit(1).execute().await()
                if (res.error == null && res.data != null && UTSArray.isArray(res.data)) {
                    val arr = res.data as UTSArray<Any>
                    if (arr.length > 0) {
                        val item = arr[0]
                        if (item is UTSJSONObject) {
                            // A field that is missing or not numeric falls back to 0.
                            result["balance"] = item.getNumber("balance") ?: 0
                            result["frozen_balance"] = item.getNumber("frozen_balance") ?: 0
                            result["total_earned"] = item.getNumber("total_earned") ?: 0
                            result["total_withdrawn"] = item.getNumber("total_withdrawn") ?: 0
                        }
                    }
                }
                return@w result
            } catch (e: Throwable) {
                console.error("获取用户余额失败:", e, " at utils/supabaseService.uts:7297")
                return@w result
            }
        })
    }

    /**
     * 5. 余额记录管理
     * 获取余额变动记录
     */
    open fun getBalanceRecords(page: Number = 1, limit: Number = 20): UTSPromise<UTSArray<Any>> {
        // Resolves to an empty array when not logged in, on a query error or on an exception, so
        // callers cannot tell "no records" from a failure.
        return wrapUTSPromise(suspend w@{
            try {
                val userId = getCurrentUserId()
                if (userId == null) {
                    return@w UTSArray<Any>()
                }
                // Pages start at 1 and range() takes an inclusive end, hence the -1. Example: page
                // 2 with limit 20 gives offset 20 and rows 20..39.
                val offset = (page - 1) * limit
                val res = getSupaInstance().from("ml_balance_records").select("*").eq("user_id", userId).order("created_at", OrderOptions(ascending = false))
                    .range(offset, offset + limit - 1)
                    .execute().await()
                // The cast assumes data is an array; if the cast throws, the catch below returns
                // an empty array.
                return@w if (res.error == null && res.data != null) {
                    res.data as UTSArray<Any>
                } else {
                    UTSArray<Any>()
                }
            } catch (e: Throwable) {
                console.error("获取余额记录失败:", e, " at utils/supabaseService.uts:7327")
                return@w UTSArray<Any>()
            }
        })
    }

    /**
     * 6. 分享助力管理
     * 创建分享记录
     */
    open fun createShareRecord(productId: String, orderId: String, orderItemId: String?, productName: String, productImage: String?, productPrice: Number): UTSPromise<UTSJSONObject> {
        // Resolves with success, share_code and message; id is added only on success. The promise
        // is not rejected on failure.
        return wrapUTSPromise(suspend w@{
            val result = UTSJSONObject(UTSSourceMapPosition("result", "utils/supabaseService.uts", 6748, 15))
            result["success"] = false
            result["share_code"] = ""
            result["message"] = ""
            try {
                val userId = getCurrentUserId()
                if (userId == null) {
                    // Without a logged-in user nothing is inserted.
                    result["message"] = "请先登录"
                    return@w result
                }
                // 生成分享码（8位随机字符串）
                val shareCode = generateShareCode()
                val insertData = UTSJSONObject(UTSSourceMapPosition("insertData", "utils/supabaseService.uts", 6760, 19))
                insertData["user_id"] = userId
                insertData["product_id"] = productId
                insertData["order_id"] = orderId
                insertData["order_item_id"] = orderItemId
                insertData["share_code"] = shareCode
                insertData["product_name"] = productName
                insertData["product_image"] = productImage
                insertData["product_price"] = productPrice
                // A new record starts at current_count 0 against required_count 4, with status 0.
                insertData["required_count"] = 4
                insertData["current_count"] = 0
                insertData["status"] = 0
                val res = getSupaInstance().from("ml_share_records").insert(insertData).execute().await()
                // On an insert error the record is not created; the message carries the error text
                // or a fallback.
                if (res.error != null) {
                    console.error("[createShareRecord] 插入失败:", res.error, " at utils/supabaseService.uts:7371")
                    console.error("[createShareRecord] 插入数据:", JSON.stringify(insertData), " at utils/supabaseService.uts:7372")
                    result["message"] = "创建分享记录失败: " + (res.error!!.message ?: "未知错误")
                    return@w result
                }
                // Stays empty when the insert returns no rows; success is still reported, because
                // the insert itself raised no error.
                var insertedId = ""
                if (res.data != null && UTSArray.isArray(res.data)) {
                    val data = res.data as UTSArray<Any>
                    if (data.length > 0) {
                        val inserted = data[0]
                        val insertedObj: UTSJSONObject = if (inserted is UTSJSONObject) {
                            inserted
                        } else {
                            UTSAndroid.consoleDebugError(JSON.parse(JSON.stringify(inserted)), " at utils/supabaseService.uts:6791") as UTSJSONObject
                        }
                        insertedId = insertedObj.getString("id") ?: ""
                    }
                }
                // The share code is returned from the local value, not from the inserted row.
                result["success"] = true
                result["id"] = insertedId
                result["share_code"] = shareCode
                result["message"] = "分享创建成功"
                return@w result
            } catch (e: Throwable) {
                console.error("创建分享记录失败:", e, " at utils/supabaseService.uts:7396")
                result["message"] = "创建分享记录异常"
                return@w result
            }
        })
    }

    /**
     * 生成分享码（8位随机字符串）
     */
    private fun generateShareCode(): String {
        // Thirty-two symbols over eight positions give 32^8, about 1.1 trillion, possible codes.
        val chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789" // 去掉容易混淆的 0,1,I,O
        var result = ""
        // SecureRandom keeps codes unpredictable, so a share code cannot be guessed from earlier
        // ones.
        val random = SecureRandom()
        for(i in 0 until 8){
            val randomIndex = random.nextInt(chars.length)
            result += chars.charAt(randomIndex)
        }
        return result
    }

    /**
     * 验证分享码
     */
    open fun validateShareCode(shareCode: String): UTSPromise<UTSJSONObject> {
        // The validation logic lives in the closure object, which receives the code to check.
        return wrapUTSPromise(SupabaseServiceValidateShareCodeClosure(shareCode))
    }

    /**
     * 获取我的分享记录列表
     */
    open fun getMyShareRecords(): UTSPromise<UTSArray<Any>> {
        return wrapUTSPromise(suspend w@{
            try {
                val userId = getCurrentUserId()
                if (userId == null) {
                    return@w UTSArray<Any>()
                }
                // No limit or range, so every share record of the user is fetched, newest first.
                val res = getSupaInstance().from("ml_share_records").select("*").eq("user_id", userId).order("created_at", OrderOptions(ascending = false))
                    .execute().await()
                return@w if (res.error == null && res.data != null) {
                    res.data as UTSArray<Any>
                } else {
                    UTSArray<Any>()
                }
            } catch (e: Throwable) {
                console.error("获取分享记录失败:", e, " at utils/supabaseService.uts:7466")
                return@w UTSArray<Any>()
            }
        })
    }

}
