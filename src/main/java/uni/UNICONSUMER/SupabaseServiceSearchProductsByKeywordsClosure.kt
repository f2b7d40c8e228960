/*
 * Searches products by keyword: it fetches up to twice `limit` rows from the product detail view,
 * ordered by sale_count, and then filters them in memory. Each row is turned into a UTSJSONObject
 * and skipped unless its numeric status is 1. A row is kept if any keyword appears, ignoring case,
 * in its name or description, and kept rows are converted with parseProductFromRaw. Scanning stops
 * once `limit` products are collected. A query error, null data or any thrown exception all yield
 * an empty array, so callers cannot tell a failure from no matches.
 */
package uni.UNICONSUMER

import io.dcloud.uts.JSON
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.inc
import io.dcloud.uts.indexOf
import io.dcloud.uts.numberEquals
import io.dcloud.uts.times
import io.dcloud.uts.toLowerCase

// 根据关键词搜索多个商品
internal class SupabaseServiceSearchProductsByKeywordsClosure(val limit: Number, val service: SupabaseService, val keywords: UTSArray<String>) : suspend () -> UTSArray<Product> {
    override suspend fun invoke(): UTSArray<Product> {
        try {
            // Asking for limit * 2 rows leaves room for rows dropped by the status and keyword
            // filters. For example, limit 10 requests 20 rows, so at most 20 candidates are
            // examined and fewer than 10 may come back.
            val query = supaInstance.from("ml_products_detail_view").select("id, name, description, base_price, market_price, main_image_url, image_urls, category_id, brand_id, merchant_id, total_stock, sale_count, status, is_featured, is_new, is_hot").order("sale_count", OrderOptions(false)).limit(limit * 2).execute();
            val response = query.await();
            if (response.error == null && response.data != null) {
                val products: UTSArray<Product> = UTSArray();
                val rawData = response.data as UTSArray<Any>;
                run {
                    var i: Number = 0;
                    while(i < rawData.length){
                        val item = rawData[i];
                        // Stringifying and then parsing the raw item produces a UTSJSONObject
                        // whose fields can be read by key.
                        val item_ud = UTSAndroid.consoleDebugError(JSON.parse(JSON.stringify(item)), " at utils/supabaseService.uts:5470") as UTSJSONObject;
                        val statusVal1 = item_ud.get("status");
                        // A status that is missing or not a number stays 0 and so fails the check
                        // below.
                        var statusVal: Number = 0;
                        if (UTSAndroid.`typeof`(statusVal1) == "number") {
                            statusVal = statusVal1 as Number;
                        }
                        // The index must be incremented before continue, or the loop would test
                        // the same row forever.
                        if (!numberEquals(statusVal, 1)) {
                            i++;
                            continue;
                        }
                        // 混合策略：优先匹配name，其次matchText
                        val name = safeGetString(item_ud, "name").toLowerCase();
                        val matchText = safeGetString(item_ud, "description").toLowerCase();
                        var matched = false;
                        // Keywords are OR-ed, and the first keyword found in either text ends this
                        // inner loop; an empty keywords array matches nothing.
                        var j: Number = 0;
                        while(j < keywords.length){
                            val keyword = keywords[j].toLowerCase();
                            // 优先匹配name，其次匹配description
                            if (name.indexOf(keyword) >= 0 || matchText.indexOf(keyword) >= 0) {
                                matched = true;
                                break;
                            }
                            j++;
                        }
                        if (matched) {
                            // parseProductFromRaw is given the original item, not the parsed copy.
                            val product = parseProductFromRaw(item);
                            products.push(product);
                            // With limit 5, the fifth match breaks the outer loop and the
                            // remaining rows are never scanned.
                            if (products.length >= limit) {
                                break;
                            }
                        }
                        i++;
                    }
                }
                return products;
            }
            // Reached when the response carries an error or has no data.
            return UTSArray();
        }
         catch (e: Throwable) {
            console.error("根据关键词搜索商品失败:", e, " at utils/supabaseService.uts:5937");
            return UTSArray();
        }
    }
}
