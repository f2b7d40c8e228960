package uni.UNICONSUMER

import io.dcloud.uts.UTSArray
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console

internal class SupabaseServiceGetDiscountProductsClosure(
	private val limit: Number,
	private val service: SupabaseService
) : suspend () -> UTSArray<Product> {
	/**
	 * Returns up to limit active products priced below their market price, highest sale_count
	 * first; the REST filters compare a column only with a value, so the prices are compared here.
	 */
	override suspend fun invoke(): UTSArray<Product> {
		try {
			val response = await(
				supaInstance.from("ml_products_detail_view")
					.select(
						"id, name, description, base_price, market_price, main_image_url, image_urls, category_id, brand_id, merchant_id, total_stock, sale_count, status, is_featured, is_new, is_hot"
					)
					.eq("status", "1")
					.order("sale_count", OrderOptions(ascending = false))
					.execute()
			)
			if (response.error != null || response.data == null) {
				console.error("获取折扣商品失败:", response.error)
				return UTSArray()
			}
			val products: UTSArray<Product> = UTSArray()
			for (item in response.data as UTSArray<Any>) {
				val product = parseProductFromRaw(item)
				if (product.base_price!! < product.market_price!! && products.length < limit) {
					products.push(product)
				}
			}
			return products
		} catch (e: Throwable) {
			console.error("获取折扣商品异常:", e)
			return UTSArray()
		}
	}
}
