/*
 * Loads the user's balance from supabaseService.getUserBalanceNumber into the userBalance Ref, and
 * falls back to 0 on any error.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.await
import io.dcloud.uts.console

// 加载用户余额 - 查询 Supabase
internal class GenPagesMallConsumerPaymentCompanionSetupLoadUserBalanceClosure1x1x1(private val userBalance: Ref<Number>) : suspend () -> Unit {
    override suspend fun invoke(): Unit {
        try {
            val balance = supabaseService.getUserBalanceNumber().await();
            userBalance.value = balance;
        }
        catch (err: Throwable) {
            console.error("\u52A0\u8F7D\u7528\u6237\u4F59\u989D\u5F02\u5E38:", err, " at pages/mall/consumer/payment.uvue:178");
            // With a balance of 0, any comparison against a positive amount reports the balance as
            // insufficient.
            userBalance.value = 0;
        }
    }
}
