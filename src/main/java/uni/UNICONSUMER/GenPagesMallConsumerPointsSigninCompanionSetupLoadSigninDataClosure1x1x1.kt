/*
 * Loads the sign-in page state under a loading indicator by awaiting three service calls in turn:
 * total points, today's status, then the records for the current year and month. Each result goes
 * into its ref as soon as it arrives. An exception stops the remaining steps, so refs set before
 * it keep their new values and later ones keep their old values. Records are reduced to their
 * signin_date strings before being stored.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.extapi.hideLoading as uni_hideLoading
import io.dcloud.uniapp.extapi.showLoading as uni_showLoading
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.inc
import uts.sdk.modules.DCloudUniPrompt.ShowLoadingOptions

/** 加载签到数据 */
internal class GenPagesMallConsumerPointsSigninCompanionSetupLoadSigninDataClosure1x1x1(
    private val totalPoints: Ref<Number>,
    private val signedToday: Ref<Boolean>,
    private val continuousDays: Ref<Number>,
    private val currentYear: Ref<Number>,
    private val currentMonth: Ref<Number>,
    private val signinRecords: Ref<UTSArray<String>>
) : suspend () -> Unit {
    override suspend fun invoke() {
        uni_showLoading(ShowLoadingOptions(title = "加载中..."))

        try {
            val service = getSupabaseService()

            // 获取积分信息
            totalPoints.value = await(service.getUserPoints())

            // 获取今日签到状态
            val status = await(service.getTodaySigninStatus())
            // A missing "signed" value becomes false, and a missing streak becomes 0.
            signedToday.value = status.getBoolean("signed") ?: false
            continuousDays.value = status.getNumber("continuous_days") ?: 0

            // 获取本月签到记录
            val records = await(service.getSigninRecords(currentYear.value, currentMonth.value))
            // Dates are collected in a fresh array and assigned only after the loop, so a failure
            // partway leaves the old records in place.
            val dates = UTSArray<String>()

            var i: Number = 0
            while (i < records.length) {
                val r = records[i]
                var dateStr = ""
                if (r is UTSJSONObject) {
                    dateStr = r.getString("signin_date") ?: ""
                } else {
                    // An entry that is not already a UTSJSONObject is turned into one by a JSON
                    // round trip. If the cast fails, the catch below handles it.
                    val obj = UTSAndroid.consoleDebugError(
                        JSON.parse(JSON.stringify(r)),
                        " at pages/mall/consumer/points/signin.uvue:171"
                    ) as UTSJSONObject
                    dateStr = obj.getString("signin_date") ?: ""
                }
                // Entries with a missing or empty signin_date are skipped.
                if (dateStr != "") {
                    dates.push(dateStr)
                }
                i++
            }
            signinRecords.value = dates
        } catch (e: Throwable) {
            // The error is only logged, and no toast is shown.
            console.error("加载签到数据失败:", e, " at pages/mall/consumer/points/signin.uvue:180")
        } finally {
            uni_hideLoading()
        }
    }
}
