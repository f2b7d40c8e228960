/*
 * Deletes the ml_shop_follows row matching this shop id and user id when invoked, and resolves
 * true only when the query result carries no error.
 */
package uni.UNICONSUMER

import io.dcloud.uts.await
import io.dcloud.uts.console

internal class SupabaseServiceUnfollowShopClosure(private val shopId: String, private val userId: String) : suspend () -> Boolean {
	override suspend fun invoke(): Boolean {
		try {
			val res = supaInstance.from("ml_shop_follows")
				.eq("shop_id", shopId)
				.eq("user_id", userId)
				.delete()
				.execute().await()
			return res.error == null
		} catch (e: Throwable) {
			// A thrown failure is logged here and falls through to return false.
			console.error("Unfollow shop error:", e, " at utils/supabaseService.uts:1206")
		}
		return false
	}
}
