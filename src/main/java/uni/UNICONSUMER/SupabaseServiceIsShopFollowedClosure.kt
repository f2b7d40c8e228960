/*
 * Reports whether a user follows a shop by querying ml_shop_follows for rows that match both
 * shopId and userId. The decision rests on the query's reported total, not on the returned rows.
 */
package uni.UNICONSUMER

import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console

internal class SupabaseServiceIsShopFollowedClosure(
    private val shopId: String,
    private val userId: String
) : suspend () -> Boolean {
    override suspend fun invoke(): Boolean {
        try {
            val res = await(supaInstance.from("ml_shop_follows")
                            .select("id", SupabaseServiceIsShopFollowedRes())
                            .eq("shop_id", shopId)
                            .eq("user_id", userId)
                            .limit(1)
                            .`execute`())
            
            val count = res.total
            // A missing total counts as not followed; exceptions also return false.
            return if (count != null) count > 0 else false
        } catch (e: Throwable) {
            console.error("Check follow error:", e, " at utils/supabaseService.uts:1171")
            return false
        }
    }
}
