/*
 * Returns up to limit hot products with status 1, highest sale_count first. It fetches a larger
 * batch ordered by sale_count, then keeps only rows whose is_hot flag is set, parsing each kept
 * row with parseProductFromRaw. It stops once limit products are collected. Errors, null data and
 * exceptions all give an empty array.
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

internal class SupabaseServiceGetHotProductsClosure(
	private val limit: Number,
	private val service: SupabaseService
) : suspend () -> UTSArray<Product> {
	override suspend fun invoke(): UTSArray<Product> {
		try {
			console.log("[getHotProducts] 开始获取热销商品...", " at utils/supabaseService.uts:1669")
			val response = await(supaInstance.from("ml_products_detail_view")
				.select("id, name, description, base_price, market_price, main_image_url, image_urls, category_id, brand_id, merchant_id, total_stock, sale_count, status, is_featured, is_new, is_hot")
				.eq("status", "1")
				.order("sale_count", OrderOptions(ascending = false))
				.limit(limit * 5)
				.execute())
			if (response.error != null) {
				console.error("获取热销商品失败:", response.error, " at utils/supabaseService.uts:1681")
				return utsArrayOf<Product>()
			}
			
			val rawData = response.data
			console.log("[getHotProducts] 原始数据条数:", (if (rawData != null) (rawData as UTSArray<Any>).length else 0), " at utils/supabaseService.uts:1686")
			if (rawData == null) {
				console.log("[getHotProducts] 数据为空", " at utils/supabaseService.uts:1688")
				return utsArrayOf<Product>()
			}
			
			// 过滤出is_hot为1的商品
			val products = utsArrayOf<Product>()
			val rawList = rawData as UTSArray<Any>
			var i: Number = 0
			while (i < rawList.length) {
				val item = rawList[i]
				val itemObj = UTSAndroid.consoleDebugError(JSON.parse(JSON.stringify(item)), " at utils/supabaseService.uts:1587") as UTSJSONObject
				val isHotVal = itemObj["is_hot"]
				var isHot = false
				// is_hot may arrive as a boolean or a number; only true or the number 1 count as
				// hot, and strings or null are treated as not hot.
				if (UTSAndroid.`typeof`(isHotVal) == "boolean") {
					isHot = isHotVal as Boolean
				} else if (UTSAndroid.`typeof`(isHotVal) == "number") {
					isHot = numberEquals(isHotVal as Number, 1)
				}
				if (isHot) {
					// The original row is parsed, not the JSON copy; the copy is used only to read
					// the flag.
					products.push(parseProductFromRaw(item))
					// Rows keep sale_count order, so stopping here keeps the best sellers.
					if (products.length >= limit) {
						break
					}
				}
				i++
			}
			console.log("[getHotProducts] 最终返回商品数:", products.length, " at utils/supabaseService.uts:1713")
			return products
		}
		catch (e: Throwable) {
			console.error("获取热销商品异常:", e, " at utils/supabaseService.uts:1716")
			return utsArrayOf<Product>()
		}
	}
}
