/*
 * Searches shops whose shop_name contains the keyword, using ilike with % on both sides, ordered
 * by product_count, for the given page and limit. Each returned row is parsed into a
 * UTSJSONObject, and only rows with numeric status 1 become Shop objects. The result is always a
 * PaginatedResponse that echoes back the requested page and limit. An error response, null data or
 * an exception is logged where applicable and produces an empty page with total 0 and hasmore
 * false.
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
import io.dcloud.uts.numberEquals

// 搜索店铺
internal class SupabaseServiceSearchShopsClosure(val keyword: String, val page: Number, val limit: Number, val service: SupabaseService) : suspend () -> PaginatedResponse<Shop> {
    override suspend fun invoke(): PaginatedResponse<Shop> {
        try {
            // The count "exact" option asks the query to report the total number of matching rows,
            // which is read back as response.total below.
            val query = supaInstance.from("ml_shops").select("*", object : UTSJSONObject() {
                var count = "exact"
            }).ilike("shop_name", "%" + keyword + "%").order("product_count", OrderOptions(false)).page(page).limit(limit).execute();
            val response = query.await();
            if (response.error != null) {
                console.error("搜索店铺失败:", response.error, " at utils/supabaseService.uts:1063");
                return PaginatedResponse<Shop>(data = UTSArray<Shop>(), total = 0, page = page, limit = limit, hasmore = false);
            }
            if (response.data == null) {
                return PaginatedResponse<Shop>(data = UTSArray<Shop>(), total = 0, page = page, limit = limit, hasmore = false);
            }
            val shops: UTSArray<Shop> = UTSArray();
            val rawData = response.data as UTSArray<Any>;
            run {
                var i: Number = 0;
                while(i < rawData.length){
                    val item = rawData[i];
                    val item_ud = UTSAndroid.consoleDebugError(JSON.parse(JSON.stringify(item)), " at utils/supabaseService.uts:1009") as UTSJSONObject;
                    val statusVal1 = item_ud.get("status");
                    // A status that is missing or not a number stays 0, so that shop is dropped.
                    var statusVal: Number = 0;
                    if (UTSAndroid.`typeof`(statusVal1) == "number") {
                        statusVal = statusVal1 as Number;
                    }
                    if (numberEquals(statusVal, 1)) {
                        // Arguments are positional and must follow Shop's constructor order. The
                        // id, merchant_id and shop_name fall back to an empty string, while the
                        // other fields stay null when absent.
                        var shop: Shop = Shop(
                            item_ud.getString("id") ?: "",
                            item_ud.getString("merchant_id") ?: "",
                            item_ud.getString("shop_name") ?: "",
                            item_ud.getString("shop_logo"),
                            item_ud.getString("shop_banner"),
                            item_ud.getString("description"),
                            item_ud.getString("contact_name"),
                            item_ud.getString("contact_phone"),
                            item_ud.getNumber("rating_avg"),
                            item_ud.getNumber("total_sales"),
                            item_ud.getNumber("product_count"),
                            item_ud.getNumber("total_sales_count"),
                            item_ud.getString("created_at")
                        )
                        shops.push(shop);
                    }
                    i++;
                }
            }
            // Without a server total, the count of shops kept on this page is used. Because the
            // status filter runs after the query, a server total can exceed what the filter keeps:
            // for example, 20 rows with 3 inactive leave 17 shops.
            val total = response.total ?: shops.length;
            // A missing hasmore flag is treated as no further pages.
            val hasmore = response.hasmore ?: false;
            return PaginatedResponse<Shop>(data = shops, total = total, page = page, limit = limit, hasmore = hasmore);
        }
         catch (e: Throwable) {
            console.error("搜索店铺异常:", e, " at utils/supabaseService.uts:1113");
            return PaginatedResponse<Shop>(data = UTSArray<Shop>(), total = 0, page = page, limit = limit, hasmore = false);
        }
    }
}
