/*
 * Fetches the user's point balance into the totalPoints ref; on failure the error is logged and
 * the ref keeps its previous value.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.await
import io.dcloud.uts.console

internal class GenPagesMallConsumerPointsIndexCompanionSetupLoadPointsClosure1x1x1(
    private val totalPoints: Ref<Number>
) : suspend () -> Unit {
    override suspend fun invoke() {
        try {
            val points = supabaseService.getUserPoints().await()
            totalPoints.value = points
        }
        catch (e: Throwable) {
            console.error("获取积分失败", e, " at pages/mall/consumer/points/index.uvue:146")
        }
    }
}
