/*
 * Loads the signed-in user's followed shops into a reactive list and raises a loading flag while
 * it works. Without a user id it clears the flag and opens the login page. Otherwise it awaits the
 * service query, builds a FollowedShop from each row's nested ml_shops object, and replaces
 * shops.value once at the end. The flag is cleared before the early return, before a query failure
 * is rethrown, and after the list is set.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.inc

class GenPagesMallConsumerSubscriptionFollowedShopsCompanionSetupLoadFollowedShopsClosure1x1x1(
    private val loading: Ref<Boolean>,
    private val shops: Ref<UTSArray<FollowedShop>>
) : suspend () -> Unit {
    override suspend fun invoke() {
        loading.value = true
        val userId = supabaseService.getCurrentUserId()

        if (userId == null || userId == "") {
            loading.value = false
            navigateTo(NavigateToOptions(url = "/pages/user/login"))
            return
        }

        // The catch only resets loading and rethrows, so the caller still sees the failure.
        val result = try {
            await(supabaseService.getFollowedShops(userId))
        } catch (e: Throwable) {
            loading.value = false
            throw e
        }
        val list = UTSArray<FollowedShop>()

        // A null or non-array result leaves list empty, so shops is cleared rather than kept.
        if (result != null && UTSArray.isArray(result)) {
            var i: Number = 0
            while (i < result.length) {
                val item = result[i] as UTSJSONObject
                // Rows without an ml_shops object are skipped, so list may be shorter than result.
                val shopDataRaw = item["ml_shops"]

                if (shopDataRaw != null) {
                    val shopData = shopDataRaw as UTSJSONObject
                    // Missing text fields fall back to an empty string, logo and description may
                    // stay null, rating defaults to 5.0 and sales to 0; for example, a shop with
                    // no rating_avg shows 5.0.
                    val shop = FollowedShop(
                        shopData.getString("id") ?: "",
                        shopData.getString("merchant_id") ?: "",
                        shopData.getString("shop_name") ?: "",
                        shopData.getString("shop_logo"),
                        shopData.getString("description"),
                        shopData.getNumber("rating_avg") ?: 5.0,
                        shopData.getNumber("total_sales") ?: 0
                    )
                    list.push(shop)
                }
                i++
            }
        }
        // Assigning once after the loop means observers see the finished list rather than each
        // push.
        shops.value = list
        loading.value = false
    }
}
