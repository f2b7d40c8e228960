/*
 * Runs the balance load and the records load side by side and suspends until both promises finish.
 */
package uni.UNICONSUMER

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts.await

internal class GenPagesMallConsumerBalanceIndexCompanionSetupLoadDataClosure1x1x1(
    private val loadBalance: () -> UTSPromise<Unit>,
    private val loadRecords: () -> UTSPromise<Unit>
) : suspend () -> UTSArray<Unit> {
    override suspend fun invoke(): UTSArray<Unit> {
        // Both promises are created before the await, so the two requests run concurrently.
        return UTSPromise.all(_uA(
            loadBalance(),
            loadRecords()
        )).await()
    }
}
