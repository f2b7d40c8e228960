/*
 * Holds a single count option, preset to "exact", in a JSON object.
 */
package uni.UNICONSUMER

import io.dcloud.uts.UTSJSONObject

class SupabaseServiceGetProductsByShopIdQueryClosure1x1 : UTSJSONObject() {
    var count: String = "exact";
}
