package uni.UNICONSUMER

import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.inc
import io.dcloud.uts.numberEquals
import io.dcloud.uts.wrapUTSPromise

open class SupabaseService : IUTSSourceMap {

    /**
     * Returns an empty list instead of failing: no signed-in user, a query error, null data and
     * any thrown exception all resolve to an empty array, so callers cannot tell "no
     * notifications" from a failure.
     */
    open fun getUserNotifications(type: String? = null): UTSPromise<UTSArray<Notification>> {
        return wrapUTSPromise(suspend w@{
            try {
                console.log("[getUserNotifications] 开始获取通知", " at utils/supabaseService.uts:2304")
                val userId = this.getCurrentUserId()
                if (userId == null) {
                    return@w UTSArray()
                }
                var query = supaInstance.from("ml_notifications").select("*")
                    .eq("user_id", userId)
                // A null type means every notification type for the user; a non-null type adds a
                // second equality filter.
                if (type != null) {
                    query = query.eq("type", type)
                }
                // OrderOptions(false) sorts created_at descending, so the newest notification
                // comes first.
                val promise = query.order("created_at", OrderOptions(false)).execute()
                val response = await(promise) as AkReqResponse
                if (response.error != null) {
                    console.error("获取通知失败:", response.error, " at utils/supabaseService.uts:2320")
                    return@w UTSArray()
                }
                if (response.data == null) {
                    return@w UTSArray()
                }
                val notifications = UTSArray<Notification>()
                val rawData = response.data as UTSArray<UTSJSONObject>
                console.log("[getUserNotifications] 获取到通知数量:", rawData.length, " at utils/supabaseService.uts:2329")
                var i: Number = 0
                while (i < rawData.length) {
                    val item = rawData[i]
                    // Deep copy of the row through JSON
                    var notificationData: UTSJSONObject = UTSAndroid.consoleDebugError(JSON.parse(JSON.stringify(item)), " at utils/supabaseService.uts:2188") as UTSJSONObject
                    // Any key that is missing, null or not a string becomes "", so a numeric id or
                    // an object-valued extra_data is silently blanked instead of converted.
                    var safeString = { key: String ->
                        var `val` = notificationData.get(key)
                        (if (`val` == null) {
                            ""
                        } else if (UTSAndroid.`typeof`(`val`) == "string") {
                            `val` as String
                        } else {
                            ""
                        })
                    } as (key: String) -> String
                    // Booleans may arrive as true/false or as 0/1; only the number 1 counts as
                    // true, so 2 or -1 read as false, and a string "true" also reads as false.
                    var safeBoolean = { key: String ->
                        var `val` = notificationData.get(key)
                        (if (`val` == null) {
                            false
                        } else if (UTSAndroid.`typeof`(`val`) == "boolean") {
                            `val` as Boolean
                        } else if (UTSAndroid.`typeof`(`val`) == "number") {
                            // numberEquals compares by numeric value, so 1 and 1.0 are both true.
                            numberEquals(`val` as Number, 1)
                        } else {
                            false
                        })
                    } as (key: String) -> Boolean
                    notifications.push(Notification(
                        id = safeString("id"),
                        userId = safeString("user_id"),
                        type = safeString("type"),
                        title = safeString("title"),
                        content = safeString("content"),
                        iconUrl = safeString("icon_url"),
                        linkUrl = safeString("link_url"),
                        isRead = safeBoolean("is_read"),
                        extraData = safeString("extra_data"),
                        createdAt = safeString("created_at")
                    ))
                    i++
                }
                return@w notifications
            } catch (e: Throwable) {
                console.error("获取通知异常:", e, " at utils/supabaseService.uts:2373")
                return@w UTSArray<Notification>()
            }
        })
    }

