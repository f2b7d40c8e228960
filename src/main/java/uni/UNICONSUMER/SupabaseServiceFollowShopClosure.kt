/*
 * Inserts one row linking the given user to the given shop in the follows table and returns true
 * only when the response carries no error; a thrown exception is logged and gives false.
 */
package uni.UNICONSUMER

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.console

/**
 * 关注店铺
 */
class SupabaseServiceFollowShopClosure(
    private val userId: String,
    private val shopId: String
) : suspend () -> Boolean {
    override suspend fun invoke(): Boolean {
        try {
            val response =  supaInstance
                .from("ml_shop_follows")
                .insert(object : UTSJSONObject() {
                    var user_id: String = userId
                    var shop_id: String = shopId
                }).execute().await();
            
            return response.error == null;
        } catch (e: Throwable) {
            console.error("Follow shop error:", e, " at utils/supabaseService.uts:1189");
            return false;
        }
    }
}
