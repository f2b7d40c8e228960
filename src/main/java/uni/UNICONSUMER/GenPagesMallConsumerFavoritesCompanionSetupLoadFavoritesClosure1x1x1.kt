/*
 * Loads the user's favorites and flattens each record into a FavoriteType row, raising isLoading
 * for the duration. Each response item is read as a JSON object, with non-objects converted by a
 * stringify/parse round trip. Its nested ml_products object supplies the id, name, price, image
 * and merchant, and defaults fill any missing field. The built list replaces favorites in a single
 * assignment. On failure the error is only logged and favorites keeps its previous contents, while
 * the finally block resets isLoading.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uA
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console

internal class GenPagesMallConsumerFavoritesCompanionSetupLoadFavoritesClosure1x1x1(
    private val isLoading: Ref<Boolean>,
    private val favorites: Ref<UTSArray<FavoriteType>>
) : suspend () -> Unit {
    override suspend fun invoke() {
        // This is set before the await so the loading state covers the whole fetch and mapping.
        isLoading.value = true
        try {
            val response = await(getSupabaseService().getFavorites())
            console.log("收藏数据加载完成，数量:", response.length, " at pages/mall/consumer/favorites.uvue:92")
            val productList: UTSArray<FavoriteType> = _uA()
            for (item in response) {
                var product: Any? = null
                var itemObj: UTSJSONObject? = null
                if (item is UTSJSONObject) {
                    itemObj = item
                    product = itemObj["ml_products"]
                } else {
                    // The cast throws if the round-tripped value is not an object, which aborts
                    // the whole load through the outer catch.
                    itemObj = UTSAndroid.consoleDebugError(JSON.parse(JSON.stringify(item)), " at pages/mall/consumer/favorites.uvue:104") as UTSJSONObject
                    product = itemObj["ml_products"]
                }
                var productId = ""
                var productName = "未知商品"
                var price: Number = 0
                // This default path also serves as the marker checked below to decide whether
                // image_urls should be consulted.
                var image = "/static/default-product.png"
                var merchantId = ""
                if (product != null) {
                    val productObj: UTSJSONObject = if (product is UTSJSONObject) {
                        product
                    } else {
                        UTSAndroid.consoleDebugError(JSON.parse(JSON.stringify(product)), " at pages/mall/consumer/favorites.uvue:119") as UTSJSONObject
                    }
                    productId = productObj.getString("id") ?: ""
                    productName = productObj.getString("name") ?: "未知商品"
                    // The price is 0 when base_price is absent.
                    price = productObj.getNumber("base_price") ?: 0
                    // 优先从 main_image_url 获取图片
                    image = productObj.getString("main_image_url") ?: image
                    merchantId = productObj.getString("merchant_id") ?: ""
                    // main_image_url 缺失时，尝试从 image_urls 中获取第一张
                    if (image == "/static/default-product.png") {
                        // image_urls holds a JSON-encoded array, and only its first element is
                        // used. For example, '["a.png","b.png"]' yields "a.png". Parse errors and
                        // a non-string first element both land in the inner catch, leaving the
                        // default image.
                        val imageUrlsStr = productObj.getString("image_urls")
                        if (imageUrlsStr != null) {
                            try {
                                val parsed = UTSAndroid.consoleDebugError(JSON.parse(imageUrlsStr), " at pages/mall/consumer/favorites.uvue:132")
                                if (UTSArray.isArray(parsed)) {
	                                val urls = parsed as UTSArray<*>
	                                if (urls.length > 0) {
	                                	image = urls[0] as String
	                                }
                                }
                            } catch (e: Throwable) {
                                // 忽略解析错误
                            }
                        }
                    }
                } else if (itemObj != null) {
                    // Without a joined product only target_id is kept, so the row shows the
                    // unknown-product name, price 0 and the default image.
                    productId = itemObj.getString("target_id") ?: ""
                }
                // Every row starts unselected.
                productList.push(FavoriteType(
                    id = productId,
                    name = productName,
                    price = price,
                    main_image_url = image,
                    merchant_id = merchantId,
                    selected = false
                ))
            }
            favorites.value = productList
            console.log("收藏列表更新完成，数量:", favorites.value.length, " at pages/mall/consumer/favorites.uvue:156")
        }
        catch (e: Throwable) {
            console.error("加载收藏失败", e, " at pages/mall/consumer/favorites.uvue:158")
        }
        finally{
            isLoading.value = false
        }
    }
}
