/*
 * Runs one product search for the trimmed keyword and writes everything it finds into the page's
 * reactive refs. It sets the display flags and page one, maps the chosen sort to a sort field and
 * direction, and awaits a page of 20 products. It then looks up shops only on the first page under
 * default sort, and converts both lists into view types with fallback values. The loading flag is
 * cleared on the empty-keyword return and in the finally block, so it cannot stay set after an
 * error.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals
import io.dcloud.uts.utsArrayOf

internal class GenPagesMallConsumerSearchCompanionSetupPerformSearchClosure1x1x1(private val showResults: Ref<Boolean>, private val loading: Ref<Boolean>, private val currentPage: Ref<Number>, private val searchKeyword: Ref<String>, private val activeSort: Ref<String>, private val priceSortAsc: Ref<Boolean>, private val searchShopResults: Ref<UTSArray<ShopResultType>>, private val searchResults: Ref<UTSArray<SearchResultType>>, private val hasMore: Ref<Boolean>) : suspend () -> Unit {
	override suspend fun invoke() {
		showResults.value = true
		loading.value = true
		// Each run starts over from page one, and showResults is already true even if the keyword
		// turns out to be empty.
		currentPage.value = 1
		val keyword = searchKeyword.value.trim()
		// A blank or whitespace-only keyword returns here without touching any earlier results.
		if (keyword == "") {
			loading.value = false
			return
		}
		console.log("Search execution started for keyword:", keyword, " at pages/mall/consumer/search.uvue:479")
		// "price" sorts by price in the priceSortAsc direction, and "default" keeps the default
		// order; any other value, such as "sales", falls back to sales with dir false.
		var sortBy = "sales"
		var dir = false
		if (activeSort.value === "price") {
			sortBy = "price"
			dir = priceSortAsc.value
		} else if (activeSort.value === "default") {
			sortBy = "default"
		}
		try {
			console.log("Calling searchProducts with params:", keyword, currentPage.value, sortBy, dir, " at pages/mall/consumer/search.uvue:491")
			val prodResp = await((getSupabaseService()).searchProducts(keyword, currentPage.value, 20, sortBy, dir))
			console.log("searchProducts response received:", prodResp.data?.length ?: 0, "items", " at pages/mall/consumer/search.uvue:493")
			// This call is not awaited, so the product total is recorded without delaying the rest
			// of the search.
			getSupabaseService().recordSearch(keyword, prodResp.total)
			
			// Only execute shop search on first page and default sorting
			var shopList: UTSArray<ShopResultType> = utsArrayOf()
			if (numberEquals(currentPage.value, 1) && (activeSort.value === "default")) {
				val shopResp = await((getSupabaseService()).searchShops(keyword))
				if ((shopResp.data != null) && (shopResp.data.length > 0)) {
					shopList = shopResp.data.map(fun(s): ShopResultType {
						// Missing shop fields get an empty id or name, a bundled logo path, or a
						// product count of zero.
						return ShopResultType(id = s.id ?: "", name = s.shop_name ?: "", logo = s.shop_logo ?: "/static/shop_logo_default.png", productCount = s.product_count ?: 0)
					}
					)
				}
			}
			searchShopResults.value = shopList
			var prodData = (prodResp.data ?: utsArrayOf())
			
			// Map products
			searchResults.value = prodData.map(fun(p): SearchResultType {
				var tag = ""
				if (p.tags != null) {
					try {
						// tags holds a JSON text, and only the first entry of a non-empty array
						// becomes the tag; a parse or cast failure is swallowed, leaving tag as
						// "".
						val tags = UTSAndroid.consoleDebugError(JSON.parse(p.tags as String), " at pages/mall/consumer/search.uvue:523")
						if (UTSArray.isArray(tags) && ((tags as UTSArray<Any>).length > 0)) {
							tag = tags[0] as String
						}
					}
					catch (e: Throwable) {
					}
				}
				return SearchResultType(id = p.id ?: "", name = p.name ?: "", image = p.main_image_url ?: "/static/default.jpg", price = p.base_price ?: 0, specification = p.specification ?: "标准规格", tag = tag, sales = p.sale_count ?: 0, merchant_id = p.merchant_id ?: "")
			}
			)
			hasMore.value = prodResp.hasmore
		}
		catch (e: Throwable) {
			// On failure, searchResults and hasMore keep whatever values they had before.
			console.error("Search failed detailed error:", e, " at pages/mall/consumer/search.uvue:548")
		}
		finally {
			loading.value = false
		}
	}
}
