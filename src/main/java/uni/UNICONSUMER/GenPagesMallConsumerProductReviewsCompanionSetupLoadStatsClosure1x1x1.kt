/*
 * Fetches a product's review summary and stores it in the stats ref as a StatsType__1, with
 * missing numbers set to 0. The rating distribution is copied for keys "1" to "5". It stays empty
 * when rating_distribution is absent or not an object. Errors are only logged and leave stats
 * unchanged.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.Map
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.console

internal class GenPagesMallConsumerProductReviewsCompanionSetupLoadStatsClosure1x1x1(
    val productId: Ref<String>,
    val stats: Ref<StatsType__1>
) : suspend () -> Unit {
    override suspend fun invoke() {
        try {
            val result = await(supabaseService.getReviewStats(productId.value))
            val distMap = Map<String, Number>()
            val dist = result.get("rating_distribution")
            if (dist != null && dist is UTSJSONObject) {
                // For example, {"5": 12} yields "1"–"4" mapped to 0 and "5" to 12. Keys outside
                // 1–5 are ignored.
                for(i in 1..5){
                    distMap.set(i.toString(), dist.getNumber(i.toString()) ?: 0)
                }
            }
            stats.value = StatsType__1(
                total_count = (result.getNumber("total_count") ?: 0),
                avg_rating = (result.getNumber("avg_rating") ?: 0),
                good_rate = (result.getNumber("good_rate") ?: 0),
                rating_distribution = distMap
            )
        }
        catch (e: Throwable) {
            console.error("加载统计失败:", e, " at pages/mall/consumer/product-reviews.uvue:234")
        }
    }
}
