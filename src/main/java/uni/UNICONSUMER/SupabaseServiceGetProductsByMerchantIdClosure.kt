/*
 * Loads one page of a merchant's products, newest first, from the detail view, and switches to the
 * raw products table when the view query reports an error or returns an empty array. View rows go
 * through parseProductFromRaw. Raw rows are mapped here: an image list is built and price, stock
 * and sales are filled from alternative columns. A failed fallback query and any thrown exception
 * both produce an empty page with total 0 and hasmore false, so the caller gets a
 * PaginatedResponse instead of an exception.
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
import io.dcloud.uts.toString

/**
 * Captures the arguments of one call as a suspend lambda. Invoking it runs the query; page and
 * limit go both into the query builder and, unchanged, into every response it returns.
 */
internal class SupabaseServiceGetProductsByMerchantIdClosure(
    private val merchantId: String,
    private val page: Number,
    private val limit: Number,
    private val service: SupabaseService
) : suspend () -> PaginatedResponse<Product> {
    override suspend fun invoke(): PaginatedResponse<Product> {
        // Every failure below, including failed casts of response data, ends in the catch at the
        // bottom and returns an empty page.
        try {
            console.log("getProductsByMerchantId querying for:", merchantId, " at utils/supabaseService.uts:1317");
            // 先查询 ml_products_detail_view 视图
            var query = getSupaInstance().from("ml_products_detail_view").select("*", SupabaseServiceGetProductsByMerchantIdQueryClosure1x1()).eq("merchant_id", merchantId).order("created_at", OrderOptions(false)).page(page).limit(limit);
            // The await suspends until the view query finishes; the response carries data, error,
            // total and hasmore.
            val response = query.execute().await();
            // 数据为 null 时同样进入此分支（随后的非空转换失败会落入外层 catch）
            if (response.error == null && (response.data == null || !numberEquals((response.data as UTSArray<Any>).length, 0))) {
                // 视图查询成功
                console.log("Merchant products found: " + (response.data as UTSArray<Any>).length.toString(10), " at utils/supabaseService.uts:1464");
                // At this point data is a non-empty array, so the cast and the loop run over real
                // rows.
                val viewData = (response.data) as UTSArray<Any>;
                val parsedProducts = UTSArray<Product>();
                var i: Number = 0;
                while (i < viewData.length) {
                    parsedProducts.push(parseProductFromRaw(viewData[i]));
                    i++;
                }
                // A missing total becomes 0 and a missing hasmore becomes false.
                return PaginatedResponse(data = parsedProducts, total = response.total ?: 0, page = this.page, limit = this.limit, hasmore = response.hasmore ?: false);
            }
            // Both an error and an empty view result reach the fallback; only the log message
            // differs.
            if (response.error != null) {
                console.error("获取商户商品失败 (View):", response.error, " at utils/supabaseService.uts:1334");
            } else {
                console.log("View returned 0 products, trying raw table fallback...", " at utils/supabaseService.uts:1336");
            }
            // ✅ 降级到原始表
            console.log("Falling back to raw ml_products table...", " at utils/supabaseService.uts:1340");
            // Uses the same filter, order and paging as the view query, so the two paths return
            // the same page of the same merchant.
            var fallbackQuery = getSupaInstance().from("ml_products").select("*", SupabaseServiceGetProductsByMerchantIdQuery2Closure1x1()).eq("merchant_id", merchantId).order("created_at", OrderOptions(false)).page(page).limit(limit);
            val res2 = fallbackQuery.execute().await();
            if (res2.error != null) {
                console.error("获取商户商品失败 (Raw):", res2.error, " at utils/supabaseService.uts:1352");
                // A raw-table error ends the call with an empty page; no third source is tried.
                return PaginatedResponse(data = UTSArray<Product>(), total = 0, page = this.page, limit = this.limit, hasmore = false);
            }
            console.log("Fallback (Raw) found: " + (res2.data as UTSArray<Any>).length.toString(10) + " products", " at utils/supabaseService.uts:1356");
            // 映射原始数据到 Product
            val mappedData = UTSArray<Product>();
            val rawData = res2.data as UTSArray<Any>;
            var i: Number = 0;
            while (i < rawData.length) {
                // 通过 JSON 序列化复制一份记录
                val item = UTSAndroid.consoleDebugError(JSON.parse(JSON.stringify(rawData[i])), " at utils/supabaseService.uts:1272") as UTSJSONObject;
                // 处理图片数组
                val allImages = UTSArray<String>();
                // 主图优先
                val mainUrl = fixImageUrl(item.getString("main_image_url"));
                // The main image goes first, so it becomes main_image_url at the end.
                if (mainUrl != null && mainUrl !== "") {
                    allImages.push(mainUrl);
                }
                // 其他图
                val itemImage = item.get("image_urls");
                if (itemImage != null) {
                    try {
                        // CASE 1: 原生 UTS 数组
                        if (UTSArray.isArray(itemImage)) {
                            val itemImageArray = itemImage as UTSArray<String>;
                            // 如果是数组且有内容，且 allImages 还是空的（说明主图没拿到，或者需要全量）
                            if (itemImageArray.length > 0 && numberEquals(allImages.length, 0)) {
                                var j: Number = 0;
                                while (j < itemImageArray.length) {
                                    val fixed = fixImageUrl(itemImageArray[j]);
                                    // Entries whose fixed URL is empty are dropped.
                                    if (fixed !== "") {
                                        allImages.push(fixed);
                                    }
                                    j++;
                                }
                            }
                        } else {
                            // CASE 2: 字符串情况
                            val urlStr = itemImage as String;
                            // 检查是否是 JSON 字符串
                            if (urlStr.startsWith("[")) {
                                // A string starting with "[" is treated as a serialized array. If
                                // parsing fails or an element is not a String, the catch below
                                // logs the error and keeps any images already collected.
                                val parsed = UTSAndroid.consoleDebugError(JSON.parse(urlStr), " at utils/supabaseService.uts:1294");
                                if (UTSArray.isArray(parsed) && numberEquals(allImages.length, 0)) {
                                    var j: Number = 0;
                                    while (j < (parsed as UTSArray<Any>).length) {
                                        val fixed = fixImageUrl(parsed[j] as String);
                                        if (fixed !== "") {
                                            allImages.push(fixed);
                                        }
                                        j++;
                                    }
                                }
                            } else {
                                // 普通字符串 URL
                                val fixed2 = fixImageUrl(urlStr);
                                // A plain single URL is added even after the main image, but only
                                // if it is not already in the list.
                                if (fixed2 !== "" && allImages.indexOf(fixed2) == -1) {
                                    allImages.push(fixed2);
                                }
                            }
                        }
                    } catch (e: Throwable) {
                        console.error("解析图片数组失败:", e, " at utils/supabaseService.uts:1396");
                    }
                }
                // 默认图
                if (numberEquals(allImages.length, 0)) {
                    // Every product ends up with at least one image, so allImages[0] is always
                    // defined below.
                    allImages.push("/static/default-product.png");
                }
                // 价格、库存、销量依次回退到备用字段
                var safePrice = item.getNumber("base_price") ?: (item.getNumber("price") ?: 0);
                // Falls back through market_price, then original_price, then the price just
                // chosen. For example, base_price null and price 12 gives safePrice 12, and with
                // no market or original price the original price is also 12.
                var safeOriginalPrice2 = item.getNumber("market_price") ?: (item.getNumber("original_price") ?: safePrice);
                // Tries total_stock, then available_stock, then stock, then 0. For example,
                // total_stock null and available_stock 5 gives 5.
                var safeStock2 = item.getNumber("total_stock") ?: (item.getNumber("available_stock") ?: (item.getNumber("stock") ?: 0));
                var safeSales2 = item.getNumber("sale_count") ?: (item.getNumber("sales") ?: 0);
                // Each resolved value is written under both its legacy and current field names
                // (price and base_price, sales and sale_count, and so on). A missing status
                // defaults to 1, and missing strings default to empty.
                val product = Product(id = item.getString("id") ?: "", category_id = item.getString("category_id") ?: "", merchant_id = item.getString("merchant_id") ?: "", name = item.getString("name") ?: "", description = item.getString("description") ?: "", price = safePrice, original_price = safeOriginalPrice2, images = allImages, sales = safeSales2, stock = safeStock2, status = item.getNumber("status") ?: 1, created_at = item.getString("created_at") ?: "", base_price = safePrice, market_price = safeOriginalPrice2, total_stock = safeStock2, sale_count = safeSales2, main_image_url = if (allImages.length > 0) {
                    allImages[0];
                } else {
                    "";
                });
                mappedData.push(product);
                i++;
            }
            // total and hasmore come from the fallback response, not the view.
            return PaginatedResponse(data = mappedData, total = res2.total ?: 0, page = this.page, limit = this.limit, hasmore = res2.hasmore ?: false);
        } catch (err: Throwable) {
            console.error("获取商户商品异常:", err, " at utils/supabaseService.uts:1480");
            // Uses the same empty-page shape as a raw-table error, so callers cannot tell an
            // exception from an empty result except through the log.
            return PaginatedResponse(data = UTSArray<Product>(), total = 0, page = this.page, limit = this.limit, hasmore = false);
        }
    }
}
