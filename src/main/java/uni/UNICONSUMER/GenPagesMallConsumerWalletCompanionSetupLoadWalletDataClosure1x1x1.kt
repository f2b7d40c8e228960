/*
 * For the current user, starts the balance load and a non-refreshing transactions load, and does
 * nothing when the id is empty. Both calls are started without awaiting their results.
 */
package uni.UNICONSUMER

import io.dcloud.uts.UTSPromise

class GenPagesMallConsumerWalletCompanionSetupLoadWalletDataClosure1x1x1(
    private val getCurrentUserId: () -> String,
    private val loadBalance: () -> UTSPromise<Unit>,
    private val loadTransactions: (refreshing: Boolean) -> UTSPromise<Unit>
) : suspend () -> Unit {
    override suspend fun invoke() {
        val userId = getCurrentUserId()
        if (userId.isEmpty()) return

        loadBalance()
        loadTransactions(false)
    }
}
