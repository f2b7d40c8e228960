/*
 * notice inserts a notification for the user, with a link and JSON extra_data, and returns its id.
 * The first test opens it from the message centre's order tab. Extra fields must show by key, the
 * null gift must be left out, and an in-app path must navigate there. The second opens the detail
 * page directly by id with a link that is not a page path. That link is copied to the clipboard
 * and the page stays open.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.host.UniHost
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class MessageDetailTest : AppTest() {
    // the system side writes a user's notifications
    private fun notice(user: String, link: String) = sql("insert into ml_notifications (user_id, type, title, content, link_url, extra_data) " +
        "values (?::uuid, 'order', '订单已发货', '您的包裹已出库', ?, '{\"order_no\":\"ML2024001\",\"quantity\":2,\"gift\":null}') returning id", user, link)[0]["id"].toString()

    @Test
    fun messageFromTheMessageCentreWithExtraRowsAndAPageLink() {
        notice(userId(signIn()).toString(), "/pages/mall/consumer/footprint")
        UniHost.open("pages/main/messages")
        UniHost.tap("订单(")
        UniHost.tap("订单已发货")
        val s = screen()
        // extra_data keys are shown as labelled rows. The gift key has a null value and must not
        // appear.
        assertTrue(s.contains("订单已发货") && s.contains("您的包裹已出库") && s.contains("订单号 ML2024001") && s.contains("数量 2") && !s.contains("gift"), s)
        UniHost.tap("查看详情")
        assertEquals("pages/mall/consumer/footprint", UniHost.route)
    }

    @Test
    fun anOtherLinkIsCopied() {
        val user = userId(signIn()).toString()
        // The id returned by notice goes straight into the detail page's query string.
        UniHost.open("/pages/mall/consumer/message-detail?id=" + notice(user, "https://shop.test.example/sale"))
        UniHost.tap("查看详情")
        // A link that is not an app page is copied to the clipboard rather than opened.
        assertEquals("https://shop.test.example/sale", UniHost.clipboard)
        assertTrue(UniHost.log.contains("toast: 链接已复制 (success)") && UniHost.route == "pages/mall/consumer/message-detail", UniHost.log.toString())
    }
}
