/*
 * Inserts the given review object unchanged into ml_shop_reviews. It returns true only when the
 * response has no error, and any thrown exception is logged and yields false.
 */
package uni.UNICONSUMER

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.console

// 提交店铺评价
internal class SupabaseServiceSubmitShopReviewClosure(val review: UTSJSONObject) : suspend () -> Boolean {
    override suspend fun invoke(): Boolean {
        try {
            val query = supaInstance.from("ml_shop_reviews").insert(review).execute();
            val response = query.await();
            return response.error == null;
        }
         catch (e: Throwable) {
            console.error("提交店铺评价失败:", e, " at utils/supabaseService.uts:5596");
            return false;
        }
    }
}
