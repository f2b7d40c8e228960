/*
 * Checks the share list and share detail pages. With no records the list is empty. After a share
 * record and two buyers are inserted directly, the list shows progress and the detail page shows
 * the remaining count and the buyers. 复制 copies the share code into UniHost.clipboard.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.host.UniHost
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class ShareTest : AppTest() {
    @Test
    fun myShareRecordsAndOneWithItsBuyers() {
        val user = userId(signIn())
        UniHost.open("/pages/mall/consumer/share/index")
        assertTrue(screen().contains("暂无分享记录"), screen())
        // the share an order made, and two buyers who joined through its code
        val share = sql("insert into ml_share_records (user_id, share_code, product_name, product_price) values (?, 'SH1234', '蓝牙耳机', 99) returning id", user)[0]["id"]
        sql("insert into ml_secondary_purchases (share_record_id, buyer_id) values (?, gen_random_uuid()), (?, gen_random_uuid())", share, share)
        // current_count is set by hand to match the two purchase rows inserted just above.
        sql("update ml_share_records set current_count = 2 where id = ?", share)
        UniHost.open("/pages/mall/consumer/share/index")
        assertTrue(screen().contains("蓝牙耳机") && screen().contains("进度 2/4"), screen())
        UniHost.tap("蓝牙耳机")
        assertEquals("pages/mall/consumer/share/detail", UniHost.route)
        val s = screen()
        assertTrue(s.contains("进行中") && s.contains("还需 2 人购买即可免单") && s.contains("(2人)") && s.contains("用***2"), s)
        UniHost.tap("复制")
        assertEquals("SH1234", UniHost.clipboard)
    }
}
