/*
 * Returns the current user's shop-follow rows, newest first, each carrying its joined ml_shops
 * record. The raw rows are handed back unparsed, and errors yield an empty array.
 */
package uni.UNICONSUMER

import io.dcloud.uts.UTSArray
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.utsArrayOf

internal class SupabaseServiceGetFollowedShopsClosure(
	private val userId: String
) : suspend () -> UTSArray<Any> {
	override suspend fun invoke(): UTSArray<Any> {
		try {
			val res = await(supaInstance.from("ml_shop_follows")
				.select("*, ml_shops(*)")
				.eq("user_id", userId)
				.order("created_at", OrderOptions(ascending = false))
				.execute())
			if (res.error != null) {
				console.error("getFollowedShops error:", res.error, " at utils/supabaseService.uts:1223")
				return utsArrayOf<Any>()
			}
			// If data is null, this non-null cast throws; the catch then returns an empty array.
			return res.data as UTSArray<Any>
		}
		catch (e: Throwable) {
			console.error("getFollowedShops exception:", e, " at utils/supabaseService.uts:1229")
			return utsArrayOf<Any>()
		}
	}
}
