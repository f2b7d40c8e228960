/*
 * Runs the four loaders concurrently while the shared loading ref is true, and sets it back to
 * false once the combined promise resolves.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts._uA
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await

internal class GenPagesMallConsumerPointsIndexCompanionSetupLoadDataClosure1x1x1(
    private val loading: Ref<Boolean>,
    private val loadPoints: () -> UTSPromise<Unit>,
    private val loadRecords: () -> UTSPromise<Unit>,
    private val loadSigninStatus: () -> UTSPromise<Unit>,
    private val loadExpiringPoints: () -> UTSPromise<Unit>
) : suspend () -> Unit {
    override suspend fun invoke() {
        loading.value = true
        // Each loader is called while the array is built, so all four requests start together.
        UTSPromise.all(_uA<UTSPromise<Unit>>(loadPoints(), loadRecords(), loadSigninStatus(), loadExpiringPoints())).await()
        loading.value = false
    }
}
