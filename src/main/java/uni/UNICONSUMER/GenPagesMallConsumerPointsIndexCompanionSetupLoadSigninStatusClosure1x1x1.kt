/*
 * Reads today's sign-in status into two refs: whether the user has signed in, and the streak
 * length. They default to false and 0 when a field is absent.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.await
import io.dcloud.uts.console

internal class GenPagesMallConsumerPointsIndexCompanionSetupLoadSigninStatusClosure1x1x1(
    private val signedToday: Ref<Boolean>,
    private val continuousDays: Ref<Number>
) : suspend () -> Unit {
    override suspend fun invoke() {
        try {
            // If this await throws, both assignments are skipped and neither ref changes.
            val status = supabaseService.getTodaySigninStatus().await()
            signedToday.value = status.getBoolean("signed") ?: false
            continuousDays.value = status.getNumber("continuous_days") ?: 0
        }
        catch (e: Throwable) {
            console.error("获取签到状态失败", e, " at pages/mall/consumer/points/index.uvue:165")
        }
    }
}
