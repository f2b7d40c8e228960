/*
 * Loads one order for a review screen and fills the page's shared reactive refs from it. The order
 * detail is fetched by id, and a null result shows a toast and stops. Otherwise the result is
 * turned into a JSON object, then mapped into the order header and a list of order items. Per-item
 * review state (ratings, texts, image lists) is then reset to match the item count. Last, the
 * merchant's shop is looked up when the order carries a merchant id, and any thrown error ends in
 * a "load failed" toast.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.inc
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * Reads only orderId; writes order, orderItems, ratings, contents, images and merchant, which the
 * caller owns and renders.
 */
internal class GenPagesMallConsumerReviewCompanionSetupLoadOrderDataClosure1x1x1(private val orderId: Ref<String>, private val order: Ref<OrderType__1?>, private val orderItems: Ref<UTSArray<OrderItemType__2>>, private val ratings: Ref<UTSArray<Number>>, private val contents: Ref<UTSArray<String>>, private val images: Ref<UTSArray<UTSArray<String>>>, private val merchant: Ref<MerchantType__1?>) : suspend () -> Unit {
    override suspend fun invoke() {
        try {
            console.log("[loadOrderData] 开始加载订单数据, orderId:", orderId.value, " at pages/mall/consumer/review.uvue:200");
            // 使用 SupabaseService 获取订单详情
            val orderDetailRaw = supabaseService.getOrderDetail(orderId.value).await();
            console.log("[loadOrderData] orderDetailRaw:", JSON.stringify(orderDetailRaw), " at pages/mall/consumer/review.uvue:204");
            
            // orderDetailRaw 直接就是订单对象（不需要检查 success）
            if (orderDetailRaw == null) {
                console.error("加载订单失败: 未找到订单", " at pages/mall/consumer/review.uvue:207");
                showToast(ShowToastOptions(title = "订单不存在", icon = "none"));
                return;
            }
            // SupabaseService 返回 unknown 类型，需要通过 JSON 转换为 JSONObject
            val orderDetailJsonStr = JSON.stringify(orderDetailRaw);
            val orderDetail = UTSAndroid.consoleDebugError(JSON.parse(orderDetailJsonStr), " at pages/mall/consumer/review.uvue:213") as UTSJSONObject;
            
            // 当前订单
            order.value = OrderType__1(id = orderDetail.getString("id") ?: "", order_no = orderDetail.getString("order_no") ?: "", created_at = orderDetail.getString("created_at") ?: "", merchant_id = orderDetail.getString("merchant_id") ?: "");
            
            // 商品列表
            val itemsRaw = orderDetail.get("ml_order_items");
            console.log("[loadOrderData] itemsRaw:", JSON.stringify(itemsRaw), " at pages/mall/consumer/review.uvue:225");
            // When items are absent, orderItems keeps its previous value and the review arrays
            // below are sized from that old list.
            if (itemsRaw != null) {
                val itemsList = itemsRaw as UTSArray<*>;
                val processedItems = UTSArray<OrderItemType__2>();
                var i: Number = 0;
                while (i < itemsList.length) {
                    val itemStr = JSON.stringify(itemsList[i]);
                    val item = UTSAndroid.consoleDebugError(JSON.parse(itemStr), " at pages/mall/consumer/review.uvue:233") as UTSJSONObject;
                    // 读取 sku_specifications
                    val skuSpec = item.get("sku_specifications");
                    // Image falls back from product_image to image_url to a default path; missing
                    // price becomes 0 and quantity 1, while sku_specifications is kept as raw.
                    processedItems.push(OrderItemType__2(id = item.getString("id") ?: "", order_id = item.getString("order_id") ?: "", product_id = item.getString("product_id") ?: "", product_name = item.getString("product_name") ?: "", product_image = item.getString("product_image") ?: (item.getString("image_url") ?: "/static/default-product.png"), sku_specifications = skuSpec, price = item.getNumber("price") ?: 0, quantity = item.getNumber("quantity") ?: 1));
                    i++;
                }
                orderItems.value = processedItems;
                console.log("[loadOrderData] processedItems count:", processedItems.length, " at pages/mall/consumer/review.uvue:248");
            }
            
            // 初始化评论数据
            val count = orderItems.value.length;
            val newRatings = UTSArray<Number>();
            val newContents = UTSArray<String>();
            val newImages = UTSArray<UTSArray<String>>();
            var i: Number = 0;
            while (i < count) {
                newRatings.push(5);
                newContents.push("");
                newImages.push(UTSArray());
                i++;
            }
            ratings.value = newRatings;
            contents.value = newContents;
            images.value = newImages;
            
            // 商家信息
            val orderObj = order.value!!;
            val merchantId = orderObj.merchant_id;
            if (merchantId != "") {
                val shopInfo = supabaseService.getShopByMerchantId(merchantId).await();
                // A null shop leaves merchant unchanged; a missing rating_avg defaults to 5.
                if (shopInfo != null) {
                    merchant.value = MerchantType__1(id = shopInfo.id, shop_name = shopInfo.shop_name, rating = shopInfo.rating_avg ?: 5);
                }
            }
        } catch (e: Throwable) {
            // Refs assigned before a failing step stay assigned; only the toast signals the
            // failure.
            console.error("加载订单数据异常:", e, " at pages/mall/consumer/review.uvue:282");
            showToast(ShowToastOptions(title = "加载失败", icon = "none"));
        }
    }
}
