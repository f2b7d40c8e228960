/*
 * Loads the current user's red packets, maps each entry to a RedPacket with defaults for missing
 * fields, and replaces the packets ref with the result. loading is true during the request and
 * reset in finally. Failures are only logged.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.console

internal class GenPagesMallConsumerRedPacketsIndexCompanionSetupLoadDataClosure1x1x1(
    val loading: Ref<Boolean>,
    val packets: Ref<UTSArray<RedPacket>>
) : suspend () -> Unit {
    override suspend fun invoke() {
        loading.value = true
        try {
            val result = await(supabaseService.getUserRedPackets())
            val mappedResult = UTSArray<RedPacket>()
            for(r in result){
                // Each entry must be a UTSJSONObject; a failed cast throws, and the catch below
                // leaves packets unchanged. user_id is always set to an empty string, not read
                // from the entry.
                val obj = r as UTSJSONObject
                mappedResult.push(RedPacket(
                    id = obj.getString("id") ?: "",
                    user_id = "",
                    amount = (obj.getNumber("amount") ?: 0),
                    name = obj.getString("name") ?: "",
                    status = (obj.getNumber("status") ?: 0),
                    expire_at = obj.getString("expire_at") ?: "",
                    created_at = obj.getString("created_at") ?: ""
                ))
            }
            // The list is assigned only after every entry maps, so a failure partway never leaves
            // a partial list.
            packets.value = mappedResult
        }
        catch (e: Throwable) {
            console.error(e, " at pages/mall/consumer/red-packets/index.uvue:98")
        }
        finally {
            loading.value = false
        }
    }
}
