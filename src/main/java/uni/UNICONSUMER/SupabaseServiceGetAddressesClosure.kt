/*
 * Loads the signed-in user's shipping addresses and maps each raw row into a UserAddress. The user
 * id comes from the passed service; with no user, a query error, null data or any exception, an
 * empty array is returned. Rows are sorted on is_default first and created_at second, both with
 * OrderOptions(false), and the loop keeps that order.
 */
package uni.UNICONSUMER

import io.dcloud.uts.JSON
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.console

/**
 * 获取用户收货地址列表
 */
class SupabaseServiceGetAddressesClosure(
    private val service: SupabaseService
) : suspend () -> UTSArray<UserAddress> {
    override suspend fun invoke(): UTSArray<UserAddress> {
        val userId = service.getCurrentUserId();
        // This check sits outside the try and returns before any request, so a logged-out user
        // never triggers a query.
        if (userId == null) {
            console.warn("[getAddresses] 用户未登录，无法获取地址", " at utils/supabaseService.uts:2915");
            return UTSArray()
        }
        
        try {
            console.log("[getAddresses] 查询地址, userId:", userId, " at utils/supabaseService.uts:2920");
            val response = supaInstance.from("ml_user_addresses").select("*")
                .eq("user_id", userId)
                .order("is_default", OrderOptions(false))
                .order("created_at", OrderOptions(false))
                .execute().await();
            
            console.log("[getAddresses] response.error:", response.error, " at utils/supabaseService.uts:2930");
            console.log("[getAddresses] response.data:", JSON.stringify(response.data), " at utils/supabaseService.uts:2931");
            
            if (response.error != null) {
                console.error("[getAddresses] 获取地址失败:", response.error, " at utils/supabaseService.uts:2934");
                return UTSArray()
            }
            
            // 将原始记录映射为 UserAddress，兼容新旧两套字段名
            val data = response.data ?: return UTSArray();
            val result = UTSArray<UserAddress>();
            val list = data as UTSArray<Any>;
            // The length is converted to Int only to build the index range, and walking by index
            // keeps the order the query returned.
            for (i in 0 until list.length.toInt()) {
                val item = list[i]
                // Rows that are already UTSJSONObject are used directly, while any other item is
                // turned into one through a JSON stringify and parse round trip followed by a
                // cast.
                val dict: UTSJSONObject = if (item is UTSJSONObject) {
                    item
                } else {
                    UTSAndroid.consoleDebugError(JSON.parse(JSON.stringify(item)), " at utils/supabaseService.uts:2767") as UTSJSONObject
                }
                // Three fields accept two column names each: receiver_name, receiver_phone and
                // address_detail are read first, and recipient_name, phone and detail_address are
                // the fallbacks. When neither name is present the field becomes "", and is_default
                // becomes false. For example, a row with only phone "123" gets phone "123", while
                // a row with both columns keeps the receiver_phone value.
                val addr = UserAddress(
                    id = dict.getString("id") ?: "",
                    user_id = dict.getString("user_id") ?: "",
                    recipient_name = dict.getString("receiver_name") ?: (dict.getString("recipient_name") ?: ""),
                    phone = dict.getString("receiver_phone") ?: (dict.getString("phone") ?: ""),
                    province = dict.getString("province") ?: "",
                    city = dict.getString("city") ?: "",
                    district = dict.getString("district") ?: "",
                    detail_address = dict.getString("address_detail") ?: (dict.getString("detail_address") ?: ""),
                    is_default = dict.getBoolean("is_default") ?: false,
                    label = dict.getString("label") ?: "",
                    created_at = dict.getString("created_at") ?: "",
                    updated_at = dict.getString("updated_at") ?: ""
                )
                result.push(addr)
            }
            
            console.log("[getAddresses] 返回地址数量:", result.length, " at utils/supabaseService.uts:2971");
            return result
            
        } catch (error: Throwable) {
            // Any failure, including a cast that fails part way through mapping, throws away the
            // addresses built so far and returns an empty array.
            console.error("[getAddresses] 获取地址异常:", error, " at utils/supabaseService.uts:2974");
            return UTSArray()
        }
    }
}
