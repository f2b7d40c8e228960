/*
 * Loads balance records from supabaseService, turns each raw item into a BalanceRecord, and
 * replaces the records ref in a single assignment. The loading ref is set for the whole call and
 * cleared in finally, so it drops back to false on both success and failure.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uA
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.inc

internal class GenPagesMallConsumerBalanceIndexCompanionSetupLoadRecordsClosure1x1x1(
    private val loading: Ref<Boolean>,
    private val records: Ref<UTSArray<BalanceRecord>>
) : suspend () -> Unit {
    override suspend fun invoke() {
        loading.value = true
        try {
            val result = supabaseService.getBalanceRecords(1, 50).await()
            
            // Records are gathered in a local array first. The ref changes only once, and a
            // failure partway through the loop leaves the previously shown list in place.
            val _records: UTSArray<BalanceRecord> = _uA()
            
            
            run {
                var _i: Number = 0
                while(_i < result.length){
                    val item = result[_i]
                    // Items that are not JSON objects are converted via a JSON round trip
                    val itemObj = if (item is UTSJSONObject) {
                        item
                    } else {
                        // If the round trip produces something other than a JSON object, the cast
                        // throws. The catch below then logs the error and records stays unchanged.
                        UTSAndroid.consoleDebugError(JSON.parse(JSON.stringify(item)), " at pages/mall/consumer/balance/index.uvue:115") as UTSJSONObject
                    }
                    
                    // Missing id, type or created_at become empty strings and missing numbers
                    // become 0. Description is passed through as is and may be null; for example,
                    // an item with only an amount of 5 yields a record with empty strings and 0
                    // everywhere else.
                    _records.push(BalanceRecord(
                        itemObj.getString("id") ?: "",
                        itemObj.getString("type") ?: "",
                        itemObj.getNumber("amount") ?: 0,
                        itemObj.getNumber("balance_before") ?: 0,
                        itemObj.getNumber("balance_after") ?: 0,
                        itemObj.getString("description"),
                        itemObj.getString("created_at") ?: ""
                    ))
                    _i++
                }
            }
            
            records.value = _records
        }
        catch (e: Throwable) {
            console.error("加载余额记录失败:", e, " at pages/mall/consumer/balance/index.uvue:139")
        }
        finally {
            loading.value = false
        }
    }
}
