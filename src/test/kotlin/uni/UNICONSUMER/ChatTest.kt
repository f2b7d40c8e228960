/*
 * The merchant's messages are inserted directly under a fixed merchant id. The chat page is then
 * opened with that id in the query string. Each test checks the page through the screen text, the
 * host log and the ml_chat_messages table: message order, sending, read marking, loading older
 * messages and images. Every test signs in a new user, so the shared merchant id never mixes one
 * test's conversation with another's.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.host.UniHost
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class ChatTest : AppTest() {
    /**
     * The merchant id is a string, so every query casts it with ::uuid.
     */
    private val merchant = "5b0f1c2e-0000-4000-8000-000000000001"

    @Test
    fun chatHistoryOldestFirstAndSendText() {
        val email = signIn()
        val user = userId(email).toString()
        // the merchant's side writes its replies
        sql("insert into ml_chat_messages (sender_id, receiver_id, content, is_from_user, created_at) values (?::uuid, ?::uuid, '您好，有什么可以帮您', false, now() - interval '2 hours')", merchant, user)
        // This message is one hour newer than the first, so it should be listed after it.
        sql("insert into ml_chat_messages (sender_id, receiver_id, content, is_from_user, created_at) values (?::uuid, ?::uuid, '已为您发货', false, now() - interval '1 hour')", merchant, user)
        UniHost.open("/pages/mall/consumer/chat?merchantId=$merchant&merchantName=山茶小铺")
        val s = screen()
        // indexOf returns -1 when the text is missing, so this range check requires both messages
        // to be present and the older one to come first.
        assertTrue(s.indexOf("您好，有什么可以帮您") in 0 until s.indexOf("已为您发货"), s)
        // Input made only of spaces must not be sent. The check at 177 finds no row sent by the
        // user.
        UniHost.input("请输入消息", "   ")
        UniHost.tap("发送")
        assertEquals(0, sql("select 1 from ml_chat_messages where sender_id = ?::uuid", user).size)
        UniHost.input("请输入消息", "什么时候到？")
        UniHost.tap("发送")
        // A sent message appears after the newest existing reply.
        assertTrue(screen().indexOf("已为您发货") < screen().indexOf("什么时候到？"), screen())
        assertEquals(1, sql("select 1 from ml_chat_messages where sender_id = ?::uuid and receiver_id = ?::uuid and content = '什么时候到？'", user, merchant).size)
    }

    @Test
    fun aConversationInTheMessageCentreOpensItsChat() {
        val user = userId(signIn()).toString()
        // the merchant's side writes the conversation and its reply
        sql("insert into ml_chat_rooms (user_id, merchant_id, shop_name, last_message) values (?::uuid, ?::uuid, '山茶小铺', '已为您发货')", user, merchant)
        sql("insert into ml_chat_messages (sender_id, receiver_id, content, is_from_user) values (?::uuid, ?::uuid, '已为您发货', false)", merchant, user)
        sql("insert into ml_chat_messages (sender_id, receiver_id, content) values (?::uuid, ?::uuid, '几天能到？')", user, merchant)
        UniHost.open("pages/main/messages")
        UniHost.tap("山茶小铺")
        assertTrue(UniHost.route == "pages/mall/consumer/chat" && screen().contains("山茶小铺") && screen().contains("已为您发货"), screen())
        // opening the conversation reads the merchant's messages, not the user's own
        assertEquals(listOf("已为您发货" to true, "几天能到？" to false),
            sql("select content, is_read from ml_chat_messages where ? in (sender_id::text, receiver_id::text) order by is_from_user", user).map { it["content"] to it["is_read"] })
    }

    @Test
    fun olderMessagesShowOnScrollingToTheTop() {
        val user = userId(signIn()).toString()
        // Inserts 23 messages, with message i created 24 − i minutes ago. 第1条 is the oldest at 23
        // minutes and 第23条 the newest at 1 minute. The check at 205 means the first load shows 第4
        // to 第23, which is the newest 20.
        sql("insert into ml_chat_messages (sender_id, receiver_id, content, is_from_user, created_at) " +
            "select ?::uuid, ?::uuid, '第' || i || '条', false, now() - (24 - i) * interval '1 minute' from generate_series(1, 23) i", merchant, user)
        UniHost.open("/pages/mall/consumer/chat?merchantId=$merchant")
        assertTrue(screen().contains("第4条") && !screen().contains("第3条"), screen())
        // Reaching the top loads the older messages. They must then appear above the ones already
        // shown.
        UniHost.reachTop()
        assertTrue(screen().indexOf("第1条") in 0 until screen().indexOf("第4条"), screen())
    }

    @Test
    fun imagesArePreviewedAndSent() {
        val user = userId(signIn()).toString()
        // An image message stores its path in content and is marked by msg_type 'image'.
        sql("insert into ml_chat_messages (sender_id, receiver_id, content, msg_type) values (?::uuid, ?::uuid, '/img/parcel.jpg', 'image')", merchant, user)
        UniHost.open("/pages/mall/consumer/chat?merchantId=$merchant")
        UniHost.tap("客服")
        UniHost.tap("+")
        // A three-byte temp file is chosen as the image. The message that gets sent stores a
        // public storage URL, not this local path.
        UniHost.chooseImage(java.io.File.createTempFile("photo", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }.path)
        UniHost.tap("我 ")
        // single() requires exactly one image message sent by the user.
        val url = sql("select content from ml_chat_messages where sender_id = ?::uuid and msg_type = 'image'", user).single()["content"] as String
        // Both the merchant's image and the user's uploaded image must have been previewed. The
        // uploaded image is expected under the chat storage path.
        assertTrue(UniHost.log.contains("preview image: /img/parcel.jpg") && UniHost.log.contains("preview image: $url") && url.contains("/storage/v1/object/public/chat/"), UniHost.log.toString())
    }
}
