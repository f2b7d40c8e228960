/*
 * Fetches up to limit featured products for the recommendation list. One query pulls rows with
 * status "1", ordered by sale_count and capped at five times limit. The loop keeps only rows whose
 * is_featured is true or 1, parses each with parseProductFromRaw, and stops once limit rows are
 * kept. A query error, null data or a thrown exception all yield an empty array.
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
import io.dcloud.uts.times
import io.dcloud.uts.utsArrayOf

/**
 * 获取推荐商品（按 is_featured 字段在客户端筛选，最多返回 limit 条）
 * 数据来源：视图 ml_products_detail_view
 * 查询字段：id, name, description, base_price, market_price, main_image_url,
 *          image_urls, category_id, brand_id, merchant_id,
 *          total_stock, sale_count, status, is_featured, is_new, is_hot
 * @returns 返回 is_featured 为 true 的商品结果
 */
internal class SupabaseServiceGetRecommendedProductsClosure(
	private val limit: Number,
	private val service: SupabaseService
) : suspend () -> UTSArray<Product> {

	override suspend fun invoke(): UTSArray<Product> {
		try {
			console.log("[getRecommendedProducts] 开始获取推荐商品...", " at utils/supabaseService.uts:1866")

			var ql = supaInstance.from("ml_products_detail_view").select(
				"id, name, description, base_price, market_price, main_image_url, image_urls, category_id, brand_id, merchant_id, total_stock, sale_count, status, is_featured, is_new, is_hot"
			).eq("status", "1")

			// 按销量降序排序，取 limit*5 条，然后在客户端筛选 is_featured=true
			val response = await(
				ql.order("sale_count", OrderOptions(false))
					.limit(limit * 5) // 多取一些以便客户端筛选
					.execute()
			)

			console.log("[getRecommendedProducts] 查询完成", " at utils/supabaseService.uts:1875")

			// A query error becomes an empty list, so callers cannot tell a failure apart from
			// having no featured products.
			if (response.error != null) {
				console.error("获取推荐商品失败:", response.error, " at utils/supabaseService.uts:1878")
				return utsArrayOf()
			}

			val rawData = response.data
			if (rawData == null) {
				console.log("[getRecommendedProducts] 数据为空", " at utils/supabaseService.uts:1884")
				return utsArrayOf()
			}

			val products = utsArrayOf<Product>()
			val rawList = rawData as UTSArray<Any>
			console.log("[getRecommendedProducts] 数据条数:", rawList.length, " at utils/supabaseService.uts:1890")

			var i: Number = 0
			while (i < rawList.length) {
				var item = rawList[i]
				// This JSON round trip gives a keyed object used only for the featured check;
				// parseProductFromRaw still receives the original item.
				val prodObj = UTSAndroid.consoleDebugError(
					JSON.parse(JSON.stringify(item)),
					" at utils/supabaseService.uts:1769"
				) as UTSJSONObject
				// 客户端筛选 is_featured 为 true 的商品
				val rawFeatured = prodObj["is_featured"]
				var isFeatured = false
				// is_featured may arrive as a boolean or a number; only the number 1 counts as
				// featured, and strings, null or a missing field leave it false.
				if (UTSAndroid.`typeof`(rawFeatured) == "boolean") {
					isFeatured = rawFeatured as Boolean
				} else if (UTSAndroid.`typeof`(rawFeatured) == "number") {
					isFeatured = numberEquals(rawFeatured as Number, 1)
				}

				// Example: with limit 4, up to 20 rows are scanned. If only 3 are featured, all 3
				// are returned; if the 4th featured row is row 9, rows 10 to 20 are never
				// examined.
				if (isFeatured) {
					products.push(parseProductFromRaw(item))
					// 达到limit后停止
					if (products.length >= limit) {
						break
					}
				}
				i++
			}

			return products
		} catch (e: Throwable) {
			// Any products already collected are discarded here.
			console.error("获取推荐商品异常:", e, " at utils/supabaseService.uts:1912")
			return utsArrayOf()
		}
	}
}
