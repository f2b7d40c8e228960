/*
 * Reloads the message lists that a page displays. It raises the shared loading flag and empties
 * four arrays that the caller passed in. It then fills three of them from the user's notifications
 * and the service array from chat rooms, both fetched through supabaseService. The arrays are
 * emptied and refilled in place, so whoever holds them sees the new contents. Errors are only
 * logged, and the finally block refreshes the unread count and lowers the loading flag whether
 * loading finished or failed part way.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.inc
import io.dcloud.uts.numberEquals

class LoadMessagesTask {
    private var loading: Ref<Boolean>
    private var serviceMessages: UTSArray<MessageItem>
    private var systemMessages: UTSArray<MessageItem>
    private var orderMessages: UTSArray<MessageItem>
    private var promoMessages: UTSArray<MessageItem>
    private var updateUnreadCount: () -> Unit
    private var formatTime: (date: String) -> String
    constructor(loading: Ref<Boolean>, serviceMessages: UTSArray<MessageItem>, systemMessages: UTSArray<MessageItem>, orderMessages: UTSArray<MessageItem>, promoMessages: UTSArray<MessageItem>, updateUnreadCount: () -> Unit, formatTime: (date: String) -> String) {
        this.loading = loading
        this.serviceMessages = serviceMessages
        this.systemMessages = systemMessages
        this.orderMessages = orderMessages
        this.promoMessages = promoMessages
        this.updateUnreadCount = updateUnreadCount
        this.formatTime = formatTime
    }
    public suspend fun invoke() {
        this.loading.value = true;
        try {
            // 清空所有数组
            this.serviceMessages.length = 0;
            this.systemMessages.length = 0;
            this.orderMessages.length = 0;
            this.promoMessages.length = 0;
            // 从Supabase加载通知消息
            console.log("[loadMessages] 开始获取通知...", " at pages/main/messages.uvue:389");
            val notifications: UTSArray<Notification> = supabaseService.getUserNotifications().await();
            console.log("[loadMessages] 获取到通知数量:", notifications.length, " at pages/main/messages.uvue:391");
            // 先加载通知消息
            run {
                var i: Number = 0;
                while(i < notifications.length){
                    val notification = notifications[i];
                    console.log("[loadMessages] 通知类型:", notification.type, "标题:", notification.title, " at pages/main/messages.uvue:396");
                    // A null created_at becomes an empty string before formatting, and the flag
                    // after the icon is true only for system notifications.
                    val message = MessageItem(notification.id, notification.title, notification.content, this.formatTime(notification.created_at ?: ""), notification.is_read, notification.type, notification.icon_url, notification.type == "system", "点击查看", "", false, "", "", "", "", "", false, 0, _uA(), "", "", false);
                    // A notification with a type other than system, order or promotion still gets
                    // a message built, but it is never stored. Promotions are relabeled promo
                    // before storing.
                    if (notification.type == "system") {
                        this.systemMessages.push(message);
                    } else if (notification.type == "order") {
                        this.orderMessages.push(message);
                    } else if (notification.type == "promotion") {
                        message.type = "promo";
                        this.promoMessages.push(message);
                    }
                    i++;
                }
            }
            console.log("[loadMessages] 系统消息:", this.systemMessages.length, "订单消息:", this.orderMessages.length, "优惠消息:", this.promoMessages.length, " at pages/main/messages.uvue:433");
            // 从Supabase加载聊天会话
            val chatRooms = supabaseService.getChatRooms().await();
            for(chatRoom in chatRooms){
                // A chat room's read flag is true only when unread_count is 0, so a room with 3
                // unread gets false. Its merchant_id serves as the message id, and missing text
                // falls back to a placeholder.
                val message = MessageItem(chatRoom.merchant_id, chatRoom.shop_name, chatRoom.last_message ?: "暂无消息", this.formatTime(chatRoom.last_message_at ?: ""), numberEquals(chatRoom.unread_count, 0), "service", chatRoom.shop_logo ?: "/static/icons/customer-service.png", false, "", "", false, "", "", "", "商家客服", chatRoom.last_message ?: "暂无消息", true, chatRoom.unread_count, _uA(), "🏪", "#FF9800", false);
                this.serviceMessages.push(message);
            }
            // 添加默认客服消息
            if (numberEquals(this.serviceMessages.length, 0)) {
                this.serviceMessages.push(MessageItem("default_service", "平台客服", "有问题请随时联系我们", "刚刚", true, "service", "/static/icons/customer-service.png", false, "", "", false, "", "", "", "智能助手", "欢迎咨询", true, 0, _uA("自动回复"), "🤖", "#2196F3", false));
            }
        }
         catch (e: Throwable) {
            console.error("加载消息失败", e, " at pages/main/messages.uvue:495");
        } finally{
            // This runs after success or failure, so the unread total reflects whatever the arrays
            // hold at that point.
            this.updateUnreadCount();
            this.loading.value = false;
        }
    }
}
