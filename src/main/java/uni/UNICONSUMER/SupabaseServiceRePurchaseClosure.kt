/*
 * Re-adds a past order's lines to the cart through the service's addToCart, awaiting each call
 * before starting the next so lines are added in order. The order and each of its lines are
 * round-tripped through JSON into a UTSJSONObject so that their fields can be read by key.
 */
package uni.UNICONSUMER

import io.dcloud.uts.JSON
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.inc
import io.dcloud.uts.numberEquals

internal class SupabaseServiceRePurchaseClosure(private val order: Any?, private val service: SupabaseService) : suspend () -> Boolean {
    override suspend fun invoke(): Boolean {
        try {
            val orderObj = UTSAndroid.consoleDebugError(JSON.parse(JSON.stringify(order)), " at utils/supabaseService.uts:3747") as UTSJSONObject;
            // Orders may carry their lines under either key
            val itemsRaw = (orderObj["ml_order_items"] ?: orderObj["items"]);
            // A missing line list gives false before anything is added to the cart.
            if (itemsRaw == null) {
                return false;
            }
            val items = itemsRaw as UTSArray<Any?>;
            if (numberEquals(items.length, 0)) {
                return false;
            }
            var i: Number = 0;
            while(i < items.length){
                val item = UTSAndroid.consoleDebugError(JSON.parse(JSON.stringify(items[i])), " at utils/supabaseService.uts:3764") as UTSJSONObject;
                val productId = item.getString("product_id");
                val skuId = item.getString("sku_id");
                // Only a missing quantity falls back to 1; a stored 0 is passed on as 0.
                val quantity: Number = item.getNumber("quantity") ?: 1;
                // Lines without a product_id are skipped silently and still allow a true result.
                if (productId != null) {
                    service.addToCart(productId, quantity, skuId ?: "", "").await()
                }
                i++;
            }
            return true;
        }
        catch (e: Throwable) {
            // Any throw, from a cast or from addToCart, returns false, but lines added before it
            // stay in the cart.
            console.error("rePurchase error", e, " at utils/supabaseService.uts:4079");
            return false;
        }
    }
}
