/*
 * Handles the reach-bottom event by fetching the product list again with a limit six larger than
 * the count already shown, ordered by the active sort. The loading ref blocks overlapping runs.
 * showLoadMore stays up for the run and is cleared 500 ms after it ends. A result no longer than
 * the current list turns hasMore off.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.Math
import io.dcloud.uts.UTSArray
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.div
import io.dcloud.uts.plus
import io.dcloud.uts.setTimeout
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

// 加载更多商品
internal class GenPagesMainIndexCompanionSetupLoadMoreClosure1x1x1(
    private val loading: Ref<Boolean>,
    private val showLoadMore: Ref<Boolean>,
    private val hotProducts: Ref<UTSArray<Product>>,
    private val activeSort: Ref<String>,
    private val priceAscending: Ref<Boolean>,
    private val hasMore: Ref<Boolean>
) : suspend () -> Unit {
    override suspend fun invoke(): Unit {
        console.log("=== 触发触底事件 ===", " at pages/main/index.uvue:858")
        // A trigger during a pending fetch returns without touching any ref, including
        // showLoadMore.
        if (loading.value) {
            console.log("正在加载中，跳过", " at pages/main/index.uvue:860")
            return
        }
        
        showLoadMore.value = true
        loading.value = true
        
        try {
            try {
                val currentCount = hotProducts.value.length
                // Only logged. For example, 14 shown gives floor(14/6)+1 = 3, and the query below
                // uses the count instead.
                val nextPage = Math.floor(currentCount / 6) + 1
                val additionalLimit = 6
                
                // Each request asks for the whole list from the start, currentCount + 6 items.
                // Unknown sort keys fall back to sales order, and "price" also passes
                // priceAscending.
                console.log("开始加载更多，当前数量:", currentCount, "页码:", nextPage, " at pages/main/index.uvue:872")
                
                // 使用增长的 limit 值来获取更多商品
                val newProducts: UTSArray<Product> = when (activeSort.value) {
                    "new" -> getSupabaseService().getProductsByNewest(currentCount + additionalLimit).await()
                    "price" -> getSupabaseService().getProductsByPrice(currentCount + additionalLimit, priceAscending.value).await()
                    "sales" -> getSupabaseService().getProductsBySales(currentCount + additionalLimit).await()
                    "discount" -> getSupabaseService().getDiscountProducts(currentCount + additionalLimit).await()
                    "recommend" -> getSupabaseService().getSmartRecommendations(currentCount + additionalLimit).await()
                    else -> getSupabaseService().getProductsBySales(currentCount + additionalLimit).await()
                }
                
                console.log("加载到的新商品数量:", newProducts.length, " at pages/main/index.uvue:896")
                
                // 如果新商品数量没有增加，说明没有更多了
                if (newProducts.length <= currentCount) {
                    // For example, with 12 shown and 18 requested, a result of 12 or fewer keeps
                    // the list and stops paging.
                    hasMore.value = false
                    uni_showToast(ShowToastOptions(
                        title = "没有更多了",
                        icon = "none"
                    ))
                } else {
                    // Replaces the list instead of appending, because the query returned
                    // everything from the start.
                    hotProducts.value = newProducts
                }
            } catch (error: Throwable) {
                // Errors are only logged, and hasMore and the list stay as they were.
                console.error("加载更多失败:", error, " at pages/main/index.uvue:910")
            }
        } finally {
            // Runs on success and on failure, so the guard is released either way.
            loading.value = false
            
            // 短暂显示加载更多UI
            setTimeout(fun() {
                showLoadMore.value = false
            }, 500)
        }
    }
}
