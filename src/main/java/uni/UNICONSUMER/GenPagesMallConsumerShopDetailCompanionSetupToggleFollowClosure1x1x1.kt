/*
 * Toggles whether the signed-in user follows the merchant shown. A user who is not signed in is
 * sent to the login page, and a missing shop id ends the call silently. Otherwise a loading
 * indicator is shown and the unfollow or follow request is chosen from isFollowed. The flag
 * changes only when the request reports success, and a toast reports the outcome.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.extapi.hideLoading
import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.extapi.showLoading
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.await

import uts.sdk.modules.DCloudUniPrompt.ShowLoadingOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * 切换商家关注状态
 */
internal class GenPagesMallConsumerShopDetailCompanionSetupToggleFollowClosure1x1x1(
	private val merchant: Ref<MerchantType>,
	private val isFollowed: Ref<Boolean>
) : suspend () -> Unit {
	override suspend fun invoke() {
		val userId = supabaseService.getCurrentUserId()
		if (userId == null) {
			navigateTo(NavigateToOptions(
				url = "/pages/auth/login"
			))
			return
		}
		val shopId = merchant.value.id
		if (shopId == null || shopId == "") {
			return
		}
		showLoading(ShowLoadingOptions("处理中"))
		// The current flag decides the direction: true unfollows, false follows.
		if (isFollowed.value) {
			// 取消关注
			val success = await(supabaseService.unfollowShop(shopId, userId))
			if (success) {
				isFollowed.value = false
				showToast(ShowToastOptions(
					title = "已取消关注",
					icon = "none"
				))
			} else {
				showToast(ShowToastOptions(
					title = "操作失败",
					icon = "none"
				))
			}
		} else {
			// 关注
			val success = await(supabaseService.followShop(shopId, userId))
			if (success) {
				isFollowed.value = true
				showToast(ShowToastOptions(
					title = "关注成功",
					icon = "success"
				))
			} else {
				showToast(ShowToastOptions(
					title = "关注失败",
					icon = "none"
				))
			}
		}
		// Reached after either branch whether the request succeeded or not, closing the indicator
		// opened above.
		hideLoading()
	}
}
