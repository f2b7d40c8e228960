/*
 * Asks a logged-in user to confirm before unfollowing a shop, and passes the shop id and user id
 * to the supplied doUnfollow callback only when the modal is confirmed.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.extapi.showModal
import io.dcloud.uts.UTSPromise
import uts.sdk.modules.DCloudUniModal.ShowModalOptions

class GenPagesMallConsumerSubscriptionFollowedShopsCompanionSetupUnfollowClosure1x1x1(
    private val doUnfollow: (String, String) -> UTSPromise<Unit>,
    private val shop: FollowedShop
) : suspend () -> Unit {
    override suspend fun invoke() {
        // 检查是否已登录
        val userId = supabaseService.getCurrentUserId()
        // Without a user id nothing happens: no prompt and no redirect.
        if (userId != null && userId != "") {
            showModal(ShowModalOptions(
                title="提示",
                content="确定取消关注该店铺吗？",
                success={ res ->
                    if (res.confirm) {
                        doUnfollow(shop.id, userId)
                    }
                }
            ))
        }
    }
}
