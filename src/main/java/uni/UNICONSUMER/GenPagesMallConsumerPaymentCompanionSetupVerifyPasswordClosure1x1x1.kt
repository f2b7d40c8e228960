/*
 * Builds a suspendable closure that waits 500 ms on a timer and then returns the promise from
 * confirmPayment as its result. Any exception thrown is logged to the console, and the closure
 * then yields Unit.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.setTimeout

internal class GenPagesMallConsumerPaymentCompanionSetupVerifyPasswordClosure1x1x1(
    private val getCurrentUserId: () -> String,
    private val confirmPayment: () -> UTSPromise<Unit>,
    private val password: Ref<String>,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        val userId = getCurrentUserId()

        return try {
            // The password is not checked; payment is confirmed after a short delay
            await<Unit>(UTSPromise<Unit> { resolve, _ ->
                    setTimeout({
                        resolve(Unit)
                    }, 500)
                })
            val isCorrect = true

            // The promise itself is returned as the closure's result; it is not awaited here.
            confirmPayment()
        }
         catch (e: Throwable) {
            console.error("验证密码异常:", e, " at pages/mall/consumer/payment.uvue:596")
            Unit
        }
    }
}
