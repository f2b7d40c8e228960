/*
 * Loads the user's bank cards as a suspendable closure. It raises the shared loading flag, awaits
 * the rows from the Supabase service, turns each row into a BankCard__1, and stores the list in
 * the cards ref. The loading flag is cleared however the call ends.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.inc

internal class GenPagesMallConsumerBankCardsIndexCompanionSetupLoadDataClosure1x1x1(internal val loading: Ref<Boolean>, internal val cards: Ref<UTSArray<BankCard__1>>) : suspend () -> Unit {
   override suspend fun invoke(): Unit {
      loading.value = true;
      try {
         // If the awaited result is not an array, this cast throws and the catch below only logs
         // it.
         val raw = await(getSupabaseService().getUserBankCards()) as UTSArray<Any>;
         val cardList = UTSArray<BankCard__1>();
         var i: Number = 0;
         while(i < raw.length){
            var id = "";
            var bankName = "";
            var last4 = "";
            // These defaults apply when a field is absent, so a row with no card_type counts as
            // "debit" and one with no is_default as not default.
            var type = "debit";
            var holder = "";
            var isDef = false;
            val rc = raw.get(i);
            if (rc is UTSJSONObject) {
               id = rc.getString("id") ?: "";
               bankName = rc.getString("bank_name") ?: "";
               last4 = rc.getString("card_no_last4") ?: "";
               type = rc.getString("card_type") ?: "debit";
               holder = rc.getString("holder_name") ?: "";
               isDef = rc.getBoolean("is_default") ?: false;
            } else {
               // Non-JSON entries are round-tripped through JSON to read their fields
               val rcEl = UTSAndroid.consoleDebugError(JSON.parse(JSON.stringify(rc)), " at pages/mall/consumer/bank-cards/index.uvue:70") as UTSJSONObject;
               id = rcEl.getString("id") ?: "";
               bankName = rcEl.getString("bank_name") ?: "";
               last4 = rcEl.getString("card_no_last4") ?: "";
               type = rcEl.getString("card_type") ?: "debit";
               holder = rcEl.getString("holder_name") ?: "";
               isDef = rcEl.getBoolean("is_default") ?: false;
            }
            // The second constructor argument is always an empty string here.
            cardList.push(BankCard__1(id, "", bankName, last4, type, holder, isDef));
            i++;
         }
         // The list is assigned only after every row converts, so a failure mid-loop leaves the
         // previous cards unchanged.
         cards.value = cardList;
      }
       catch (e: Throwable) {
         console.error(e, " at pages/mall/consumer/bank-cards/index.uvue:92");
      } finally {
         loading.value = false;
      }
   }
}
