/*
 * Performs the daily sign-in as a suspend closure over the page's reactive refs. It returns at
 * once when today is already signed, and otherwise shows a loading indicator and awaits the
 * service's signin call. On success it copies the returned points, bonus, streak and total into
 * the refs, appends today's date to the records and opens the popup. A failed result or an
 * exception shows a toast instead.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.extapi.hideLoading as uni_hideLoading
import io.dcloud.uniapp.extapi.showLoading as uni_showLoading
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.Date
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.split
import uts.sdk.modules.DCloudUniPrompt.ShowLoadingOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/** 执行签到 */
internal class GenPagesMallConsumerPointsSigninCompanionSetupDoSigninClosure1x1x1(
    private val signedToday: Ref<Boolean>,
    private val popupPoints: Ref<Number>,
    private val popupBonus: Ref<Number>,
    private val popupContinuousDays: Ref<Number>,
    private val totalPoints: Ref<Number>,
    private val continuousDays: Ref<Number>,
    private val signinRecords: Ref<UTSArray<String>>,
    private val showPopup: Ref<Boolean>
) : suspend () -> Unit {
    override suspend fun invoke() {
        // This check comes before showLoading, so the early return leaves no indicator to hide.
        if (signedToday.value) {
            return
        }

        uni_showLoading(ShowLoadingOptions(title = "签到中..."))

        try {
            val service = getSupabaseService()
            val result = await(service.signin())

            // A missing or null "success" value is not identical to true, so it takes the failure
            // branch.
            if (result.getBoolean("success") === true) {
                popupPoints.value = result.getNumber("points") ?: 0
                popupBonus.value = result.getNumber("bonus_points") ?: 0
                popupContinuousDays.value = result.getNumber("continuous_days") ?: 0
                totalPoints.value = result.getNumber("total_points") ?: 0
                // The streak is copied from the popup value, so both refs hold the same number.
                continuousDays.value = popupContinuousDays.value
                signedToday.value = true

                // The ISO string is in UTC, so this keeps the UTC calendar date as yyyy-MM-dd, the
                // part before "T".
                val today = Date().toISOString().split("T")[0]
                // This appends in place to the existing array instead of assigning a new one.
                signinRecords.value.push(today)
                showPopup.value = true
            } else {
                val msg = result.getString("message") ?: "签到失败"
                uni_showToast(ShowToastOptions(title = msg, icon = "none"))
            }
        } catch (e: Throwable) {
            console.error("签到异常:", e, " at pages/mall/consumer/points/signin.uvue:211")
            uni_showToast(ShowToastOptions(title = "签到异常", icon = "none"))
        } finally {
            // This runs after success, failure and exception alike, closing the indicator opened
            // above.
            uni_hideLoading()
        }
    }
}
