/*
 * Finds one notification by id in the user's notification list and shows it on the detail page.
 * The match is copied into a MessageType and assigned to message. After that, parseExtraData is
 * called with its extra_data when that value is present.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.await
import io.dcloud.uts.console

/**
 * 加载消息详情 - 从通知列表中获取指定消息
 */
internal class GenPagesMallConsumerMessageDetailCompanionSetupLoadMessageClosure1x1x1(
    private val message: Ref<MessageType>,
    private val parseExtraData: (Any?) -> Unit,
    private val id: String
) : suspend () -> Unit {
    override suspend fun invoke() {
        try {
            // 从通知列表中获取消息详情
            val notifications = supabaseService.getUserNotifications(null).await()
            // If no notification has this id, message is left unchanged and nothing is logged.
            val found = notifications.find { it.id == id }
            if (found != null) {
                val extraData = found.extra_data
                // A null created_at becomes an empty string; the other fields are copied as they
                // are.
                val msgData = MessageType(
                    id = found.id,
                    type = found.type,
                    title = found.title,
                    content = found.content,
                    icon_url = found.icon_url,
                    link_url = found.link_url,
                    extra_data = extraData,
                    created_at = found.created_at ?: ""
                )
                message.value = msgData
                if (extraData != null) {
                    parseExtraData(extraData)
                }
            }
        } catch (err: Throwable) {
            console.error("加载消息失败:", err, " at pages/mall/consumer/message-detail.uvue:135")
        }
    }
}
