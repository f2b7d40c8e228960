/*
 * Fetches one product by id from ml_products_detail_view and converts the row with
 * parseProductFromRaw. A query error, null data, an empty result and any thrown exception,
 * including one raised during parsing, each return null and are logged separately.
 */
package uni.UNICONSUMER

import io.dcloud.uts.UTSArray
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals

	// 根据ID获取单个商品详情
internal class SupabaseServiceGetProductByIdClosure(private val productId: String) : suspend () -> Product? {
	override suspend fun invoke(): Product? {
		try {
			console.log("[getProductById] 开始获取商品详情，ID:", productId, " at utils/supabaseService.uts:1121")
			val response = await(supaInstance.from("ml_products_detail_view").select("*").eq("id", productId).limit(1).execute())
			if (response.error != null) {
				console.error("获取商品详情失败:", response.error, " at utils/supabaseService.uts:1130")
				return null
			}
			
			// 检查数据
			if (response.data == null) {
				console.log("[getProductById] 数据为空", " at utils/supabaseService.uts:1136")
				return null
			}
			
			val data = response.data as UTSArray<Any>
			if (numberEquals(data.length, 0)) {
				console.log("[getProductById] 未找到商品", " at utils/supabaseService.uts:1142")
				return null
			}
			// Because of limit(1) the array holds at most one row, so index 0 is the only match.
			val item = data[0]
			val product = parseProductFromRaw(item)
			// 记录解析后的商品数据
			console.log("[getProductById] 成功获取商品:", product.name, " at utils/supabaseService.uts:1148")
			return product
		}
		catch (error: Throwable) {
			console.error("获取商品详情异常:", error, " at utils/supabaseService.uts:1151")
			return null
		}
	}
}
