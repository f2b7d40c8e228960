/*
 * Sends the trimmed input text to the current merchant through supabaseService. The input is
 * cleared and the emoji panel hidden before the network call, and a toast appears when the send
 * reports failure.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.await
import io.dcloud.uts.console
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

internal class GenPagesMallConsumerChatCompanionSetupSendMessageClosure1x1x1(
    private val inputMessage: Ref<String>,
    private val showEmoji: Ref<Boolean>,
    private val merchantId: Ref<String>
) : suspend () -> Unit {
    override suspend fun invoke() {
        val content = inputMessage.value.trim();
        // Whitespace-only input returns here and leaves the input text unchanged.
        if (content == "") return;
        inputMessage.value = "";
        showEmoji.value = false;
        // The input is already cleared at this point, so with no merchant the text is dropped and
        // not sent.
        if (merchantId.value == "") return;
        console.log("[sendMessage] \u5f00\u59cb\u53d1\u9001\u6d88\u606f\u5230:", merchantId.value, " at pages/mall/consumer/chat.uvue:464");
        val success = (supabaseService.sendMessage(merchantId.value, content)).await();
        console.log("[sendMessage] \u53d1\u9001\u7ed3\u679c:", success, " at pages/mall/consumer/chat.uvue:466");
        if (!success) {
            @Suppress("UNCHECKED_CAST", "USELESS_CAST") uni_showToast(ShowToastOptions(icon = "none", title = "\u53d1\u9001\u5931\u8d25") as ShowToastOptions);
        }
    }
}
