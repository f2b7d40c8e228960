/*
 * Fetches the member levels from supabaseService, maps each returned row into a MemberLevel and
 * publishes the whole list to the levels ref in one assignment. Rows that are not already a
 * UTSJSONObject go through a stringify and parse pass before their fields are read. Any failure is
 * logged and leaves the ref untouched.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.console

internal class GenPagesMallConsumerMemberIndexCompanionSetupLoadLevelsClosure1x1x1(
    private val levels: Ref<UTSArray<MemberLevel>>
) : suspend () -> Unit {
    override suspend fun invoke() {
        try {
            val result = supabaseService.getMemberLevels().await()

            val parsed = UTSArray<MemberLevel>()
            for (item in result) {
                // Non-JSON items are converted by a JSON round trip
                val itemObj = if (item is UTSJSONObject) {
                    item
                } else {
                    UTSAndroid.consoleDebugError(
                        JSON.parse(JSON.stringify(item)),
                        " at pages/mall/consumer/member/index.uvue:201"
                    ) as UTSJSONObject
                }

                // Missing fields fall back to defaults: id is taken from level_rank (default 0),
                // min_amount defaults to 0 and discount_rate to 1.0, so a row holding only a name
                // yields id 0 and discount 1.0.
                parsed.push(MemberLevel(
                    id = itemObj.getNumber("level_rank") ?: 0,
                    name = itemObj.getString("name") ?: "",
                    min_amount = itemObj.getNumber("min_amount") ?: 0,
                    discount = itemObj.getNumber("discount_rate") ?: 1.0,
                    description = itemObj.getString("description")
                ))
            }
            levels.value = parsed
        } catch (e: Throwable) {
            console.error("加载会员等级失败:", e, " at pages/mall/consumer/member/index.uvue:215")
        }
    }
}
