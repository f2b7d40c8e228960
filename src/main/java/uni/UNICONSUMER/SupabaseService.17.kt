package uni.UNICONSUMER

import io.dcloud.uts.Date
import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.Math
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.UTSSourceMapPosition
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.substring
import io.dcloud.uts.toString
import io.dcloud.uts.wrapUTSPromise

// This file shows part 17 of the SupabaseService class: its coupon, shop coupon,
// chat message, chat image and read-status calls, each returned as a UTS promise.
// Members used here and declared elsewhere in the class:
// fun getCurrentUserId(): String?
open class SupabaseService : IUTSSourceMap {
    open fun getUserCouponCount(): UTSPromise<Number> = wrapUTSPromise {
        try {
            val userId = getCurrentUserId()
            if (userId == null) return@wrapUTSPromise 0
            // Counts only coupons with status "1" that expire after now; limit(1) keeps the
            // fetched rows small, so the result relies on response.total, not on the row count.
            val response = await(getSupaInstance().from("ml_user_coupons").select("id", SupabaseServiceGetUserCouponCountResponseClosure1x1()).eq("user_id", userId).eq("status", "1")
                .gt("expire_at", Date().toISOString())
                .limit(1)
                .execute())
            // A query error, a thrown exception and a missing user all return 0, so callers cannot
            // tell a failure from having no coupons.
            if (response.error != null) {
                return@wrapUTSPromise 0
            }
            (response.total ?: 0)
        }
        catch (e: Throwable) {
            0
        }
    }

    // ================== 店内优惠券领取/可用优惠券获取 ==================
    /**
     * 获取店铺可用优惠券（按商家）
     */
    open fun getAvailableCoupons(merchantId: String): UTSPromise<UTSArray<Any>> = wrapUTSPromise {
        fetchShopCoupons(merchantId)
    }

    /**
     * 获取店铺可用优惠券模板（按商家）
     */
    open fun fetchShopCoupons(merchantId: String): UTSPromise<UTSArray<Any>> = wrapUTSPromise(SupabaseServiceFetchShopCouponsClosure(merchantId))

    /**
     * 领取店铺优惠券（创建用户券）
     */
    open fun claimCoupon(templateId: String, userId: String): UTSPromise<Boolean> = wrapUTSPromise {
        claimShopCoupon(templateId, userId)
    }

    /**
     * 领取店铺优惠券（创建用户券）
     */
    open fun claimShopCoupon(templateId: String, userId: String): UTSPromise<Boolean> = wrapUTSPromise(SupabaseServiceClaimShopCouponClosure(templateId, userId))

    /**
     * 发送消息
     */
    open fun sendMessage(merchantId: String, content: String, msgType: String = "text"): UTSPromise<Boolean> = wrapUTSPromise {
        val userId = getCurrentUserId()
        if (userId == null) {
            console.error("sendMessage failed: user not logged in or session lost", " at utils/supabaseService.uts:5478")
            return@wrapUTSPromise false
        }
        try {
            val msg = _uO(
                "__\$originalPosition" to UTSSourceMapPosition("msg", "utils/supabaseService.uts", 5086, 19),
                "sender_id" to userId,
                "receiver_id" to merchantId,
                "content" to content,
                "msg_type" to msgType,
                "is_read" to false,
                "is_from_user" to true
            )
            // The insert always marks the message unread and from the user; a merchant reply has
            // to be written by some other path.
            val response = await(getSupaInstance().from("ml_chat_messages").insert(msg)
                .execute())
            // Failure is reported as false, never thrown, so callers must check the result.
            if (response.error != null) {
                console.error("sendMessage error:", response.error, " at utils/supabaseService.uts:5502")
                return@wrapUTSPromise false
            }
            true
        }
        catch (e: Throwable) {
            console.error("sendMessage exception:", e, " at utils/supabaseService.uts:5507")
            false
        }
    }

    /**
     * 上传聊天图片
     * @param filePath 本地图片路径
     * @returns 图片URL（成功）或空字符串（失败）
     */
    open fun uploadChatImage(filePath: String): UTSPromise<String> = wrapUTSPromise {
        val userId = getCurrentUserId()
        if (userId == null) {
            console.error("uploadChatImage failed: user not logged in", " at utils/supabaseService.uts:5516")
            return@wrapUTSPromise ""
        }
        try {
            // 生成唯一文件名
            val timestamp = Date.now()
            // Math.random() in base 36 looks like "0.xxxxxxx", so substring(2, 8) skips the "0."
            // and keeps up to six random characters; a very short random value can give fewer.
            val randomStr = Math.random().toString(36).substring(2, 8)
            // Together with user id and millisecond time, this makes name clashes unlikely but not
            // impossible, and the ".jpg" suffix is fixed whatever the source file type is.
            val fileName = "chat_${userId}_${timestamp.toString(10)}_${randomStr}.jpg"
            val storagePath = "chat-images/${fileName}"
            console.log("[uploadChatImage] 开始上传:", filePath, "->", storagePath, " at utils/supabaseService.uts:5527")

            // 上传到 chat 存储桶
            val response = await(getSupaInstance().getStorage().from("chat").upload(storagePath, filePath, UTSJSONObject()))
            // On failure the empty string is returned, so callers should treat "" as "no image".
            if (response.error != null) {
                console.error("[uploadChatImage] 上传失败:", response.error, " at utils/supabaseService.uts:5534")
                return@wrapUTSPromise ""
            }
            // 构建公开访问URL
            val publicUrl = "${getSupaInstance().getBaseUrl()}/storage/v1/object/public/chat/${storagePath}"
            console.log("[uploadChatImage] 上传成功:", publicUrl, " at utils/supabaseService.uts:5540")
            publicUrl
        }
        catch (e: Throwable) {
            console.error("[uploadChatImage] 上传异常:", e, " at utils/supabaseService.uts:5543")
            ""
        }
    }

    /**
     * 标记消息已读
     */
    open fun markRead(merchantId: String): UTSPromise<Boolean> = wrapUTSPromise {
        val userId = getCurrentUserId()
        if (userId == null) return@wrapUTSPromise false
        try {
            // Only unread messages sent by this merchant to the current user are updated, so
            // messages in the other direction stay as they are.
            val response = await(getSupaInstance().from("ml_chat_messages").update(SupabaseServiceMarkReadResponseClosure1x1()).eq("sender_id", merchantId)
                .eq("receiver_id", userId)
                .eq("is_read", false)
                .execute())
            if (response.error != null) {
                return@wrapUTSPromise false
            }
            // True also when no row matched, because an empty update is not an error.
            true
        }
        catch (e: Throwable) {
            false
        }
    }
}
