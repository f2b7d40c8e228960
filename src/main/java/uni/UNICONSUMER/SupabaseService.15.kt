package uni.UNICONSUMER

import io.dcloud.uts.Date
import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.UTSSourceMapPosition
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.inc
import io.dcloud.uts.wrapUTSPromise

open class SupabaseService : IUTSSourceMap {

    /**
     * 添加足迹记录
     */
    open fun addFootprint(productId: String): UTSPromise<Boolean> {
        return wrapUTSPromise(suspend w@{
            try {
                val userId = this.getCurrentUserId()
                if (userId == null) {
                    console.log("[addFootprint] 用户未登录", " at utils/supabaseService.uts:4954")
                    return@w false
                }

                console.log("[addFootprint] 添加足迹, userId:", userId, "productId:", productId, " at utils/supabaseService.uts:4958")

                // 检查是否已存在该记录
                val checkExistingPromise = supaInstance
                    .from("ml_user_footprints")
                    .select("id")
                    .eq("user_id", userId)
                    .eq("product_id", productId)
                    .execute()
                // The existence check decides between update and insert; it is a separate read
                // followed by a write, so two concurrent calls for the same product can both see
                // no row and both insert.
                val existingRes = await(checkExistingPromise)

                console.log("[addFootprint] 检查结果 error:", existingRes.error, " at utils/supabaseService.uts:4968")
                console.log("[addFootprint] 检查结果 data:", JSON.stringify(existingRes.data), " at utils/supabaseService.uts:4969")

                // 检查数据是否为数组且有至少一条记录
                val checkData = existingRes.data as UTSArray<Any>
                // The cast above already assumes an array; if data is null or not an array, the
                // cast throws and the catch below returns false.
                val hasData = UTSArray.isArray(checkData) &&
                              checkData.length > 0

                // A failed check is treated as "no record", which sends the flow to the insert
                // branch rather than aborting.
                if (existingRes.error == null && hasData) {
                    // 已存在，更新记录
                    console.log("[addFootprint] 足迹已存在，更新时间", " at utils/supabaseService.uts:4975")
                    val updateRes = supaInstance
                        .from("ml_user_footprints")
                        .update(SupabaseServiceAddFootprintUpdateResClosure1x1() as UTSJSONObject)
                        .eq("user_id", userId)
                        .eq("product_id", productId)
                        .execute()

                    // Only the error is logged here; an update failure does not change the result,
                    // and the method still resolves true.
                    console.log("[addFootprint] 更新结果 error:", await(updateRes).error, " at utils/supabaseService.uts:4983")
                } else {
                    // 不存在，插入新记录
                    console.log("[addFootprint] 足迹不存在，插入新记录", " at utils/supabaseService.uts:4985")
                    // Both timestamps are taken from two separate Date() calls, so they may differ
                    // by a few milliseconds.
                    val insertPayload = UTSJSONObject(UTSSourceMapPosition("insertPayload", "utils/supabaseService.uts", 4626, 23))
                    insertPayload["user_id"] = userId
                    insertPayload["product_id"] = productId
                    insertPayload["created_at"] = Date().toISOString()
                    insertPayload["updated_at"] = Date().toISOString()

                    val insertRes = supaInstance
                        .from("ml_user_footprints")
                        .insert(insertPayload)
                        .execute()

                    // As with the update, an insert error is only logged and the method still
                    // resolves true.
                    console.log("[addFootprint] 插入结果 error:", await(insertRes).error, " at utils/supabaseService.uts:4997")
                }

                // True means the request completed without throwing, not that the row was written.
                true
            } catch (e: Throwable) {
                console.error("[addFootprint] 添加足迹异常:", e, " at utils/supabaseService.uts:5001")
                false
            }
        })
    }

    /**
     * 删除单个足迹记录
     */
    open fun deleteFootprint(productId: String): UTSPromise<Boolean> {
        // Each wrapper resolves false on a missing user, a returned error or any thrown exception,
        // so callers get a Boolean and never a rejected promise.
        return wrapUTSPromise(suspend w@{
            try {
                val userId = this.getCurrentUserId()
                if (userId == null) {
                    console.log("[deleteFootprint] 用户未登录", " at utils/supabaseService.uts:5011")
                    return@w false
                }

                // Both filters are applied before delete(), so only this user's row for this
                // product is targeted; a missing row is not an error and still resolves true.
                val promise = supaInstance
                    .from("ml_user_footprints")
                    .eq("user_id", userId)
                    .eq("product_id", productId)
                    .delete()
                    .execute()

                val response = await(promise)

                if (response.error != null) {
                    console.error("[deleteFootprint] 删除足迹失败:", response.error, " at utils/supabaseService.uts:5023")
                    return@w false
                }

                console.log("[deleteFootprint] 删除足迹成功", " at utils/supabaseService.uts:5027")
                true
            } catch (e: Throwable) {
                console.error("[deleteFootprint] 删除足迹异常:", e, " at utils/supabaseService.uts:5030")
                false
            }
        })
    }

    /**
     * 批量删除足迹记录
     */
    open fun deleteFootprints(productIds: UTSArray<String>): UTSPromise<Boolean> {
        return wrapUTSPromise(suspend w@{
            try {
                val userId = this.getCurrentUserId()
                if (userId == null) {
                    console.log("[deleteFootprints] 用户未登录", " at utils/supabaseService.uts:5040")
                    return@w false
                }

                // 复制为无类型数组，供 in 条件使用
                val idsAny: UTSArray<Any> = UTSArray()
                var i: Number = 0
                // The loop copies each id in order, so for ["a","b"] idsAny becomes ["a","b"],
                // typed as Any to match the in filter.
                while (i < productIds.length) {
                    idsAny.push(productIds[i])
                    i++
                }

                // The user_id filter keeps the batch delete scoped to the current user even when
                // an id belongs to someone else.
                val promise = supaInstance
                    .from("ml_user_footprints")
                    .eq("user_id", userId)
                    .`in`("product_id", idsAny)
                    .delete()
                    .execute()

                val response = await(promise)

                if (response.error != null) {
                    console.error("[deleteFootprints] 批量删除足迹失败:", response.error, " at utils/supabaseService.uts:5057")
                    return@w false
                }

                console.log("[deleteFootprints] 批量删除足迹成功", " at utils/supabaseService.uts:5061")
                true
            } catch (e: Throwable) {
                console.error("[deleteFootprints] 批量删除足迹异常:", e, " at utils/supabaseService.uts:5064")
                false
            }
        })
    }

    /**
     * 清空所有足迹记录
     */
    open fun clearFootprints(): UTSPromise<Boolean> {
        return wrapUTSPromise(suspend w@{
            try {
                val userId = this.getCurrentUserId()
                if (userId == null) {
                    console.log("[clearFootprints] 用户未登录", " at utils/supabaseService.uts:5074")
                    return@w false
                }

                // Only the user_id filter is applied, so every footprint of the current user is
                // removed.
                val promise = supaInstance
                    .from("ml_user_footprints")
                    .eq("user_id", userId)
                    .delete()
                    .execute()

                val response = await(promise)

                if (response.error != null) {
                    console.error("[clearFootprints] 清空足迹失败:", response.error, " at utils/supabaseService.uts:5085")
                    return@w false
                }

                console.log("[clearFootprints] 清空足迹成功", " at utils/supabaseService.uts:5089")
                true
            } catch (e: Throwable) {
                console.error("[clearFootprints] 清空足迹异常:", e, " at utils/supabaseService.uts:5092")
                false
            }
        })
    }

}
