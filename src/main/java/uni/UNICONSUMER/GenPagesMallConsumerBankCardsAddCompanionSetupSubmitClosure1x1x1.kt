/*
 * Checks the bank card form, builds a JSON payload from it, and submits it through
 * supabaseService.addBankCard. The loading ref is set only after the check passes and is reset in
 * finally. A true result shows a toast and returns to the previous page after one second. A false
 * result or an exception shows an error toast instead.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.extapi.navigateBack as uni_navigateBack
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSSourceMapPosition
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.setTimeout
import io.dcloud.uts.slice

import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

internal class GenPagesMallConsumerBankCardsAddCompanionSetupSubmitClosure1x1x1(
    private val form: BankCardForm,
    private val loading: Ref<Boolean>
) : suspend () -> Unit {
    override suspend fun invoke() {
        // Only holder name, card number and bank name are required, and phone may be empty.
        // Returning here leaves loading untouched.
        if (form.holder_name == "" || form.card_no == "" || form.bank_name == "") {
            uni_showToast(ShowToastOptions(title = "请完善卡片信息", icon = "none"))
            return
        }
        loading.value = true
        try {
            val cardData = UTSJSONObject(UTSSourceMapPosition("cardData", "pages/mall/consumer/bank-cards/add.uvue", 79, 15))
            cardData["holder_name"] = form.holder_name
            cardData["bank_name"] = form.bank_name
            cardData["card_no"] = form.card_no
            // Example: a card number of 1234567890 stores 7890. A number of four or fewer
            // characters is stored whole, so 123 stays 123.
            cardData["card_no_last4"] = if (form.card_no.length > 4) {
                form.card_no.slice(-4)
            } else {
                form.card_no
            }
            
            cardData["phone"] = form.phone
            // is_default comes from calling form.is_default(), and card_type is always debit
            // whatever the form holds.
            cardData["is_default"] = form.is_default()
            cardData["card_type"] = "debit"
            val success = supabaseService.addBankCard(cardData).await()
            if (success) {
                uni_showToast(ShowToastOptions(title = "添加成功"))
                // The one-second delay leaves the success toast on screen before the page closes.
                setTimeout(fun(){
                    uni_navigateBack(null)
                }
                , 1000)
            } else {
                uni_showToast(ShowToastOptions(title = "添加失败", icon = "none"))
            }
        }
        catch (e: Throwable) {
            console.error(e, " at pages/mall/consumer/bank-cards/add.uvue:101")
            uni_showToast(ShowToastOptions(title = "系统错误", icon = "none"))
        }
        finally {
            // loading is cleared here right away, even while the navigation is still waiting in
            // the timer.
            loading.value = false
        }
    }
}
