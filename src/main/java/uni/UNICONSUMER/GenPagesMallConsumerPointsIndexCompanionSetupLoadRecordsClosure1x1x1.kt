/*
 * Loads the point records into the records ref; on failure the error is logged and the old list
 * stays in place.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSArray
import io.dcloud.uts.await
import io.dcloud.uts.console

internal class GenPagesMallConsumerPointsIndexCompanionSetupLoadRecordsClosure1x1x1(
    private val records: Ref<UTSArray<PointRecord>>
) : suspend () -> Unit {
    override suspend fun invoke() {
        try {
            val recordList = supabaseService.getPointRecords().await()
            // Stringifying and then parsing turns the service result into a new PointRecord array.
            records.value = JSON.parse<UTSArray<PointRecord>>(JSON.stringify(recordList))!!
        }
        catch (e: Throwable) {
            console.error("获取积分记录失败", e, " at pages/mall/consumer/points/index.uvue:155")
        }
    }
}
