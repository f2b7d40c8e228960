/*
 * Claims a coupon for the signed-in user, or sends them to the login page if there is no user id.
 * Otherwise it shows a loading indicator and tries the shop-specific claim first. If that throws,
 * it tries the generic claim, then reports the outcome with a toast.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.extapi.hideLoading
import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.extapi.showLoading
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.console

import uts.sdk.modules.DCloudUniPrompt.ShowLoadingOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

internal class GenPagesMallConsumerShopDetailCompanionSetupClaimCouponClosure1x1x1(private val coupon: Any?) : suspend () -> Unit {
    override suspend fun invoke(): Unit {
        val userId = supabaseService.getCurrentUserId()
        // Without a user id nothing is claimed and no loading indicator is shown.
        if (userId == null) {
            navigateTo(NavigateToOptions(url = "/pages/auth/login"))
            return
        }
        showLoading(ShowLoadingOptions(title = "领取中"))
        // Round-tripping the untyped coupon through JSON gives a UTSJSONObject whose fields can be
        // read by key.
        val couponObj = UTSAndroid.consoleDebugError(JSON.parse(JSON.stringify(coupon)), " at pages/mall/consumer/shop-detail.uvue:385") as UTSJSONObject
        val couponId = couponObj.getString("id") ?: ""
        // Stays false if both claim calls throw, so any failure ends in the failure toast.
        var result = false
        try {
            result = await(supabaseService.claimShopCoupon(couponId, userId))
        } catch (e1: Throwable) {
            // Fall back to the generic coupon claim
            try {
                result = await(supabaseService.claimCoupon(couponId, userId))
            } catch (e2: Throwable) {
                console.warn("claimCoupon not found", " at pages/mall/consumer/shop-detail.uvue:397")
            }
        }
        // Reached after both attempts whether they returned or threw, so the indicator is
        // dismissed before either toast.
        hideLoading()
        if (result) {
            showToast(ShowToastOptions(title = "领取成功", icon = "success"))
        } else {
            showToast(ShowToastOptions(title = "领取失败", icon = "none"))
        }
    }
}
