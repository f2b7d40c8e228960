package uni.UNICONSUMER

import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.inc
import io.dcloud.uts.numberEquals
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.wrapUTSPromise

open class SupabaseService : IUTSSourceMap {
    // Collects up to `limit` category ids of products the current user has recently browsed.
    open fun getUserBrowseCategories(limit: Number = 5): UTSPromise<UTSArray<String>> {
        return wrapUTSPromise<UTSArray<String>>(suspend w@{
            try {
                val userId = getCurrentUserId();
                // A missing user, empty history and query errors all give the same empty array.
                if (userId == null) {
                    return@w utsArrayOf();
                }
                // Takes the 20 newest browse rows without filtering by user, so fewer than 20 of
                // them may belong to the current user.
                val response = getSupaInstance().from("ml_browse_history").select("product_id,user_id").order("created_at", OrderOptions(
                    ascending = false
                )).limit(20).execute().await();
                if (response.error != null || response.data == null) {
                    return@w utsArrayOf();
                }
                val productIds = utsArrayOf<String>();
                val historyData = (response.data as UTSArray<Any>);
                run {
                    var i: Number = 0;
                    while(i < historyData.length){
                        val item = historyData.get(i);
                        // The JSON round-trip turns each row into a UTSJSONObject so its fields
                        // can be read by key.
                        val itemObj = (UTSAndroid.consoleDebugError(JSON.parse(JSON.stringify(item)), " at utils/supabaseService.uts:5332") as UTSJSONObject);
                        val itemUserIdField = itemObj.get("user_id");
                        val itemUserId = when (UTSAndroid.`typeof`(itemUserIdField)) {
                            "string" -> itemUserIdField as String
                            else -> ""
                        }
                        // Rows are matched to the user here rather than in the query. A non-string
                        // user_id becomes an empty string and so never matches.
                        if (itemUserId != userId) {
                            i++;
                            continue;
                        }
                        val productId = safeGetString(itemObj, "product_id");
                        if (productId.length > 0) {
                            productIds.push(productId);
                        }
                        i++;
                    }
                }
                if (numberEquals(productIds.length, 0)) {
                    return@w utsArrayOf();
                }
                // Only 50 product rows are fetched, so browsed products outside that set add no
                // category.
                val productResponse = getSupaInstance().from("ml_products").select("id,category_id").limit(50).execute().await();
                if (productResponse.error != null || productResponse.data == null) {
                    return@w utsArrayOf();
                }
                val categoryIds = utsArrayOf<String>();
                val productData = (productResponse.data as UTSArray<Any>);
                run {
                    var i: Number = 0;
                    loop2@ while(i < productData.length){
                        val item = productData.get(i);
                        val itemObj = (UTSAndroid.consoleDebugError(JSON.parse(JSON.stringify(item)), " at utils/supabaseService.uts:5359") as UTSJSONObject);
                        val productId = safeGetString(itemObj, "id");
                        var is_found = false;
                        run {
                            var j: Number = 0;
                            // A linear scan of the browsed ids. If a product was browsed more than
                            // once, its id repeats here, which is harmless because the scan stops
                            // at the first match.
                            while(j < productIds.length){
                                if (productIds.get(j) == productId) {
                                    is_found = true;
                                    break;
                                }
                                j++;
                            }
                        }
                        if (!is_found) {
                            i++;
                            continue;
                        }
                        val categoryId = safeGetString(itemObj, "category_id");
                        // Duplicates are skipped, and the output follows product-table order, not
                        // browse recency.
                        if (categoryId.length > 0 && categoryIds.indexOf(categoryId) < 0) {
                            categoryIds.push(categoryId);
                            // Stops once `limit` distinct categories are collected.
                            if (categoryIds.length >= limit) {
                                break@loop2;
                            }
                        }
                        i++;
                    }
                }
                return@w categoryIds;
            }
            catch (e: Throwable) {
                console.error("获取用户浏览分类失败:", e, " at utils/supabaseService.uts:5807");
                return@w utsArrayOf();
            }
        });
    }
}
