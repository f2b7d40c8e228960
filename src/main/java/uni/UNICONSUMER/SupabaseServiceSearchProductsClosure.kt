/*
 * Searches products with status 1 by keyword and returns one page of them. It builds an or()
 * filter that matches the keyword as a substring of name, description, subtitle or brand_name,
 * then sorts, pages and executes the query. Each row is turned into a Product through
 * parseProductFromRaw. An error in the response, null or non-array data, or a thrown exception
 * each yield an empty page with total 0 and hasmore false. Reads of status, error, total and
 * hasmore are guarded one by one, so a bad field only falls back to its default.
 */
package uni.UNICONSUMER

import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.encodeURIComponent
import io.dcloud.uts.inc
import io.dcloud.uts.plus
import io.dcloud.uts.toLowerCase

internal class SupabaseServiceSearchProductsClosure(private val keyword: String, private val sortBy: String, private val ascending: Boolean, private val page: Number, private val limit: Number, private val service: SupabaseService) : suspend () -> PaginatedResponse<Product> {
    override suspend fun invoke(): PaginatedResponse<Product> {
        try {
            // Lowercasing changes only the pattern text; ilike matching ignores case either way.
            val keywordLower = keyword.toLowerCase();
            // The pattern is double-quoted, with backslashes and quotes escaped, so commas and
            // parentheses in the keyword don't break the or() filter syntax, then encoded whole so
            // that the URL carries the keyword's characters as they are.
            val encodedKeyword = UTSAndroid.consoleDebugError(encodeURIComponent("\"%" + keywordLower.replace("\\", "\\\\").replace("\"", "\\\"") + "%\""), " at utils/supabaseService.uts:871");
            // For keyword "tea" this builds, before encoding,
            // name.ilike."%tea%",description.ilike."%tea%",subtitle.ilike."%tea%",brand_name.ilike."%tea%",
            // a case-insensitive substring match on any column.
            val orCondition = "name.ilike." + encodedKeyword + "," + "description.ilike." + encodedKeyword + "," + "subtitle.ilike." + encodedKeyword + "," + "brand_name.ilike." + encodedKeyword;
            console.log("[searchProducts] 搜索关键词:", keyword, "编码后:", encodedKeyword, " at utils/supabaseService.uts:931");
            console.log("[searchProducts] or条件:", orCondition, " at utils/supabaseService.uts:932");
            // Every column of the view is selected, with count set to exact, and rows must have
            // status 1 and match the keyword filter.
            var query = supaInstance.from("ml_products_detail_view").select("*", SupabaseServiceSearchProductsQuery()).eq("status", 1).or(orCondition);
            // Only price sorting honours ascending, on base_price; "sales", "sale_count" and any
            // other value sort by sale_count descending, so sortBy "sales" with ascending true
            // still puts best sellers first.
            if (sortBy == "price") {
                query = query.order("base_price", OrderOptions(ascending = ascending));
            } else if (sortBy == "sales" || sortBy == "sale_count") {
                query = query.order("sale_count", OrderOptions(ascending = false));
            } else {
                query = query.order("sale_count", OrderOptions(ascending = false));
            }
            // The page and limit given are echoed back unchanged in every returned response,
            // including the empty ones.
            val response = query.page(page).limit(limit).execute().await();
            // dataLength and statusNum are used only in the log line; a failed read leaves 0.
            var dataLength: Number = 0;
            try {
                val respData = response.data;
                if ((respData != null) && (UTSArray.isArray(respData))) {
                    dataLength = (respData as UTSArray<*>).length;
                }
            }
            catch (e: Throwable) {
                console.error("[searchProducts] 获取数据长度失败:", e, " at utils/supabaseService.uts:960");
            }
            var statusNum: Number = 0;
            try {
                statusNum = response.status;
            }
            catch (e: Throwable) { }
            console.log("[searchProducts] 响应状态:", statusNum, "数据条数:", dataLength, " at utils/supabaseService.uts:966");
            var hasError = false;
            try {
                hasError = response.error != null;
            }
            catch (e: Throwable) { }
            if (hasError) {
                console.error("[searchProducts] 搜索商品失败:", response.error, " at utils/supabaseService.uts:973");
                return PaginatedResponse(data = UTSArray<Product>(), total = 0, page = page, limit = limit, hasmore = false);
            }
            val rawData = response.data;
            console.log("[searchProducts] rawData:", if (rawData != null) "not null" else "null", " at utils/supabaseService.uts:984");
            if (rawData == null) {
                return PaginatedResponse(data = UTSArray<Product>(), total = 0, page = page, limit = limit, hasmore = false);
            }
            val products: UTSArray<Product> = UTSArray<Product>();
            val rawList: UTSArray<*>;
            try {
                // Data that is not an array makes this cast throw, which returns an empty page
                // here rather than in the outer handler.
                rawList = rawData as UTSArray<*>;
                console.log("[searchProducts] rawList长度:", rawList.length, " at utils/supabaseService.uts:999");
            }
            catch (e: Throwable) {
                console.error("[searchProducts] 转换rawList失败:", e, " at utils/supabaseService.uts:1001");
                return PaginatedResponse(data = UTSArray<Product>(), total = 0, page = page, limit = limit, hasmore = false);
            }
            var i: Number = 0;
            while(i < rawList.length){
                val item = rawList[i];
                console.log("[searchProducts] 处理第", i + 1, "个商品", " at utils/supabaseService.uts:1013");
                // Rows are converted in response order; a throw from parseProductFromRaw discards
                // the whole page through the outer catch.
                products.push(parseProductFromRaw(item));
                i++;
            }
            // A missing, non-numeric or zero total falls back to the row count of this page: with
            // no total and 8 rows returned, total is 8 even if more pages exist.
            var totalNum: Number = 0;
            try {
                totalNum = response.total as Number;
            }
            catch (e: Throwable) { }
            // hasmore stays false unless the response holds a boolean.
            var hasmoreVal: Boolean = false;
            try {
                hasmoreVal = response.hasmore as Boolean;
            }
            catch (e: Throwable) { }
            return PaginatedResponse(data = products, total = if (totalNum > 0) {
                totalNum;
            } else {
                products.length;
            }, page = page, limit = limit, hasmore = hasmoreVal);
        }
        catch (e: Throwable) {
            console.error("搜索商品异常:", e, " at utils/supabaseService.uts:1034");
            return PaginatedResponse(data = UTSArray<Product>(), total = 0, page = page, limit = limit, hasmore = false);
        }
    }
}
