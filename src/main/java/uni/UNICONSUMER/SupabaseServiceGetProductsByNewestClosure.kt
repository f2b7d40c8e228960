/*
 * Fetches up to limit active products for a "newest" list, preferring rows flagged as new. It asks
 * ml_products_detail_view for five times limit rows with status "1", newest created_at first, then
 * keeps rows whose is_new is true or numerically 1, in that order. If fewer than limit qualify, it
 * tops up from the same rows, skipping ids already taken. An error response, null data or a thrown
 * exception all yield an empty array.
 */
package uni.UNICONSUMER

import io.dcloud.uts.JSON
import io.dcloud.uts.Set
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.inc
import io.dcloud.uts.numberEquals
import io.dcloud.uts.times

class SupabaseServiceGetProductsByNewestClosure(
    private val limit: Number,
    private val service: SupabaseService
) : suspend () -> UTSArray<Product> {

    override suspend fun invoke(): UTSArray<Product> {
        try {
            console.log("[getProductsByNewest] 开始获取新品...")

            // The over-fetch gives the client-side filter room; with limit 4, up to 20 rows come
            // back, newest first.
            val response = await(
                supaInstance.from("ml_products_detail_view")
                    .select(
                        "id, name, description, base_price, market_price, main_image_url, image_urls, category_id, brand_id, merchant_id, total_stock, sale_count, status, is_featured, is_new, is_hot"
                    )
                    .eq("status", "1")
                    .order("created_at", OrderOptions(ascending = false))
                    .limit(limit * 5)  // 取更多后客户端筛选 is_new
                    .execute()
            )

            if (response.error != null) {
                console.error("获取新品失败:", response.error)
                return UTSArray()
            }

            val rawData = response.data
            if (rawData == null) {
                return UTSArray()
            }

            val products: UTSArray<Product> = UTSArray()
            val rawArray = rawData as UTSArray<Any>

            // 客户端筛选 is_new（兼容 boolean / 数字 1）
            var i: Number = 0
            while (i < rawArray.length) {
                val item = rawArray[i]
                // Round-tripping through JSON turns the untyped row into a UTSJSONObject so is_new
                // can be read by key.
                val prodObj = JSON.parse(JSON.stringify(item)) as UTSJSONObject
                val rawIsNew = prodObj["is_new"]
                // Any other type, including a string "1" or null, counts as not new.
                val isNewBool = when {
                    UTSAndroid.`typeof`(rawIsNew) == "boolean" -> rawIsNew as Boolean
                    UTSAndroid.`typeof`(rawIsNew) == "number" -> numberEquals(rawIsNew as Number, 1)
                    else -> false
                }
                if (isNewBool) {
                    products.push(parseProductFromRaw(item))
                    // Stops early once limit new products are collected, which also makes the
                    // fallback below skip.
                    if (products.length >= limit) {
                        break
                    }
                }
                i++
            }

            // 回退：若 is_new 商品不足，用最新创建的商品补足
            if (products.length < limit) {
                console.log("[getProductsByNewest] is_new商品不足，补充普通商品")
                val addedIds: Set<String> = Set<String>()
                var k: Number = 0
                while (k < products.length) {
                    addedIds.add(products[k].id)
                    k++
                }
                var j: Number = 0
                while (j < rawArray.length) {
                    if (products.length >= limit) break
                    val item2 = rawArray[j]
                    val prodObj2 = JSON.parse(JSON.stringify(item2)) as UTSJSONObject
                    val rawId2 = prodObj2["id"]
                    // A non-string id becomes the empty string, so only the first such row can be
                    // added; later ones match it in the set.
                    val id2 = if (UTSAndroid.`typeof`(rawId2) == "string") rawId2 as String else ""
                    if (!addedIds.has(id2)) {
                        products.push(parseProductFromRaw(item2))
                        addedIds.add(id2)
                    }
                    j++
                }
            }

            console.log("[getProductsByNewest] 返回商品数:", products.length)
            return products

        } catch (e: Throwable) {
            console.error("获取新品异常:", e)
            return UTSArray()
        }
    }
}
