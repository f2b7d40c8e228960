package uni.UNICONSUMER

import io.dcloud.uts.UTSJSONObject

/**
 * Options object whose count "exact" requests an exact total row count.
 */
class ShopProductsQuery : UTSJSONObject() {
    var count: String = "exact";
}
