/*
 * Fetches the user's balance number into balance, then sets stats to a StatsType built from three
 * zeros. A failure is only logged, and both refs keep their previous values.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.await
import io.dcloud.uts.console

class GenPagesMallConsumerWalletCompanionSetupLoadBalanceClosure1x1x1(
    private val balance: Ref<Number>,
    private val stats: Ref<StatsType>
) : suspend () -> Unit {
    override suspend fun invoke() {
        try {
            val realBalance = await(supabaseService.getUserBalanceNumber())
            balance.value = realBalance

            val statsData = StatsType(0, 0, 0)

            stats.value = statsData
        } catch (err: Throwable) {
            console.error("加载钱包异常:", err, " at pages/mall/consumer/wallet.uvue:247")
        }
    }
}
