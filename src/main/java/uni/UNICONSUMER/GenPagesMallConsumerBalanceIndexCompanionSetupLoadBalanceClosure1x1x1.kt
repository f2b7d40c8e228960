/*
 * Fetches the user's balance summary from supabaseService and writes balance, total earned and
 * total withdrawn into three refs owned by the page; any failure is only logged.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.await
import io.dcloud.uts.console

internal class GenPagesMallConsumerBalanceIndexCompanionSetupLoadBalanceClosure1x1x1(
    private val balance: Ref<Number>,
    private val totalEarned: Ref<Number>,
    private val totalWithdrawn: Ref<Number>
) : suspend () -> Unit {
    override suspend fun invoke() {
        try {
            val result = supabaseService.getUserBalance().await()
            // A missing field falls back to 0, so a partial response still sets all three refs. If
            // the fetch throws, all three keep their previous values.
            balance.value = result.getNumber("balance") ?: 0
            totalEarned.value = result.getNumber("total_earned") ?: 0
            totalWithdrawn.value = result.getNumber("total_withdrawn") ?: 0
        }
        catch (e: Throwable) {
            console.error("加载余额失败:", e, " at pages/mall/consumer/balance/index.uvue:90")
        }
    }
}
