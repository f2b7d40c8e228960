/*
 * Loads one page of chat messages for the merchant in merchantId from supabaseService and turns
 * them into UiChatMessage rows. The rows are sorted oldest first, and each gets an HH:MM time, a
 * sent or received direction, and a view id. The rows then go into the shared messages ref: page 1
 * replaces the list, and later pages are put in front of it. On the first load, a 500 ms timer
 * scrolls to the bottom and clears isInitialLoading.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.Date
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSRegExp
import io.dcloud.uts.console
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.inc
import io.dcloud.uts.minus
import io.dcloud.uts.padStart
import io.dcloud.uts.replace
import io.dcloud.uts.setTimeout
import io.dcloud.uts.toString
import kotlin.reflect.KFunction

internal class GenPagesMallConsumerChatCompanionSetupGenLoadChatHistoryFnClosure1x1(
    private val merchantId: Ref<String>,
    private val messages: Ref<UTSArray<UiChatMessage>>,
    private val isInitialLoading: Ref<Boolean>,
    private val currentUserId: Ref<String>,
    private val scrollToBottom: KFunction<Unit>,
    private val page: Number
) : suspend () -> Unit {
    override suspend fun invoke() {
        // An empty merchant id returns early and leaves messages and isInitialLoading unchanged.
        if (merchantId.value == "") {
            console.warn("No merchant ID provided for chat", " at pages/mall/consumer/chat.uvue:322");
            return;
        }
        val rawMsgs = (supabaseService.getChatMessages(merchantId.value, page)).await();
        // Sort messages from oldest to newest for chat UI (top to bottom)
        val sortedRawMsgs = rawMsgs.sort({ a: ChatMessage, b: ChatMessage ->
            val timeA = Date(a.created_at ?: "").getTime();
            val timeB = Date(b.created_at ?: "").getTime();
            // Gives a negative value when a is older, so the order is ascending.
            timeA - timeB
        });
        val uiMessages = UTSArray<UiChatMessage>();
        var i: Number = 0;
        while (i < sortedRawMsgs.length) {
            val m = sortedRawMsgs[i];
            // A message with no created_at is shown with the current time.
            val dateStr = m.created_at ?: Date().toISOString();
            val date = Date(dateStr);
            // Uses local hours and minutes padded to two digits, so 9:05 becomes "09:05".
            val hours = date.getHours().toString(10).padStart(2, "0");
            val minutes = date.getMinutes().toString(10).padStart(2, "0");
            val time = "" + hours + ":" + minutes;
            val sender = m.sender_id ?: "";
            // If the current user id is present, compare equality.
            val msgType = if (currentUserId.value != "" && sender == currentUserId.value) "sent" else "received";
            // If ID is missing or empty, fabricate one from the current time and the index
            val id = (m.id ?: "").toString();
            val finalId = if (id != "") {
                id;
            } else {
                // The fallback id joins the current milliseconds and the loop index, so a time of
                // 1234 and index 3 give "12343".
                Date.now().toString(10) + i.toString(10);
            };
            // Each character outside a-z, A-Z and 0-9 becomes an underscore, so "a-b.c" becomes
            // "msg_a_b_c".
            val safeViewId = "msg_" + finalId.replace(UTSRegExp("[^a-zA-Z0-9]", "g"), "_");
            uiMessages.push(UiChatMessage(finalId, safeViewId, msgType, m.content ?: "", time, m.msg_type ?: "text"));
            i++;
        }
        // an older page goes before the shown messages
        messages.value = if (page > 1) uiMessages.concat(messages.value) else uiMessages;
        if (isInitialLoading.value) {
            // The flag is cleared only inside the timer, so a call made within those 500 ms
            // schedules another scroll.
            setTimeout(fun(){
                (scrollToBottom as () -> Unit)();
                isInitialLoading.value = false;
            }, 500);
        }
    }
}
