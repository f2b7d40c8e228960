/*
 * Refreshes the cart page's recommendation list. It picks a random page and a random sort order,
 * fetches six products through supabaseService, and retries with page 1 sorted by sales when that
 * page comes back empty. It then shuffles the result and hands it to updateRecommendList. The
 * shared loading ref guards against re-entry: it is set before any work and cleared in finally, so
 * a call made while a refresh is running returns at once.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.extapi.hideLoading as uni_hideLoading
import io.dcloud.uniapp.extapi.showLoading as uni_showLoading
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.Math
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.minus
import io.dcloud.uts.numberEquals
import io.dcloud.uts.plus
import io.dcloud.uts.times
import io.dcloud.uts.toString
import uts.sdk.modules.DCloudUniPrompt.ShowLoadingOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

internal class GenPagesMainCartCompanionSetupRefreshRecommendClosure1x1x1(
    private val loading: Ref<Boolean>,
    private val updateRecommendList: (UTSArray<Product>) -> Unit
) : suspend () -> Unit {
    override suspend fun invoke(): Unit {
        // A call made while loading is already true does nothing and is not queued.
        if (!loading.value) {
            loading.value = true
            try {
                uni_showLoading(ShowLoadingOptions(title = "正在挑选...", mask = true))
                val maxOffsetPages: Number = 20
                val sorts = _uA(
                    "sales",
                    "price_asc",
                    "rating"
                )
                // Math.random() is in [0,1), so floor(random*20)+1 yields a page from 1 to 20; for
                // example, 0.37 gives floor(7.4)+1 = 8.
                val nextRandomPage = Math.floor(Math.random() * maxOffsetPages) + 1
                // The index is floor(random*3), so it is 0, 1 or 2, and each of the three sorts is
                // equally likely.
                val randomSort = sorts.get(Math.floor(Math.random() * sorts.length))
                console.log("[refreshRecommend] 换一批: 随机页=" + nextRandomPage.toString(10) + ", 随机排=" + randomSort, " at pages/main/cart.uvue:409")
                val hotResp = supabaseService.searchProducts("", nextRandomPage, 6, randomSort).await()
                var recommends = hotResp.data
                if (numberEquals(recommends.length, 0)) {
                    // nothing on the random page, fall back to the best sellers
                    val fallbackResp = supabaseService.searchProducts("", 1, 6, "sales").await()
                    recommends = fallbackResp.data
                }
                if (recommends.length > 0) {
                    // A comparator that returns a random sign mixes the order, so the same
                    // products show up in a different sequence on each refresh.
                    recommends.sort({ a, b -> Math.random().minus(0.5) })
                    updateRecommendList(recommends)
                    uni_hideLoading()
                    uni_showToast(ShowToastOptions(title = "已为你换一批好物", icon = "none", duration = 1000))
                } else {
                    // When the fallback is also empty, the current list stays as it was and no
                    // toast appears.
                    uni_hideLoading()
                }
            }
            catch (error: Throwable) {
                // A failure from either fetch lands here, hides the spinner, leaves the list
                // unchanged and asks the user to retry.
                uni_hideLoading()
                console.error("刷新推荐失败:", error, " at pages/main/cart.uvue:436")
                uni_showToast(ShowToastOptions(title = "加载失败，请重试", icon = "none"))
            }
            finally {
                loading.value = false
            }
        }
    }
}
