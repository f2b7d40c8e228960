/*
 * Tests the wallet, withdraw, balance and bank-card pages through UniHost. Helpers recharge
 * through the wallet page's dialog and add a card through the card form. openWithdraw chains a
 * sign-in, a recharge of 100 and one card before opening the withdraw page. Each test then checks
 * the screen or the logged toasts along with the wallet and card rows.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.host.UniHost
import java.math.BigDecimal
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

/** Wallet, withdraw, balance and bank-card pages. */
class WalletTest : AppTest() {
    /**
     * Gives null when the user has no wallet row yet; otherwise it gives the BigDecimal balance
     * cut to an Int, so 100.00 gives 100.
     */
    private fun balance(email: String) =
        (sql("select balance from ml_user_wallets where user_id = ?", userId(email)).firstOrNull()?.get("balance") as BigDecimal?)?.toInt()

    /**
     * Matches on a prefix because showToast appends the icon in brackets when one other than none
     * is set.
     */
    private fun toasted(text: String) = UniHost.log.any { it.startsWith("toast: $text") }

    private fun recharge(amount: String) {
        UniHost.open("/pages/mall/consumer/wallet")
        UniHost.tap("充值")
        UniHost.input("充值金额", amount)
        UniHost.tap("确认充值")
    }

    private fun addCard(holder: String, cardNo: String, bank: String) {
        UniHost.open("/pages/mall/consumer/bank-cards/index")
        UniHost.tap("添加银行卡")
        UniHost.input("持卡人", holder)
        UniHost.input("银行卡号", cardNo)
        UniHost.input("开户银行", bank)
        UniHost.tap("确认添加")
    }

    @Test
    fun rechargeShowsBalanceAndRecord() {
        val email = signIn()
        recharge("100")
        assertTrue(screen().contains("¥100.00"), screen())
        assertTrue(screen().contains("余额充值 +100"), screen())
        assertEquals(100, balance(email))
    }

    @Test
    fun emptyOrNonPositiveRechargeIsRefused() {
        val email = signIn()
        UniHost.open("/pages/mall/consumer/wallet")
        UniHost.tap("充值")
        assertTrue(screen().contains("[tap:disabled] 确认充值"), screen())
        UniHost.input("充值金额", "0")
        UniHost.tap("确认充值")
        assertTrue(screen().contains("[tap:disabled] 确认充值"), screen())
        // A null balance means no wallet row was created at all.
        assertEquals(null, balance(email))
    }

    // 100 in the wallet, one card, the withdraw page open
    private fun openWithdraw(): String {
        val email = signIn()
        recharge("100")
        addCard("张三", "6222021234", "招商银行")
        UniHost.open("/pages/mall/consumer/withdraw")
        return email
    }

    @Test
    fun withdrawToCard() {
        val email = openWithdraw()
        assertTrue(screen().contains("可提现余额 ¥100.00"), screen())
        // ● marks the chosen card, which is named by its bank and the last four digits of
        // 6222021234.
        assertTrue(screen().contains("● 招商银行 尾号1234"), screen())
        UniHost.input("提现金额", "30")
        UniHost.tap("确认提现")
        assertTrue(toasted("提现申请已提交"), UniHost.log.toString())
        // 100 − 30 leaves 70. The withdraw page was opened on top of bank-cards/index, where
        // addCard left the user, so leaving it lands there.
        assertEquals(70, balance(email))
        assertEquals("pages/mall/consumer/bank-cards/index", UniHost.route)
    }

    @Test
    fun withdrawOverBalanceIsRefused() {
        val email = openWithdraw()
        UniHost.input("提现金额", "500")
        UniHost.tap("确认提现")
        assertTrue(toasted("提现失败, 余额不足"), UniHost.log.toString())
        // Asking for 500 out of 100 changes nothing, and the page stays open.
        assertEquals(100, balance(email))
        assertEquals("pages/mall/consumer/withdraw", UniHost.route)
    }

    @Test
    fun balancePageShowsTotalsAndRecords() {
        signIn()
        recharge("100")
        UniHost.open("/pages/mall/consumer/balance/index")
        assertTrue(screen().contains("当前余额 ¥100"), screen())
        assertTrue(screen().contains("累计收入 ¥100 累计提现 ¥0"), screen())
        assertTrue(screen().contains("余额充值 +100 余额 100"), screen())
    }

    @Test
    fun addCardThenDeleteAfterConfirming() {
        val email = signIn()
        addCard("张三", "6222021234", "招商银行")
        assertEquals("pages/mall/consumer/bank-cards/index", UniHost.route)
        assertTrue(screen().contains("招商银行 储蓄卡"), screen())
        val row = sql("select card_no, card_no_last4, holder_name from ml_user_bank_cards where user_id = ?", userId(email)).single()
        // card_no_last4 holds the number's last four digits, 1234.
        assertEquals(mapOf("card_no" to "6222021234", "card_no_last4" to "1234", "holder_name" to "张三"), row)

        UniHost.tap("✕")
        // Declining the confirm keeps the card; only the confirmed second tap deletes it.
        UniHost.answerModal(false)
        assertTrue(screen().contains("1234"), screen())
        UniHost.tap("✕")
        UniHost.answerModal(true)
        assertTrue(!screen().contains("1234"), screen())
        assertEquals(0, sql("select id from ml_user_bank_cards where user_id = ?", userId(email)).size)
    }

    @Test
    fun incompleteCardFormIsRefused() {
        val email = signIn()
        UniHost.open("/pages/mall/consumer/bank-cards/add")
        // Only the card number is filled in; the holder and the bank are left empty.
        UniHost.input("银行卡号", "6222021234")
        UniHost.tap("确认添加")
        assertTrue(toasted("请完善卡片信息"), UniHost.log.toString())
        assertEquals("pages/mall/consumer/bank-cards/add", UniHost.route)
        assertEquals(0, sql("select id from ml_user_bank_cards where user_id = ?", userId(email)).size)
    }
}
