/*
 * Insert row for a favorite: it targets the product id with target_type "1" and stamps the
 * creation time.
 */
package uni.UNICONSUMER

import io.dcloud.uts.Date
import io.dcloud.uts.UTSJSONObject

class SupabaseServiceToggleFavoriteResponseClosure1x1 internal constructor(userId: String?, productId: String) : UTSJSONObject() {
    var user_id: String? = userId
    var target_id: String = productId
    var target_type: String = "1"
    var created_at: String = Date().toISOString()
}
