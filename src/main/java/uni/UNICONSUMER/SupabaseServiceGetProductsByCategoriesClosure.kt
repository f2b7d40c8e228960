/*
 * Fetches up to twice `limit` products from the detail view, best sellers first, and keeps only
 * rows whose status is the number 1 and whose category_id is one of categoryIds. Each kept row is
 * parsed into a Product, and collection stops once `limit` matches are found. Query errors,
 * missing data and thrown exceptions all yield an empty array.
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

class SupabaseServiceGetProductsByCategoriesClosure(
	private val limit: Number,
	private val service: SupabaseService,
	private val categoryIds: UTSArray<String>
) : suspend () -> UTSArray<Product> {
	override suspend fun invoke(): UTSArray<Product> {
		try {
			// 确保提供足够的选择空间，通常是 limit 的 2 倍
			val response = getSupaInstance().from("ml_products_detail_view").select("id, name, description, base_price, market_price, main_image_url, image_urls, category_id, brand_id, merchant_id, total_stock, sale_count, status, is_featured, is_new, is_hot")
				.order("sale_count", OrderOptions(false))
				.limit(limit * 2)
				.execute()
				.await()
			if (response.error == null && response.data != null) {
				val products = UTSArray<Product>()
				val rawList = response.data as UTSArray<Any?>
				var i: Number = 0
				while (i < rawList.length) {
					val item = rawList[i]
					// Each row is round-tripped through JSON into a UTSJSONObject so its fields
					// can be read with get before the full parse.
					val prodObj = UTSAndroid.consoleDebugError(JSON.parse(JSON.stringify(item)), " at utils/supabaseService.uts:5519") as UTSJSONObject

					// 在代码层面进行过滤
					val rawStatus = prodObj.get("status")
					// A status that is not a number, such as the string "1", stays 0 and the row
					// is skipped.
					var statusNum: Number = 0
					if (UTSAndroid.`typeof`(rawStatus) == "number") {
						statusNum = rawStatus as Number
					}
					if (!numberEquals(statusNum, 1)) {
						i++
						continue
					}

					val rawCatId = prodObj.get("category_id")
					val itemCatId = if (UTSAndroid.`typeof`(rawCatId) == "string") rawCatId as String else ""
					var isMatch = false
					var j: Number = 0
					// Linear scan that stops at the first equal id, so duplicates in categoryIds
					// change nothing.
					while (j < categoryIds.length) {
						if (itemCatId == categoryIds[j]) {
							isMatch = true
							break
						}
						j++
					}

					if (isMatch) {
						products.push(parseProductFromRaw(item))
						// 已经积够了足够数量的商品，可以提前返回
						if (products.length >= limit) {
							return products
						}
					}
					i++
				}
				return products
			}
			return UTSArray<Product>()
		}
		 catch (e: Throwable) {
			console.error("根据分类获取商品失败:", e, " at utils/supabaseService.uts:5991")
			return UTSArray<Product>()
		}
	}
}
