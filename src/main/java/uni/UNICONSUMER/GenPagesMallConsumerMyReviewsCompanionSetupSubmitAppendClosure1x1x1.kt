/*
 * Submits follow-up text for the currently selected review. It checks the input, shows a loading
 * indicator and awaits appendReview with the trimmed text and an empty image list. On success it
 * updates the selected review object in place and closes the popup. hideLoading runs in finally,
 * so the indicator clears on success, on a false result or on an exception.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.extapi.hideLoading
import io.dcloud.uniapp.extapi.showLoading
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts._uA
import io.dcloud.uts.await
import io.dcloud.uts.console
import uts.sdk.modules.DCloudUniPrompt.ShowLoadingOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

internal class GenPagesMallConsumerMyReviewsCompanionSetupSubmitAppendClosure1x1x1(
   val selectedReview: Ref<MyReviewItem?>,
   val appendContent: Ref<String>,
   val closeAppendPopup: () -> Unit
) : suspend () -> Unit {
   override suspend fun invoke(): Unit {
      // Whitespace-only text counts as empty. This returns before showLoading, so no hideLoading
      // is needed on this path.
      if (selectedReview.value == null || appendContent.value.trim() == "") {
         showToast(ShowToastOptions(title = "请输入评价内容", icon = "none"));
         return;
      }
      showLoading(ShowLoadingOptions(title = "提交中..."));
      try {
         val success: Boolean = await(supabaseService.appendReview(selectedReview.value!!.id, appendContent.value.trim(), _uA<String>()));
         if (success) {
            // Updates the selected review object directly instead of reloading, and clearing
            // can_append stops a second append.
            selectedReview.value!!.append_content = appendContent.value.trim();
            selectedReview.value!!.can_append = false;
            // The popup closes only on success, so after a failure the typed text stays available
            // for a retry.
            closeAppendPopup();
            showToast(ShowToastOptions(title = "追加成功", icon = "success"));
         } else {
            showToast(ShowToastOptions(title = "追加失败", icon = "none"));
         }
      }
      catch (e: Throwable) {
         console.error("追加评价失败:", e, " at pages/mall/consumer/my-reviews.uvue:325");
         showToast(ShowToastOptions(title = "追加失败", icon = "none"));
      }
      finally {
         hideLoading();
      }
   }
}
