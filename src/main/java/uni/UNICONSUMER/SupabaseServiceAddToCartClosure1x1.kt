/*
 * Cart row update payload holding the new quantity, a nullable merchant id and an updated_at taken
 * at construction.
 */
package uni.UNICONSUMER

import io.dcloud.uts.Date
import io.dcloud.uts.UTSJSONObject

class SupabaseServiceAddToCartClosure1x1(newQty: Number, realMerchantId: String?) : UTSJSONObject() {
    var quantity: Number = newQty
    var merchant_id: String? = realMerchantId
    var updated_at: String = Date().toISOString()
}
