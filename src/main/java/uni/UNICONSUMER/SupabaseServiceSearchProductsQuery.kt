/*
 * Select options for the product search, setting count to "exact".
 */
package uni.UNICONSUMER

import io.dcloud.uts.UTSJSONObject

class SupabaseServiceSearchProductsQuery internal constructor() : UTSJSONObject() {
    var count: String = "exact"
}
