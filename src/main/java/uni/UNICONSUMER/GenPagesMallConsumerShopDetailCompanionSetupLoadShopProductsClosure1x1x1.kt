/*
 * Loads one page of a merchant's products into a shared reactive list. The isLoading flag stops
 * calls from overlapping. Page 1 records the merchant id and replaces the list, while later pages
 * append only items whose id is not already present. Each raw row becomes a ProductType with a
 * non-empty image list. Every exit path clears isLoading and stops the pull-down refresh
 * indicator.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.extapi.stopPullDownRefresh
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uniapp.vue.toTypedArray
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
import io.dcloud.uts.toString_number_nullable
import io.dcloud.uts.utsArrayOf

internal class GenPagesMallConsumerShopDetailCompanionSetupLoadShopProductsClosure1x1x1(
	private val isLoading: Ref<Boolean>,
	private val currentPage: Ref<Number>,
	private val currentMerchantId: Ref<String>,
	private val id: String,
	private val pageSize: Ref<Number>,
	private val products: Ref<UTSArray<ProductType>>,
	private val hasMore: Ref<Boolean>
) : suspend () -> Unit {
	override suspend fun invoke() {
		// A call made while a load is running returns at once and changes no state.
		if (isLoading.value == true) {
			return
		}
		isLoading.value = true
		// 确保合并所用商家ID已刷新
		if (numberEquals(currentPage.value, 1)) {
			currentMerchantId.value = id
		}
		console.log("shop-detail loadShopProducts for: " + id + " page: " + currentPage.value.toString(10), " at pages/mall/consumer/shop-detail.uvue:201")
		var res: PaginatedResponse<Product>
		try {
			res = await(supabaseService.getProductsByMerchantId(id, currentPage.value, pageSize.value))
		} catch (e: Throwable) {
			// 请求失败时记录错误并结束加载
			console.error("getProductsByMerchantId missing or error", e, " at pages/mall/consumer/shop-detail.uvue:208")
			// currentPage is not advanced on failure, so the next call asks for the same page
			// again.
			isLoading.value = false
			stopPullDownRefresh()
			return
		}
		console.log("shop-detail getProductsByMerchantId result count: " + res.data?.length.toString_number_nullable(10), " at pages/mall/consumer/shop-detail.uvue:214")
		val rawList = res.data
		// Missing or empty data is treated as the end of the list: hasMore becomes false and the
		// page counter stays where it is.
		if (rawList != null && UTSArray.isArray(rawList) && rawList.length > 0) {
			val newItems = utsArrayOf<ProductType>()
			// 过滤重复
			val existingIds = products.value.map(fun(p): String {
				return p.id
			}
			)
			val list = rawList.map(fun(item): ProductType {
				var images = utsArrayOf<String>()
				// 处理图片字段(可能是字符串数组或JSON字符串)
				val itemObj = UTSAndroid.consoleDebugError(JSON.parse(JSON.stringify(item)), " at pages/mall/consumer/shop-detail.uvue:227") as UTSJSONObject
				val mainImageUrl = itemObj.getString("main_image_url")
				if (mainImageUrl != null && mainImageUrl != "") {
					images.push(mainImageUrl)
				}
				val imageUrls = itemObj["image_urls"]
				if (imageUrls != null) {
					try {
						if (UTSArray.isArray(imageUrls)) {
							val urls = imageUrls as UTSArray<String>
							// An array of image_urls is used only when there is no main image, so
							// a main image plus ["a","b"] still yields just [main].
							if (urls.length > 0 && numberEquals(images.length, 0)) {
								images.push(*urls.toTypedArray())
							}
						} else if (UTSAndroid.`typeof`(imageUrls) === "string") {
							val urlsStr = imageUrls as String
							// A string starting with "[" is parsed as a JSON array. Any other
							// string is one URL and is added unless already present, so main "x"
							// with image_urls "x" gives ["x"].
							if (urlsStr.startsWith("[")) {
								val parsed = UTSAndroid.consoleDebugError(JSON.parse(urlsStr), " at pages/mall/consumer/shop-detail.uvue:247")
								if (UTSArray.isArray(parsed)) {
									val parsedUrls = parsed as UTSArray<String>
									if (numberEquals(images.length, 0)) {
										images.push(*parsedUrls.toTypedArray())
									}
								}
							} else {
								// 单个URL字符串
								// 避免重复
								if (images.indexOf(urlsStr) === -1) {
									images.push(urlsStr)
								}
							}
						}
					} catch (e: Throwable) {
						// After a parse error, whatever images were already collected are kept,
						// and the default image below still applies if none were.
						console.error("解析图片数组失败:", e, " at pages/mall/consumer/shop-detail.uvue:257")
					}
				}
				// 如果还是空，给个默认图
				if (numberEquals(images.length, 0)) {
					images.push("/static/default-product.png")
				}
				// Missing fields fall back to empty strings or 0. price comes from base_price,
				// original_price from market_price, and status is always 1.
				return ProductType(id = itemObj.getString("id") ?: "", merchant_id = itemObj.getString("merchant_id") ?: "", category_id = itemObj.getString("category_id") ?: "", name = itemObj.getString("name") ?: "未知商品", description = itemObj.getString("description") ?: "", images = images, price = itemObj.getNumber("base_price") ?: 0, original_price = itemObj.getNumber("market_price") ?: 0, stock = itemObj.getNumber("total_stock") ?: 0, sales = itemObj.getNumber("sale_count") ?: 0, status = 1, created_at = itemObj.getString("created_at") ?: "")
			})
			// 如果是第一页，覆盖列表；否则追加
			if (numberEquals(currentPage.value, 1)) {
				products.value = list
			} else {
				var i: Number = 0
				while (i < list.length) {
					if (existingIds.indexOf(list[i].id) === -1) {
						newItems.push(list[i])
					}
					i++
				}
				if (newItems.length > 0) {
					products.value.push(*newItems.toTypedArray())
				}
			}
			// The page counter advances even when every item on the page was a duplicate. hasMore
			// stays true only for a full page: with pageSize 10, 7 items give false.
			currentPage.value++
			hasMore.value = list.length >= pageSize.value
		} else {
			hasMore.value = false
		}
		isLoading.value = false
		stopPullDownRefresh()
	}
}
