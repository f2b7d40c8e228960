/*
 * Runs one paged query on the product detail view for a single category with status "1", ordered
 * by sale_count descending, and asks for an exact total count. Every returned row is parsed into a
 * Product and wrapped in a PaginatedResponse that echoes page and limit. Query errors, null data
 * and exceptions all return an empty page with total 0 and hasmore false.
 */
package uni.UNICONSUMER

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.inc

class SupabaseServiceGetProductsByCategoryClosure(
	private val categoryId: String,
	private val page: Number,
	private val limit: Number,
	private val service: SupabaseService
) : suspend () -> PaginatedResponse<Product> {
	override suspend fun invoke(): PaginatedResponse<Product> {
		try {
			console.log(
				"[getProductsByCategory] 开始查询，分类ID:",
				categoryId,
				"页码:",
				page,
				" at utils/supabaseService.uts:787"
			)

			// The count option "exact" asks the backend for the full number of matching rows, read
			// later as response.total.
			val response = getSupaInstance().from("ml_products_detail_view").select("*", object : UTSJSONObject() {
				var count: String = "exact"
			})
				.eq("category_id", categoryId)
				.eq("status", "1")
				.order("sale_count", OrderOptions(false))
				.page(page)
				.limit(limit)
				.execute()
				.await()

			console.log("[getProductsByCategory] 查询完成，total:", response.total, " at utils/supabaseService.uts:800")

			if (response.error != null) {
				console.error("获取商品失败:", response.error, " at utils/supabaseService.uts:803")
				return PaginatedResponse<Product>(data = UTSArray<Product>(), total = 0, page = page, limit = limit, hasmore = false)
			}

			val rawData = response.data
			if (rawData == null) {
				return PaginatedResponse<Product>(data = UTSArray<Product>(), total = 0, page = page, limit = limit, hasmore = false)
			}

			val products = UTSArray<Product>()
			val rawList = rawData as UTSArray<Any?>

			console.log("[getProductsByCategory] 返回数据条数:", rawList.length, " at utils/supabaseService.uts:826")

			var i: Number = 0
			while (i < rawList.length) {
				val item = rawList[i]
				products.push(parseProductFromRaw(item))
				i++
			}

			// Without a backend total, the number of rows on this page stands in; a missing
			// hasmore counts as false.
			return PaginatedResponse<Product>(data = products, total = response.total ?: products.length, page = page, limit = limit, hasmore = response.hasmore ?: false)
		}
		 catch (e: Throwable) {
			console.error("获取商品异常:", e, " at utils/supabaseService.uts:841")
			return PaginatedResponse<Product>(data = UTSArray<Product>(), total = 0, page = page, limit = limit, hasmore = false)
		}
	}
}
