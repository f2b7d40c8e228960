/*
 * Loads the member's level change log into the logs ref and toggles logsLoading around the
 * request. Each fetched row is turned into a UTSJSONObject and mapped to a LevelLog. The list is
 * assigned only after every row converts, so one bad row leaves the earlier logs in place.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.console

internal class GenPagesMallConsumerMemberIndexCompanionSetupLoadLogsClosure1x1x1(
    private val logsLoading: Ref<Boolean>,
    private val logs: Ref<UTSArray<LevelLog>>
) : suspend () -> Unit {
    override suspend fun invoke() {
        // This is set before the await so the loading state covers the whole request, and the
        // finally block clears it on both success and failure.
        logsLoading.value = true
        try {
            val result = supabaseService.getMemberLevelLogs().await()

            val parsed = UTSArray<LevelLog>()
            for (item in result) {
                // Non-JSON items are converted by a JSON round trip
                val itemObj = if (item is UTSJSONObject) {
                    item
                } else {
                    UTSAndroid.consoleDebugError(
                        JSON.parse(JSON.stringify(item)),
                        " at pages/mall/consumer/member/index.uvue:231"
                    ) as UTSJSONObject
                }

                // An absent id or created_at becomes an empty string and absent levels become 0,
                // while reason stays null when it is missing.
                parsed.push(LevelLog(
                    id = itemObj.getString("id") ?: "",
                    old_level = itemObj.getNumber("old_level") ?: 0,
                    new_level = itemObj.getNumber("new_level") ?: 0,
                    reason = itemObj.getString("reason"),
                    created_at = itemObj.getString("created_at") ?: ""
                ))
            }
            logs.value = parsed
        } catch (e: Throwable) {
            console.error("加载变更记录失败:", e, " at pages/mall/consumer/member/index.uvue:245")
        } finally {
            logsLoading.value = false
        }
    }
}
