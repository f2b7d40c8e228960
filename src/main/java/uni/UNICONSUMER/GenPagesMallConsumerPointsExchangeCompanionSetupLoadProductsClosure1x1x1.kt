/*
 * Loads the points page data as a suspend callable. It awaits the user's balance into totalPoints,
 * then maps each fetched element into a PointProduct. The built list replaces products in one
 * assignment, and loading brackets the whole run.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.inc

class GenPagesMallConsumerPointsExchangeCompanionSetupLoadProductsClosure1x1x1(
    private val loading: Ref<Boolean>,
    private val totalPoints: Ref<Number>,
    private val products: Ref<UTSArray<PointProduct>>
) : suspend () -> Unit {
    override suspend fun invoke() {
        loading.value = true

        try {
            // 加载用户积分和商品列表
            val userPoints = supabaseService.getUserPoints().await();
            // The balance is assigned before the product fetch, so a later failure keeps the new
            // balance while products keeps its old value.
            totalPoints.value = userPoints;

            val productList = supabaseService.getPointProducts().await();
            // 转换为PointProduct类型
            val typedProducts = UTSArray<PointProduct>();
            var i: Number = 0;
            while (i < productList.length) {
                val item = productList[i];
                // 非UTSJSONObject的元素经JSON往返转换为UTSJSONObject
                val itemObj: UTSJSONObject = if (item is UTSJSONObject) {
                    item
                } else {
                    // If the round trip gives something other than a UTSJSONObject, the cast
                    // throws and the loop aborts.
                    UTSAndroid.consoleDebugError(JSON.parse(JSON.stringify(item)), " at pages/mall/consumer/points/exchange.uvue:218") as UTSJSONObject
                };
                // Missing id and name become empty strings, product_type becomes coupon,
                // points_required and stock become 0, and status becomes 1. The other fields stay
                // null.
                typedProducts.push(PointProduct(
                    itemObj.getString("id") ?: "",
                    itemObj.getString("name") ?: "",
                    itemObj.getString("description"),
                    itemObj.getString("image_url"),
                    itemObj.getString("product_type") ?: "coupon",
                    itemObj.getNumber("points_required") ?: 0,
                    itemObj.getNumber("original_price"),
                    itemObj.getNumber("stock") ?: 0,
                    itemObj.getNumber("status") ?: 1
                ));
                i++;
            }
            products.value = typedProducts;

        } catch(error: Throwable) {
            // Failures are only logged, with no toast shown.
            console.error("加载商品失败:", error, " at pages/mall/consumer/points/exchange.uvue:246");
        } finally {
            loading.value = false;
        }
    }
}
