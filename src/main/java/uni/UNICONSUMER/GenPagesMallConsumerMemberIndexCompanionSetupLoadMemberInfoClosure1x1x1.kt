/*
 * Reads the current user's membership summary and stores it in memberInfo as one MemberInfo.
 * Scalar fields are read with defaults first. Then the optional next_level object is turned into a
 * UTSJSONObject and attached as a partial MemberLevel. If the fetch, a cast or any read throws,
 * the error is logged and memberInfo keeps its previous value.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.console

internal class GenPagesMallConsumerMemberIndexCompanionSetupLoadMemberInfoClosure1x1x1(
    private val memberInfo: Ref<MemberInfo>
) : suspend () -> Unit {
    override suspend fun invoke() {
        try {
            val result = supabaseService.getUserMemberInfo().await()

            // The defaults describe a base member: level 0, the name 普通会员, discount 1.0, nothing
            // spent, 0 progress and not manually levelled.
            val memberLevel = result.getNumber("member_level") ?: 0
            val levelName = result.getString("level_name") ?: "普通会员"
            val discount = result.getNumber("discount") ?: 1.0
            val totalSpent = result.getNumber("total_spent") ?: 0
            val progressPercent = result.getNumber("progress_percent") ?: 0
            val manualLevel = result.getBoolean("manual_level") ?: false

            var info = MemberInfo(
                member_level = memberLevel,
                level_name = levelName,
                discount = discount,
                total_spent = totalSpent,
                next_level = null,
                progress_percent = progressPercent,
                manual_level = manualLevel
            )

            val nextLevelRaw = result.get("next_level")
            // When next_level is absent or null, the info keeps the null set in its constructor.
            if (nextLevelRaw != null) {
                // Non-JSON values are converted by a JSON round trip
                val nextLevelObj = if (nextLevelRaw is UTSJSONObject) {
                    nextLevelRaw
                } else {
                    UTSAndroid.consoleDebugError(
                        JSON.parse(JSON.stringify(nextLevelRaw)),
                        " at pages/mall/consumer/member/index.uvue:173"
                    ) as UTSJSONObject
                }

                val id = nextLevelObj.getNumber("id") ?: 0
                val name = nextLevelObj.getString("name") ?: ""
                val minAmount = nextLevelObj.getNumber("min_amount") ?: 0

                // Only id, name and min_amount come from the response; discount is fixed at 1.0
                // and description at null.
                info.next_level = MemberLevel(
                    id = id,
                    name = name,
                    min_amount = minAmount,
                    discount = 1.0,
                    description = null
                )
            }

            memberInfo.value = info
        } catch (e: Throwable) {
            console.error("加载会员信息失败:", e, " at pages/mall/consumer/member/index.uvue:186")
        }
    }
}
