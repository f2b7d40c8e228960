/*
 * Fetches the user's share records asynchronously and publishes them to the shares ref as
 * ShareRecord objects, with loading true until the work ends. The finally block clears loading on
 * both success and failure, and errors are only logged.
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

/**
 * Implements a no-argument suspend function, so callers run it as a coroutine body. It writes to
 * both refs it captures.
 */
class GenPagesMallConsumerShareIndexCompanionSetupLoadSharesClosure1x1x1(
  val loading: Ref<Boolean>,
  val shares: Ref<UTSArray<ShareRecord>>
) : suspend () -> Unit {
  override suspend fun invoke() {
    loading.value = true
    try {
      val result = supabaseService.getMyShareRecords().await()
      val parsed = UTSArray<ShareRecord>()
      var i: Number = 0
      while (i < result.length) {
        val item = result[i]
        // Non-object entries are round-tripped through JSON to get a UTSJSONObject
        val itemObj: UTSJSONObject = if (item is UTSJSONObject) {
          item
        } else {
          UTSAndroid.consoleDebugError(JSON.parse(JSON.stringify(item)), " at pages/mall/consumer/share/index.uvue:125") as UTSJSONObject
        }
        // Missing fields get defaults: required_count becomes 4, other numbers become 0 and
        // strings become empty. product_image and reward_amount stay null.
        parsed.push(ShareRecord(id = itemObj.getString("id") ?: "", product_id = itemObj.getString("product_id") ?: "", product_name = itemObj.getString("product_name") ?: "", product_image = itemObj.getString("product_image"), product_price = itemObj.getNumber("product_price") ?: 0, share_code = itemObj.getString("share_code") ?: "", required_count = itemObj.getNumber("required_count") ?: 4, current_count = itemObj.getNumber("current_count") ?: 0, status = itemObj.getNumber("status") ?: 0, reward_amount = itemObj.getNumber("reward_amount"), created_at = itemObj.getString("created_at") ?: ""))
        i++
      }
      // The list is assigned only after every entry converts, so a failure partway through leaves
      // the previous list unchanged.
      shares.value = parsed
    } catch (e: Throwable) {
      console.error("加载分享记录失败:", e, " at pages/mall/consumer/share/index.uvue:145")
    } finally {
      loading.value = false
    }
  }
}
