/*
 * Fetches one page of a shop's products, newest first, as a suspendable callable whose arguments
 * are fixed at construction. It queries the product detail view first and converts those rows with
 * parseProductFromRaw. If that query errors or returns an empty array, it runs the same filter,
 * order and paging against the raw products table and maps each row into a Product by hand. Any
 * exception during either query or the mapping gives an empty page with total 0 and hasmore false.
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
 * Holds the call's arguments so that no query runs until invoke is awaited.
 */
internal class SupabaseServiceGetProductsByShopIdClosure(
	private val shopId: String,
	private val page: Number,
	private val limit: Number,
	private val service: SupabaseService
) : suspend () -> PaginatedResponse<Product> {

	override suspend fun invoke(): PaginatedResponse<Product> {
		return try {
			console.log("getProductsByShopId querying for:", shopId, " at utils/supabaseService.uts:1494")
			
			// Try View first
			val query = getSupaInstance().from("ml_products_detail_view")
				.select("*", SupabaseServiceGetProductsByShopIdQueryClosure1x1() as UTSJSONObject)
				.eq("shop_id", shopId)
				.order("created_at", OrderOptions(false))
				.page(page)
				.limit(limit)
			
			val response = await(query.execute())
			
			// If View returns data, use it
			if (response.error == null && (response.data == null || !numberEquals((response.data as UTSArray<Any>).length, 0))) {
				// Reached only when the view query has no error and its data is not an empty
				// array. An empty view result falls through to the raw-table query instead of
				// being returned.
				console.log("Shop products found: " + (response.data as UTSArray<Any>).length.toString(10), " at utils/supabaseService.uts:1639")
				val viewData = response.data as UTSArray<Any>
				val parsedProducts = UTSArray<Product>()
				var i: Number = 0
				while (i < viewData.length) {
					parsedProducts.push(parseProductFromRaw(viewData[i]))
					i++
				}
				// If the response has no total or hasmore, the page reports 0 and false.
				return PaginatedResponse<Product>(parsedProducts, response.total ?: 0, page, limit, response.hasmore ?: false)
			}
			
			// Fallback: Query ml_products directly with shop_id
			if (response.error != null) {
				console.error("获取店铺商品失败 (View):", response.error, " at utils/supabaseService.uts:1510")
			} else {
				console.log("View returned 0 products, trying raw table fallback...", " at utils/supabaseService.uts:1512")
			}
			
			// Both the view error and the empty view result lead here, so the raw table is always
			// tried once the view yields nothing usable.
			console.log("Falling back to raw ml_products table with shop_id...", " at utils/supabaseService.uts:1516")
			val fallbackQuery = getSupaInstance().from("ml_products")
				.select("*", SupabaseServiceGetProductsByShopIdQuery2Closure1x1() as UTSJSONObject)
				.eq("shop_id", shopId)
				.order("created_at", OrderOptions(false))
				.page(page)
				.limit(limit)
			
			val res2 = await(fallbackQuery.execute())
			
			if (res2.error != null) {
				console.error("获取店铺商品失败 (Raw):", res2.error, " at utils/supabaseService.uts:1527")
				// An error from the raw table is logged and turned into an empty page instead of
				// being thrown.
				return PaginatedResponse<Product>(UTSArray(), 0, page, limit, false)
			}
			
			console.log("Fallback (Raw) found: " + (res2.data as UTSArray<Any>).length.toString(10) + " products", " at utils/supabaseService.uts:1531")
			
			// Parse fallback data
			val mappedData = UTSArray<Product>()
			val rawData = res2.data as UTSArray<Any>
			var i: Number = 0
			while (i < rawData.length) {
				// Round-tripping through JSON stringify and parse turns the raw row into a
				// UTSJSONObject, so fields can be read by name.
				val item = UTSAndroid.consoleDebugError(JSON.parse(JSON.stringify(rawData[i])), " at utils/supabaseService.uts:1436") as UTSJSONObject
				val images = UTSArray<String>()
				// The main image goes in first, so it becomes main_image_url.
				val mainImageUrl = fixImageUrl(item.getString("main_image_url"))
				if (mainImageUrl != null && mainImageUrl !== "") {
					images.push(mainImageUrl)
				}
				
				// image_urls may be an array, a JSON array string or a single URL
				val imageUrlsRaw = item["image_urls"]
				if (imageUrlsRaw != null) {
					try {
						if (UTSArray.isArray(imageUrlsRaw)) {
							val arr = imageUrlsRaw as UTSArray<String>
							// Array entries are added only if there is no main image. For example,
							// a main image plus three array URLs still gives a single image.
							if (arr.length > 0 && numberEquals(images.length, 0)) {
								var j: Number = 0
								while (j < arr.length) {
									val fixedUrl = fixImageUrl(arr[j])
									if (fixedUrl !== "") {
										images.push(fixedUrl)
									}
									j++
								}
							}
						} else {
							val rawUrlStr = imageUrlsRaw as String
							if (rawUrlStr.startsWith("[")) {
								val parsed = UTSAndroid.consoleDebugError(JSON.parse(rawUrlStr), " at utils/supabaseService.uts:1458")
								// A JSON array string follows the same rule: its URLs are used
								// only when there is no main image.
								if (UTSArray.isArray(parsed) && numberEquals(images.length, 0)) {
									var j: Number = 0
									while (j < (parsed as UTSArray<Any>).length) {
										val fixedUrl = fixImageUrl(parsed[j] as String)
										if (fixedUrl !== "") {
											images.push(fixedUrl)
										}
										j++
									}
								}
							} else {
								// A plain single URL is appended even when a main image exists,
								// unless it is already in the list.
								val fixedUrl = fixImageUrl(rawUrlStr)
								if (fixedUrl !== "" && images.indexOf(fixedUrl) == -1) {
									images.push(fixedUrl)
								}
							}
						}
					} catch (e: Throwable) {
						// A failed parse or cast is only logged; images gathered so far are kept.
						console.error("解析图片数组失败:", e, " at utils/supabaseService.uts:1571")
					}
				}
				// The placeholder guarantees at least one image, so images[0] always exists below.
				if (numberEquals(images.length, 0)) {
					images.push("/static/default-product.png")
				}
				
				// Each value tries the newer column name first, then the older one. For example,
				// base_price 20 with no market_price or original_price gives an original price of
				// 20.
				val safePrice: Number = item.getNumber("base_price") ?: item.getNumber("price") ?: 0
				val safeOriginalPrice: Number = item.getNumber("market_price") ?: item.getNumber("original_price") ?: safePrice
				val safeStock: Number = item.getNumber("total_stock") ?: item.getNumber("available_stock") ?: item.getNumber("stock") ?: 0
				val safeSales: Number = item.getNumber("sale_count") ?: item.getNumber("sales") ?: 0
				
				// The same derived values fill both the older and newer field names, so readers of
				// either see the same numbers.
				val product = Product(
					id = item.getString("id") ?: "",
					category_id = item.getString("category_id") ?: "",
					merchant_id = item.getString("merchant_id") ?: "",
					name = item.getString("name") ?: "",
					description = item.getString("description") ?: "",
					price = safePrice,
					original_price = safeOriginalPrice,
					main_image_url = if (images.length > 0) images[0] else "",
					images = images,
					sales = safeSales,
					stock = safeStock,
					status = item.getNumber("status") ?: 1,
					created_at = item.getString("created_at") ?: "",
					base_price = safePrice,
					market_price = safeOriginalPrice,
					total_stock = safeStock,
					sale_count = safeSales
				)
				mappedData.push(product)
				i++
			}
			
			PaginatedResponse<Product>(mappedData, res2.total ?: 0, page, limit, res2.hasmore ?: false)
			
		} catch (error: Throwable) {
			// Catches anything thrown by either query or by the row mapping.
			console.error("获取店铺商品异常:", error, " at utils/supabaseService.uts:1655")
			PaginatedResponse<Product>(UTSArray(), 0, page, limit, false)
		}
	}
}
