package uni.UNICONSUMER

import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.Set
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.UTSSourceMapPosition
import io.dcloud.uts._uA
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.minus
import io.dcloud.uts.plus
import io.dcloud.uts.wrapUTSPromise

/**
 * Product queries built on the Supabase client; failures are logged and turned into empty or Unit
 * results rather than thrown to callers.
 */
open class SupabaseService : IUTSSourceMap {
    /**
     * Fills up to limit products in tiers: search history, browsed categories, hot products, then
     * price order. Each tier runs only while the list is short, and ids already taken are skipped,
     * so earlier tiers win on duplicates.
     */
    open fun getSmartRecommendations(limit: Number = 10): UTSPromise<UTSArray<Product>> = wrapUTSPromise {
        try {
            console.log("[getSmartRecommendations] 开始获取智能推荐...", " at utils/supabaseService.uts:5815")
            
            // 存储所有推荐的商品
            val recommendedProducts: UTSArray<Product> = _uA()
            val existingProductIds = Set<String>()
            
            // 1. 首先基于用户搜索历史推荐（取5条搜索记录）
            val recentSearches = await(getUserSearchHistory(5))
            console.log("[getSmartRecommendations] 用户搜索历史:", recentSearches, " at utils/supabaseService.uts:5822")
            
            if (recentSearches.length > 0) {
                // 基于搜索历史的关键词查找商品
                val searchProducts = await(searchProductsByKeywords(recentSearches, limit))
                for (product in searchProducts) {
                    if (!existingProductIds.has(product.id)) {
                        recommendedProducts.push(product)
                        existingProductIds.add(product.id)
                    }
                }
            }
            
            // 2. 如果推荐数量不足，基于用户浏览过的分类推荐
            if (recommendedProducts.length < limit) {
                val browseCategories = await(getUserBrowseCategories(3))
                console.log("[getSmartRecommendations] 用户浏览分类:", browseCategories, " at utils/supabaseService.uts:5839")
                
                if (browseCategories.length > 0) {
                    // Asks only for the shortfall, e.g. limit 10 with 4 found asks for 6. Tiers 1
                    // and 2 have no stop check, so they can overshoot; the final slice trims that.
                    val categoryProducts = await(getProductsByCategories(browseCategories, limit - recommendedProducts.length))
                    for (product in categoryProducts) {
                        if (!existingProductIds.has(product.id)) {
                            recommendedProducts.push(product)
                            existingProductIds.add(product.id)
                        }
                    }
                }
            }
            
            // 3. 如果推荐数量仍然不足，补充热销商品
            if (recommendedProducts.length < limit) {
                val remainingLimit = limit - recommendedProducts.length
                val hotProducts = await(getHotProducts(remainingLimit + 5)) // 多取5个用于去重
                
                for (product in hotProducts) {
                    if (!existingProductIds.has(product.id)) {
                        recommendedProducts.push(product)
                        existingProductIds.add(product.id)
                        // The stop check sits inside the new-product branch, so a duplicate never
                        // ends the loop early. Asking for 5 extra gives room for overlap, e.g. 3
                        // missing asks for 8.
                        if (recommendedProducts.length >= limit) break
                    }
                }
            }
            
            // 4. 如果仍然不足，按价格补充商品
            if (recommendedProducts.length < limit) {
                val remainingLimit = limit - recommendedProducts.length
                val latestProducts = await(getProductsByPrice(remainingLimit + 5, false))
                
                for (product in latestProducts) {
                    if (!existingProductIds.has(product.id)) {
                        recommendedProducts.push(product)
                        existingProductIds.add(product.id)
                        if (recommendedProducts.length >= limit) break
                    }
                }
            }
            
            console.log("[getSmartRecommendations] 返回商品数量:", recommendedProducts.length, " at utils/supabaseService.uts:5879")
            // Tiers 1 and 2 can leave more than limit items, so the result is cut back to limit
            // here.
            return@wrapUTSPromise recommendedProducts.slice(0, limit)
        
        } catch (error: Throwable) {
            console.error("获取智能推荐失败:", error, " at utils/supabaseService.uts:5882")
            // Any failure in a tier drops the products already gathered and yields an empty list.
            return@wrapUTSPromise _uA()
        }
    }
    
    open fun searchProductsByKeywords(keywords: UTSArray<String>, limit: Number): UTSPromise<UTSArray<Product>> =
        wrapUTSPromise(SupabaseServiceSearchProductsByKeywordsClosure(limit, this, keywords))
    
    open fun getProductsByCategories(categoryIds: UTSArray<String>, limit: Number): UTSPromise<UTSArray<Product>> =
        wrapUTSPromise(SupabaseServiceGetProductsByCategoriesClosure(limit, this, categoryIds))
    
    // 成功时以插入请求的结果完成，失败时以 Unit 完成
    @Suppress("UNCHECKED_CAST")
    open fun recordSearch(keyword: String, resultCount: Number): UTSPromise<Unit> = wrapUTSPromise<Any?> {
        try {
            val userId = getCurrentUserId()
            
            val searchRecord = UTSJSONObject(UTSSourceMapPosition("searchRecord", "utils/supabaseService.uts", 5555, 19)).apply {
                set("keyword", keyword)
                set("result_count", resultCount)
            }
            
            // With no current user the record is still stored, just without user_id.
            if (userId != null) {
                searchRecord.set("user_id", userId)
            }
            
            await(
                getSupaInstance().from("ml_search_history")
                    .insert(searchRecord)
                    .execute()
            )
        } catch (error: Throwable) {
            console.error("记录搜索失败:", error, " at utils/supabaseService.uts:6012")
        }
    } as UTSPromise<Unit>
}
