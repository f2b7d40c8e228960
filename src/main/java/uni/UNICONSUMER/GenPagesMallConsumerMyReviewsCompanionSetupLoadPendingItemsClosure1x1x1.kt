/*
 * Builds the list of products still awaiting review by fetching orders and turning each order's
 * ml_order_items entries into one PendingItem per item. The loading flag is set before the fetch
 * and cleared in finally, so it drops whether the load succeeds or throws. On any exception the
 * error is logged and pendingItems keeps its previous value, because the assignment happens only
 * after the whole loop finishes.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uA
import io.dcloud.uts.await
import io.dcloud.uts.console

internal class GenPagesMallConsumerMyReviewsCompanionSetupLoadPendingItemsClosure1x1x1(
   val loading: Ref<Boolean>,
   val pendingItems: Ref<UTSArray<PendingItem>>
) : suspend () -> Unit {
   override suspend fun invoke(): Unit {
      loading.value = true;
      try {
         val orders: UTSArray<Any> = await(supabaseService.getOrders(4));
         val pending: UTSArray<PendingItem> = _uA<PendingItem>();
         for(order in orders){
            // 非 UTSJSONObject 时经 JSON 往返转换
            val orderObj: UTSJSONObject = if (order is UTSJSONObject) order else UTSAndroid.consoleDebugError(JSON.parse(JSON.stringify(order)), " at pages/mall/consumer/my-reviews.uvue:232") as UTSJSONObject;
            // A missing id becomes an empty string rather than skipping the order.
            val orderId: String = orderObj.getString("id") ?: "";
            // 解析 items 字段
            val itemsRaw = orderObj["ml_order_items"];
            // Orders whose ml_order_items is absent or not an array add nothing to the list.
            if (itemsRaw != null && UTSArray.isArray(itemsRaw)) {
               val items: UTSArray<Any> = itemsRaw as UTSArray<Any>;
               for(item in items){
                  val itemObj: UTSJSONObject = if (item is UTSJSONObject) item else UTSAndroid.consoleDebugError(JSON.parse(JSON.stringify(item)), " at pages/mall/consumer/my-reviews.uvue:246") as UTSJSONObject;
                  val productId: String = itemObj.getString("product_id") ?: "";
                  val productName: String = itemObj.getString("product_name") ?: "";
                  val productImage: String = itemObj.getString("image_url") ?: "";
                  // The timestamp comes from the order, not the item, so every item of one order
                  // shares the same createdAt.
                  val createdAt: String = orderObj.getString("created_at") ?: "";
                  pending.push(PendingItem(orderId, productId, productName, productImage, createdAt));
               }
            }
         }
         // The whole array is swapped in at once, so observers see either the old list or the
         // complete new one, never a partly filled list.
         pendingItems.value = pending;
      }
      catch (e: Throwable) {
         console.error("加载待评价商品失败:", e, " at pages/mall/consumer/my-reviews.uvue:262");
      }
      finally {
         loading.value = false;
      }
   }
}
