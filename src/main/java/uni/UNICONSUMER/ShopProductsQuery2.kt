package uni.UNICONSUMER

import io.dcloud.uts.UTSJSONObject

/**
 * Same options as ShopProductsQuery: count "exact" requests an exact row count.
 */
class ShopProductsQuery2 : UTSJSONObject() {
    var count: String = "exact";
}
