/*
 * Fetches up to limit active products sorted by base_price, ascending or descending as the caller
 * chooses. The query runs against ml_products_detail_view with status "1", and each returned row
 * goes through parseProductFromRaw in server order with no client-side filtering. A query error,
 * null data or any thrown exception yields an empty array, so callers cannot tell a failure from
 * an empty result.
 */
package uni.UNICONSUMER

import io.dcloud.uts.UTSArray
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.inc

class SupabaseServiceGetProductsByPriceClosure(
    private val ascending: Boolean,
    private val limit: Number,
    private val service: SupabaseService
) : suspend () -> UTSArray<Product> {

    override suspend fun invoke(): UTSArray<Product> {
        try {
            val response = await(
                supaInstance.from("ml_products_detail_view")
                    .select(
                        "id, name, description, base_price, market_price, main_image_url, image_urls, category_id, brand_id, merchant_id, total_stock, sale_count, status, is_featured, is_new, is_hot"
                    )
                    .eq("status", "1")
                    .order("base_price", OrderOptions(ascending = ascending))
                    .limit(limit)
                    .execute()
            )

            if (response.error != null) {
                console.error("获取价格排序商品失败:", response.error)
                return UTSArray()
            }

            val rawData = response.data
            if (rawData == null) {
                return UTSArray()
            }

            val products: UTSArray<Product> = UTSArray()
            val rawArray = rawData as UTSArray<Any>

            // Rows are kept in the order returned, so the sort direction set in the query is the
            // final order.
            var i: Number = 0
            while (i < rawArray.length) {
                val item = rawArray[i]
                products.push(parseProductFromRaw(item))
                i++
            }

            return products

        } catch (e: Throwable) {
            console.error("获取价格排序商品异常:", e)
            return UTSArray()
        }
    }
}
