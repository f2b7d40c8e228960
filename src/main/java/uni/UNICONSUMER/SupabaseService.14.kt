package uni.UNICONSUMER

import io.dcloud.uts.Date
import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.UTSSourceMapPosition
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals
import io.dcloud.uts.wrapUTSPromise

class SupabaseService : IUTSSourceMap {

	/**
	 * Resolves to the viewed products, newest footprint first, at most 50; every failure path
	 * resolves to an empty array instead of rejecting.
	 */
	fun getFootprints(): UTSPromise<UTSArray<Any>> {
		return wrapUTSPromise(suspend w@{
			try {
				val userId = getCurrentUserId()
				// Without a logged-in user there is nothing to query, so an empty list is returned
				// without touching the database.
				if (userId == null) {
					console.log("[getFootprints] 用户未登录")
					return@w UTSArray<Any>()
				}
				
				console.log("[getFootprints] 查询足迹, userId:", userId)
				
				// 1. 获取足迹记录
				val footprintsRes: AkReqResponse = await(
					getSupaInstance().from("ml_user_footprints").select("*").eq("user_id", userId).order("updated_at", OrderOptions(ascending = false)).limit(50).execute()
				)
				
				console.log("[getFootprints] 足迹查询 error:", footprintsRes.error)
				console.log("[getFootprints] 足迹查询 data:", JSON.stringify(footprintsRes.`data`))
				
				if (footprintsRes.error != null) {
					console.error("[getFootprints] 获取足迹失败:", footprintsRes.error)
					return@w UTSArray<Any>()
				}

				// Assumes data is an array when error is null; a different shape throws here and
				// is turned into an empty list by the catch below.
				val footprints = footprintsRes.`data` as UTSArray<Any>
				if (numberEquals(footprints.length, 0)) {
					console.log("[getFootprints] 没有足迹记录")
					return@w UTSArray<Any>()
				}
				
				console.log("[getFootprints] 足迹记录数量:", footprints.length)
				
				// 2. 提取 product_id 列表 (使用 UTSJSONObject 解析)
				val productIds = UTSArray<Any>()
				// Collects distinct non-empty product ids in footprint order, so two footprints
				// for one product produce a single id in the IN filter.
				for (i in 0 until footprints.length.toInt()) {
					val item = footprints[i]
					var pid = ""
					if (item is UTSJSONObject) {
						pid = item.getString("product_id") ?: ""
					} else {
						// Rows that are not UTSJSONObject are round-tripped through JSON so
						// getString can read them the same way.
						val itemObj = JSON.parse(JSON.stringify(item)) as UTSJSONObject
						pid = itemObj.getString("product_id") ?: ""
					}
					if (pid != "" && !productIds.includes(pid)) {
						productIds.push(pid)
					}
				}
				
				if (numberEquals(productIds.length, 0)) {
					return@w UTSArray<Any>()
				}
				
				// 3. 批量查询商品详情 (使用商品View)
				// View栏位：id, name, main_image_url, base_price, market_price, sale_count, merchant_id, shop_name
				val productIdsAny = UTSArray<Any>()
				for (i in 0 until productIds.length.toInt()) {
					productIdsAny.push(productIds[i])
				}
				
				val productsRes: AkReqResponse = await(
					getSupaInstance().from("ml_products_detail_view")
						.select("id, name, main_image_url, base_price, market_price, sale_count, merchant_id, shop_name")
						.`in`("id", productIdsAny)
						.execute()
				)
				
				var products = UTSArray<Any>()
				// If the view query fails, the base table is tried; it has no shop_name, so
				// shopName ends up as "" for every item. If both fail, products stays empty and
				// the result is empty.
				if (productsRes.error != null || productsRes.`data` == null) {
					console.warn("View查询失败，尝试查询基础表")
					val basicRes: AkReqResponse = await(
						getSupaInstance().from("ml_products")
							.select("id, name, main_image_url, base_price, market_price, sale_count, merchant_id")
							.`in`("id", productIdsAny)
							.execute()
					)
					if (basicRes.error == null) {
						products = basicRes.`data` as UTSArray<Any>
					}
				} else {
					products = productsRes.`data` as UTSArray<Any>
				}
				
				// 4. 建立 product_id -> product 的映射 (使用 UTSJSONObject)
				val productMap = Map<String, Any>()
				for (i in 0 until products.length.toInt()) {
					val p = products[i]
					var pid = ""
					if (p is UTSJSONObject) {
						pid = p.getString("id") ?: ""
					} else {
						val pObj = JSON.parse(JSON.stringify(p)) as UTSJSONObject
						pid = pObj.getString("id") ?: ""
					}
					// Rows without an id are not indexed and so can never match a footprint.
					if (pid != "") {
						productMap.set(pid, p)
					}
				}
				
				// 5. 合并数据 (使用View提供的卖场和销量栏位)
				val result = UTSArray<Any>()
				// Iterates footprints, not products, so output keeps the updated_at descending
				// order; footprints whose product was not returned are dropped.
				for (i in 0 until footprints.length.toInt()) {
					val fp = footprints[i]
					var pid = ""
					// Stays 0 when updated_at is missing; otherwise milliseconds since epoch, e.g.
					// "1970-01-01T00:00:01Z" gives 1000.
					var viewTime: Number = 0
					
					if (fp is UTSJSONObject) {
						pid = fp.getString("product_id") ?: ""
						val dateStr = fp.getString("updated_at")
						if (dateStr != null) {
							viewTime = Date(dateStr).getTime()
						}
					} else {
						val fpObj = JSON.parse(JSON.stringify(fp)) as UTSJSONObject
						pid = fpObj.getString("product_id") ?: ""
						val dateStr = fpObj.getString("updated_at")
						if (dateStr != null) {
							viewTime = Date(dateStr).getTime()
						}
					}
					
					val product = productMap.get(pid)
					if (product != null) {
						var pName = ""
						var pImage = ""
						// Missing numeric fields default to 0 and missing text to "", so every
						// result object has all keys.
						var pPrice: Number = 0
						var pOriginalPrice: Number = 0
						var pSales: Number = 0
						var pShopId = ""
						var pShopName = ""
						
						if (product is UTSJSONObject) {
							pName = product.getString("name") ?: ""
							pImage = product.getString("main_image_url") ?: ""
							pPrice = product.getNumber("base_price") ?: 0
							pOriginalPrice = product.getNumber("market_price") ?: 0
							pSales = product.getNumber("sale_count") ?: 0
							pShopId = product.getString("merchant_id") ?: ""
							pShopName = product.getString("shop_name") ?: ""
						} else {
							val pObj = JSON.parse(JSON.stringify(product)) as UTSJSONObject
							pName = pObj.getString("name") ?: ""
							pImage = pObj.getString("main_image_url") ?: ""
							pPrice = pObj.getNumber("base_price") ?: 0
							pOriginalPrice = pObj.getNumber("market_price") ?: 0
							pSales = pObj.getNumber("sale_count") ?: 0
							pShopId = pObj.getString("merchant_id") ?: ""
							pShopName = pObj.getString("shop_name") ?: ""
						}
						
						// 使用 UTSJSONObject 构建结果
						val fpObj = UTSJSONObject(UTSSourceMapPosition("fpObj", "utils/supabaseService.uts", 4571, 27))
						fpObj.set("id", pid)
						fpObj.set("name", pName)
						fpObj.set("price", pPrice)
						fpObj.set("original_price", pOriginalPrice)
						fpObj.set("image", pImage)
						fpObj.set("sales", pSales)
						fpObj.set("shopId", pShopId)
						fpObj.set("shopName", pShopName)
						// merchant_id duplicates shopId, so readers using either key see the same
						// value.
						fpObj.set("merchant_id", pShopId)
						fpObj.set("viewTime", viewTime)
						result.push(fpObj)
					}
				}
				
				return@w result;
			} catch (e: Throwable) {
				console.error("获取足迹异常:", e)
				return@w UTSArray<Any>()
			}
		})
	}

}
