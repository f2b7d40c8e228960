/*
 * UTSJSONObject holding a single count option, preset to "exact".
 */
package uni.UNICONSUMER

import io.dcloud.uts.UTSJSONObject

// ======== 辅助响应类型定义 ========
class SupabaseServiceGetUserCouponCountResponseClosure1x1 internal constructor() : UTSJSONObject() {
    var count: String = "exact"
}
