/*
 * Fetches the soon-to-expire points and writes the total, the expiry date and the per-item details
 * into three reactive refs. Missing fields fall back to 0 or an empty string. The details ref is
 * replaced only when the response holds an array; otherwise it keeps its previous list. Any thrown
 * error is logged, and refs already assigned keep their new values.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.inc

internal class GenPagesMallConsumerPointsIndexCompanionSetupLoadExpiringPointsClosure1x1x1(
    private val expiringPoints: Ref<Number>,
    private val expiringDate: Ref<String>,
    private val expiringDetails: Ref<UTSArray<ExpiringDetail>>
) : suspend () -> Unit {
    override suspend fun invoke() {
        try {
            val result = supabaseService.getExpiringPoints().await()
            expiringPoints.value = result.getNumber("expiring_points") ?: 0
            expiringDate.value = result.getString("expiring_date") ?: ""
            val detailsRaw = result.get("details")
            if (detailsRaw != null && UTSArray.isArray(detailsRaw)) {
                val details = UTSArray<ExpiringDetail>()
                val arr = detailsRaw as UTSArray<Any?>
                var i: Number = 0
                while(i < arr.length){
                    val item = arr[i]
                    // Items that are not already JSON objects are round-tripped through JSON
                    val itemObj = if (item is UTSJSONObject) {
                        item
                    } else {
                        UTSAndroid.consoleDebugError(JSON.parse(JSON.stringify(item)), " at pages/mall/consumer/points/index.uvue:185") as UTSJSONObject
                    }
                    // Only description may stay null; points defaults to 0 and both date strings
                    // default to empty.
                    details.push(ExpiringDetail(points = itemObj.getNumber("points") ?: 0, description = itemObj.getString("description"), expires_at = itemObj.getString("expires_at") ?: "", created_at = itemObj.getString("created_at") ?: ""))
                    i++
                }
                // The whole list is assigned at once, so observers see it only after every item is
                // converted.
                expiringDetails.value = details
            }
        }
        catch (e: Throwable) {
            console.error("获取即将过期积分失败", e, " at pages/mall/consumer/points/index.uvue:197")
        }
    }
}
