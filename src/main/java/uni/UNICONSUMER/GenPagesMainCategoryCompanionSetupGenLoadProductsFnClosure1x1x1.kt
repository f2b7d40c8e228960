/*
 * Captures a paginated product response's item count, total and hasmore flag, plus the current
 * page value, as a JSON object, reading each value once at construction.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject

class GenPagesMainCategoryCompanionSetupGenLoadProductsFnClosure1x1x1 internal constructor(response: PaginatedResponse<Product>, currentPage: Ref<Number>) : UTSJSONObject() {
    var dataCount: Number = response.data.length
    var total: Number = response.total
    var hasmore: Boolean = response.hasmore
    var page: Number = currentPage.value
}
