/*
 * Builds a promotion settings object for one merchant by first filling six default values and then
 * overwriting them from the first matching row of ml_merchant_promotion_config. Because the
 * defaults are set before the query, every exit path returns the same six keys. A query error, an
 * empty result, a non-object row or a thrown exception all leave the defaults in place.
 */
package uni.UNICONSUMER

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSSourceMapPosition
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console

// Reads the merchant's promotion settings, falling back to defaults
class SupabaseServiceGetMerchantPromotionConfigClosure(private val merchantId: String) : suspend () -> UTSJSONObject {
    override suspend fun invoke(): UTSJSONObject {
        // Defaults are promotion off, sharing and distribution off, 4 required, reward type
        // product_price and fixed reward 0.
        val result = UTSJSONObject(UTSSourceMapPosition("result", "utils/supabaseService.uts", 6630, 15))
        result["promotion_enabled"] = false
        result["share_free_enabled"] = false
        result["distribution_enabled"] = false
        result["required_count"] = 4
        result["reward_type"] = "product_price"
        result["fixed_reward_amount"] = 0
        try {
            val res = await(
                getSupaInstance().from("ml_merchant_promotion_config")
                    .select("*")
                    .eq("merchant_id", merchantId)
                    .limit(1)
                    .execute()
            )
            // The isArray check keeps the cast below from failing on a non-array body.
            if (res.error == null && res.data != null && UTSArray.isArray(res.data)) {
                val arr = res.data as UTSArray<Any>
                if (arr.length > 0) {
                    val item = arr[0]
                    val itemAny: Any = item
                    // A first row that is not a UTSJSONObject skips all overrides and returns the
                    // defaults.
                    if (itemAny is UTSJSONObject) {
                        // Each key falls back on its own: a row whose required_count getter yields
                        // null still gets 4, while the other keys keep their stored values.
                        result["promotion_enabled"] = itemAny.getBoolean("promotion_enabled") ?: false
                        result["share_free_enabled"] = itemAny.getBoolean("share_free_enabled") ?: false
                        result["distribution_enabled"] = itemAny.getBoolean("distribution_enabled") ?: false
                        result["required_count"] = itemAny.getNumber("required_count") ?: 4
                        result["reward_type"] = itemAny.getString("reward_type") ?: "product_price"
                        result["fixed_reward_amount"] = itemAny.getNumber("fixed_reward_amount") ?: 0
                    }
                    return result
                }
            }
            return result
        } catch (e: Throwable) {
            console.error("获取商家推销配置失败:", e, " at utils/supabaseService.uts:7240")
            return result
        }
    }
}
