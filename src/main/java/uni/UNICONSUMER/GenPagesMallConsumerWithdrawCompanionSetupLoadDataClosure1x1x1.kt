/*
 * Loads the data for the withdraw page into three shared refs: the balance first, then the bank
 * cards, with the first card selected by default. The steps run in order, so if loading the cards
 * fails, the balance has already been updated. Errors are only logged to the console.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.inc

class GenPagesMallConsumerWithdrawCompanionSetupLoadDataClosure1x1x1(
    private val balance: Ref<Number>,
    private val bankCards: Ref<UTSArray<BankCard>>,
    private val selectedBank: Ref<BankCard?>
) : suspend () -> Unit {
    override suspend fun invoke() {
        try {
            val bal = supabaseService.getUserBalanceNumber().await()
            balance.value = bal

            // 加载银行卡
            val res = supabaseService.getUserBankCards().await()
            val list = UTSArray<BankCard>()

            var i: Number = 0
            while (i < res.length) {
                val item = res[i] as UTSJSONObject
                // Missing fields become empty strings.
                val id = item.getString("id") ?: ""
                val bankName = item.getString("bank_name") ?: ""
                val cardNum = item.getString("card_no") ?: ""

                // Rows with an empty id are skipped, so three rows with one blank id give two
                // cards.
                if (id != "") {
                    val card = BankCard(
                        id = id,
                        bank_name = bankName,
                        card_number = cardNum
                    )
                    list.push(card)
                }
                i++
            }
            // The whole list is assigned at once, after the loop finishes.
            bankCards.value = list

            // 默认选中第一张
            if (bankCards.value.length > 0) {
                selectedBank.value = bankCards.value[0]
            }

        } catch (e: Throwable) {
            // The error is swallowed, and every ref set before the failing step keeps its new
            // value.
            console.error(e, " at pages/mall/consumer/withdraw.uvue:140")
        }
    }
}
