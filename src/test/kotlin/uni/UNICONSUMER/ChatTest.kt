package uni.UNICONSUMER

import io.dcloud.uniapp.host.UniHost
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class ChatTest : AppTest() {
    private val merchant = "5b0f1c2e-0000-4000-8000-000000000001"

    @Test
    fun chatHistoryOldestFirstAndSendText() {
        val email = signIn()
        val user = sql("select id from auth.users where email = ?", email)[0]["id"].toString()
        // the merchant's side writes its replies
        sql("insert into ml_chat_messages (sender_id, receiver_id, content, is_from_user, created_at) values (?::uuid, ?::uuid, '您好，有什么可以帮您', false, now() - interval '2 hours')", merchant, user)
        sql("insert into ml_chat_messages (sender_id, receiver_id, content, is_from_user, created_at) values (?::uuid, ?::uuid, '已为您发货', false, now() - interval '1 hour')", merchant, user)
        UniHost.open("/pages/mall/consumer/chat?merchantId=$merchant&merchantName=山茶小铺")
        val s = screen()
        assertTrue(s.indexOf("您好，有什么可以帮您") in 0 until s.indexOf("已为您发货"), s)
        UniHost.input("请输入消息", "   ")
        UniHost.tap("发送")
        assertEquals(0, sql("select 1 from ml_chat_messages where sender_id = ?::uuid", user).size)
        UniHost.input("请输入消息", "什么时候到？")
        UniHost.tap("发送")
        assertTrue(screen().indexOf("已为您发货") < screen().indexOf("什么时候到？"), screen())
        assertEquals(1, sql("select 1 from ml_chat_messages where sender_id = ?::uuid and receiver_id = ?::uuid and content = '什么时候到？'", user, merchant).size)
    }

    @Test
    fun imagePreviewAndMoreTools() {
        val email = signIn()
        val user = sql("select id from auth.users where email = ?", email)[0]["id"].toString()
        sql("insert into ml_chat_messages (sender_id, receiver_id, content, msg_type) values (?::uuid, ?::uuid, '/img/parcel.jpg', 'image')", merchant, user)
        UniHost.open("/pages/mall/consumer/chat?merchantId=$merchant")
        UniHost.tap("客服")
        UniHost.tap("+")
        assertTrue(UniHost.log.contains("preview image: /img/parcel.jpg") && UniHost.log.contains("toast: 更多功能开发中"), UniHost.log.toString())
    }
}
