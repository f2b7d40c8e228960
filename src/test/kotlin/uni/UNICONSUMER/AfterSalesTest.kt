/*
 * Drives the after-sales pages end to end with UniHost against the database. A refund is applied
 * for through the form's checks, then listed and cancelled; once the merchant side is faked in
 * SQL, it is rated and deleted. The second test changes a refund's status after the list has
 * opened, to check that a cancel the server refuses leaves the order in refunding status 6.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.host.UniHost
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class AfterSalesTest : AppTest() {
    @Test
    fun applyRefundWithItsChecksThenCancelAndDeleteIt() {
        val email = signIn()
        val paid = order(email, 2)
        UniHost.open("/pages/mall/consumer/apply-refund?orderId=$paid")
        // A status-2 order opens the form with 100 pre-filled and allowed at most; the 150 entered
        // below goes over that and must be refused.
        assertTrue(screen().contains("[input] 100 ‹退款金额›") && screen().contains("最多可退 ¥100"), screen())
        UniHost.tap("提交申请")
        assertTrue(UniHost.log.any { it.contains("toast: 请选择退款原因") }, UniHost.log.toString())
        UniHost.tap("原因: 质量问题")
        UniHost.input("退款金额", "150")
        UniHost.tap("提交申请")
        assertTrue(UniHost.log.any { it.contains("toast: 请输入有效的退款金额") }, UniHost.log.toString())
        UniHost.input("退款金额", "80")
        UniHost.tap("退货退款")
        UniHost.tap("提交申请")
        // Picking 退货退款 is what stores refund_type 2, and a new application has status 1.
        assertEquals(mapOf("refund_type" to 2, "refund_reason" to "质量问题", "status" to 1),
            sql("select refund_type, refund_reason, status from ml_refunds where order_id = ? and refund_amount = 80", paid)[0])

        UniHost.open("/pages/mall/consumer/refund")
        assertTrue(screen().contains("原因: 质量问题") && screen().contains("处理中 1"), screen())
        UniHost.tap("原因: 质量问题")
        assertTrue(UniHost.route == "pages/mall/consumer/order-detail" && screen().contains("实付金额 ¥100"), screen())
        UniHost.back()
        UniHost.tap("联系客服")
        assertTrue(UniHost.log.any { it.contains("navigateTo:fail page `/pages/mall/service/chat` is not found") }, UniHost.log.toString())
        // applying from here opens the form without an order: nothing can be refunded from it
        UniHost.tap("申请售后")
        assertTrue(UniHost.route == "pages/mall/consumer/apply-refund" && screen().contains("最多可退 ¥0"), screen())
        UniHost.back()
        UniHost.tap("取消申请")
        UniHost.answerModal(true)
        // A confirmed cancel marks the refund with status 4 instead of deleting it.
        assertEquals(4, sql("select status from ml_refunds where order_id = ?", paid)[0]["status"])

        // a refund the merchant has finished can be rated and deleted
        sql("update ml_refunds set status = 3 where order_id = ?", paid)
        UniHost.open("/pages/mall/consumer/refund")
        UniHost.tap("评价服务")
        assertEquals("pages/mall/consumer/refund-review", UniHost.route)
        UniHost.tap("★", 3)
        UniHost.input("请输入您的评价内容", "处理很快")
        // "4/200" counts the four characters of "处理很快" against the limit.
        assertTrue(screen().contains("满意") && screen().contains("4/200"), screen())
        UniHost.tap("提交评价")
        assertTrue(UniHost.log.any { it.contains("toast: 评价成功") } && UniHost.route == "pages/mall/consumer/refund", UniHost.log.toString())
        UniHost.tap("删除记录")
        UniHost.answerModal(true)
        assertEquals(0, sql("select 1 from ml_refunds where order_id = ?", paid).size)
    }

    @Test
    fun cancellingARefundTheMerchantHasHandledMeanwhileLeavesTheOrder() {
        val email = signIn()
        val refunding = order(email, 6)
        sql("insert into ml_refunds (user_id, order_id, refund_type, refund_reason, refund_amount) values (?, ?, 1, '质量问题', 100)", userId(email), refunding)
        UniHost.open("/pages/mall/consumer/refund")
        // The status is updated only after the page has loaded, so the list still offers cancel
        // for a refund the merchant has already handled.
        sql("update ml_refunds set status = 2 where order_id = ?", refunding)
        UniHost.tap("取消申请")
        UniHost.answerModal(true)
        assertTrue(UniHost.log.contains("toast: 取消失败"), UniHost.log.toString())
        assertEquals(6, sql("select order_status from ml_orders where id = ?", refunding)[0]["order_status"])
    }
}
