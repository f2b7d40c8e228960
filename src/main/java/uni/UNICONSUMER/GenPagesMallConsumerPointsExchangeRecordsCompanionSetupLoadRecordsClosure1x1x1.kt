/*
 * Loads the consumer's points exchange records and turns each raw row into an ExchangeRecord for
 * the page. A suspend closure holds the page's loading flag and its records list. It sets the
 * flag, awaits the service query, maps each row field by field with defaults, then publishes the
 * whole list at once. Any failure is logged and leaves the previous list in place, and the flag is
 * cleared either way.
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

/**
 * Called as a suspend function with no arguments; both refs are shared with the page that created
 * it.
 */
internal class GenPagesMallConsumerPointsExchangeRecordsCompanionSetupLoadRecordsClosure1x1x1(
    private val loading: Ref<Boolean>,
    private val records: Ref<UTSArray<ExchangeRecord>>
) : suspend () -> Unit {
    override suspend fun invoke() {
        loading.value = true
        try {
            val service = getSupabaseService()
            val result = service.getExchangeRecords().await()
            // 手动映射数据
            val mappedRecords = UTSArray<ExchangeRecord>()
            var i: Number = 0
            while (i < result.length) {
                val item = result[i]
                // 处理 item 可能是数组的情况
                var recordData: Any = item
                // When a row arrives wrapped in an array, only its first element is mapped and any
                // further elements are ignored.
                if (UTSArray.isArray(item)) {
                    val itemArray = item as UTSArray<Any>
                    recordData = itemArray[0]
                }
                // 非 UTSJSONObject 时经 JSON 序列化后重新解析
                val record: UTSJSONObject = if (recordData is UTSJSONObject) {
                    recordData
                } else {
                    // The cast throws if the reparsed value is not an object, which ends the whole
                    // load in the catch block.
                    UTSAndroid.consoleDebugError(JSON.parse(JSON.stringify(recordData)), " at pages/mall/consumer/points/exchange-records.uvue:93") as UTSJSONObject
                }
                // 手动映射所有字段
                val id = record.getString("id") ?: ""
                // Missing fields fall back to defaults: a row without quantity counts as 1, one
                // without points_used as 0, and tracking_no stays null.
                val quantity: Number = record.getNumber("quantity") ?: 1
                val pointsUsed: Number = record.getNumber("points_used") ?: 0
                val status: Number = record.getNumber("status") ?: 0
                val trackingNo = record.getString("tracking_no")
                val createdAt = record.getString("created_at") ?: ""
                var productName = ""
                var productImage: String? = null
                // A row with no product keeps an empty name, a null image and the coupon type.
                var productType = "coupon"
                val product = record["product"]
                if (product != null) {
                    val productObj: UTSJSONObject = if (product is UTSJSONObject) {
                        product
                    } else {
                        UTSAndroid.consoleDebugError(JSON.parse(JSON.stringify(product)), " at pages/mall/consumer/points/exchange-records.uvue:110") as UTSJSONObject
                    }
                    productName = productObj.getString("name") ?: ""
                    productImage = productObj.getString("image_url")
                    productType = productObj.getString("product_type") ?: "coupon"
                }
                mappedRecords.push(ExchangeRecord(id, productName, productImage, productType, quantity, pointsUsed, status, trackingNo, createdAt))
                i++
            }
            // The list is assigned only after every row has mapped, so one bad row leaves the
            // earlier list untouched.
            records.value = mappedRecords
        } catch (e: Throwable) {
            console.error("\u52a0\u8f7d\u5151\u6362\u8bb0\u5f55\u5931\u8d25:", e, " at pages/mall/consumer/points/exchange-records.uvue:132")
        } finally {
            // This runs on both success and failure, so the loading flag is never left set.
            loading.value = false
        }
    }
}