    /**
     * Same failure contract as getUserNotifications: every failure path yields an empty array.
     */
    open fun getChatRooms(): UTSPromise<UTSArray<ChatRoom>> {
        return wrapUTSPromise(suspend w@{
            try {
                console.log("[getChatRooms] 开始获取聊天会话", " at utils/supabaseService.uts:2381")
                val userId = this.getCurrentUserId()
                if (userId == null) {
                    return@w UTSArray()
                }
                // Rooms are ordered by updated_at descending, so the most recently active room is
                // first; is_top is only read here, not used for ordering.
                val promise = supaInstance.from("ml_chat_rooms").select("*")
                    .eq("user_id", userId)
                    .order("updated_at", OrderOptions(false)).execute()
                val response = await(promise) as AkReqResponse
                if (response.error != null) {
                    console.error("获取聊天会话失败:", response.error, " at utils/supabaseService.uts:2393")
                    return@w UTSArray()
                }
                if (response.data == null) {
                    return@w UTSArray()
                }
                val rooms = UTSArray<ChatRoom>()
                val rawData = response.data as UTSArray<UTSJSONObject>
                console.log("[getChatRooms] 获取到会话数量:", rawData.length, " at utils/supabaseService.uts:2402")
                var i: Number = 0
                while (i < rawData.length) {
                    val item = rawData[i]
                    // Deep copy of the row through JSON
                    var roomData: UTSJSONObject = UTSAndroid.consoleDebugError(JSON.parse(JSON.stringify(item)), " at utils/supabaseService.uts:2261") as UTSJSONObject
                    var safeString = { key: String ->
                        var `val` = roomData.get(key)
                        (if (`val` == null) {
                            ""
                        } else if (UTSAndroid.`typeof`(`val`) == "string") {
                            `val` as String
                        } else {
                            ""
                        })
                    } as (key: String) -> String
                    // Missing or non-numeric unread_count becomes 0, so a count sent as the string
                    // "3" reads as 0.
                    var safeNumber = { key: String ->
                        var `val` = roomData.get(key)
                        (if (`val` == null) {
                            0
                        } else if (UTSAndroid.`typeof`(`val`) == "number") {
                            `val` as Number
                        } else {
                            0
                        })
                    } as (key: String) -> Number
                    var safeBoolean = { key: String ->
                        var `val` = roomData.get(key)
                        (if (`val` == null) {
                            false
                        } else if (UTSAndroid.`typeof`(`val`) == "boolean") {
                            `val` as Boolean
                        } else if (UTSAndroid.`typeof`(`val`) == "number") {
                            numberEquals(`val` as Number, 1)
                        } else {
                            false
                        })
                    } as (key: String) -> Boolean
                    rooms.push(ChatRoom(
                        id = safeString("id"),
                        userId = safeString("user_id"),
                        merchantId = safeString("merchant_id"),
                        shopName = safeString("shop_name"),
                        shopLogo = safeString("shop_logo"),
                        lastMessage = safeString("last_message"),
                        lastMessageAt = safeString("last_message_at"),
                        unreadCount = safeNumber("unread_count"),
                        isTop = safeBoolean("is_top"),
                        createdAt = safeString("created_at"),
                        updatedAt = safeString("updated_at")
                    ))
                    i++
                }
                return@w rooms
            } catch (e: Throwable) {
                console.error("获取聊天会话异常:", e, " at utils/supabaseService.uts:2447")
                return@w UTSArray<ChatRoom>()
            }
        })
    }

    /**
     * Returns at most 50 messages where the user is either sender or receiver, newest first,
     * across all rooms.
     */
    open fun getUserChatMessages(): UTSPromise<UTSArray<ChatMessage>> {
        return wrapUTSPromise(suspend w@{
            try {
                val userId = this.getCurrentUserId()
                if (userId == null) {
                    return@w UTSArray()
                }
                val promise = supaInstance.from("ml_chat_messages").select("*")
                    .or("sender_id.eq." + userId + ",receiver_id.eq." + userId)
                    .order("created_at", OrderOptions(false))
                    .limit(50).execute()
                val response = await(promise) as AkReqResponse
                if (response.error != null) {
                    console.error("获取聊天记录失败:", response.error, " at utils/supabaseService.uts:2467")
                    return@w UTSArray()
                }
                // Unlike the other getters, rows are cast straight to the result type without
                // per-field normalisation, and null data is not checked here; a cast failure is
                // caught below and yields an empty array.
                return@w response.data as UTSArray<ChatMessage>
            } catch (e: Throwable) {
                console.error("获取聊天记录异常:", e, " at utils/supabaseService.uts:2472")
                return@w UTSArray<ChatMessage>()
            }
        })
    }

    /**
     * page is 1-based by default; with page 1 and pageSize 20 the first 20 messages for that
     * merchant are requested. The work happens in the closure, which receives this service
     * instance.
     */
    open fun getChatMessages(merchantId: String, page: Number = 1, pageSize: Number = 20): UTSPromise<UTSArray<ChatMessage>> {
        return wrapUTSPromise(SupabaseServiceGetChatMessagesClosure(merchantId, page, this, pageSize))
    }
}
