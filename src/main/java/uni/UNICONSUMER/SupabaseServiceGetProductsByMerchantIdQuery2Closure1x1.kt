/*
 * Options object whose count field requests an exact row count.
 */
package uni.UNICONSUMER

import io.dcloud.uts.UTSJSONObject

class SupabaseServiceGetProductsByMerchantIdQuery2Closure1x1 internal constructor() : UTSJSONObject() {
	var count: String = "exact"
}
