/*
 * Looks up one shop for a merchant, first by the merchant_id column of ml_shops and, if that
 * yields nothing, by the row id using the same value. The first row found is handed to the
 * service's parseShopFromRaw and returned. Query errors, an empty result and thrown exceptions all
 * end in null, so a caller cannot tell "no shop" from "lookup failed".
 */
package uni.UNICONSUMER

import io.dcloud.uts.UTSArray
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console

internal class SupabaseServiceGetShopByMerchantIdClosure(
    private val merchantId: String,
    private val service: SupabaseService
) : suspend () -> Shop? {
    override suspend fun invoke(): Shop? {
        try {
            // 使用 merchant_id 字段而不是 id 来查询
            console.log("[getShopByMerchantId] 开始获取店铺信息，merchantId:", merchantId, " at utils/supabaseService.uts:1237")
            // limit(1) with no ordering means that if several rows share a merchant_id, the server
            // decides which one comes back.
            val response = await(supaInstance.from("ml_shops")
                .select("*")
                .eq("merchant_id", merchantId)
                .limit(1)
                .`execute`())
            
            val data = response.data
            // An error on this first query is not returned; control falls through to the id lookup
            // below.
            if (response.error == null && data != null) {
                // The cast assumes the data is an array; any other shape throws and is caught,
                // giving null.
                val shopDataArray = data as UTSArray<Any>
                
                if (shopDataArray.length > 0) {
                    // 店铺信息是直接的数组格式
                    val shopData = shopDataArray[0]
                    
                    val shop = service.parseShopFromRaw(shopData)
                    
                    console.log("[getShopByMerchantId] 通过 merchant_id 找到店铺:", shop.shop_name, " at utils/supabaseService.uts:1249")
                    return shop
                }
            }
            
            // 如果通过 merchant_id 找不到，尝试通过 id 查询
            console.log("getShopByMerchantId: merchant_id not found, trying id...", merchantId, " at utils/supabaseService.uts:1254")
            // The same merchantId string is matched against the id column, so a caller that passes
            // a shop id still gets that shop.
            val fallbackResponse = await(supaInstance.from("ml_shops")
                .select("*")
                .eq("id", merchantId)
                .limit(1)
                .`execute`())

            val fallbackData = fallbackResponse.data
            if (fallbackResponse.error == null && fallbackData != null) {
                val shopDataArray = fallbackData as UTSArray<Any>
                 if (shopDataArray.length > 0) {
                     console.log("Found shop by ID instead of MerchantID", " at utils/supabaseService.uts:1263")
                     val shopData = shopDataArray[0]
                     return service.parseShopFromRaw(shopData)
                 }
            }

            // Only the fallback query's error is logged; an error from the first query leaves no
            // trace.
            if (fallbackResponse.error != null) {
                console.error("获取店铺信息失败:", fallbackResponse.error, " at utils/supabaseService.uts:1270")
            }
            return null
        } catch (error: Throwable) {
            console.error("获取店铺信息异常:", error, " at utils/supabaseService.uts:1274")
            return null
        }
    }
}
