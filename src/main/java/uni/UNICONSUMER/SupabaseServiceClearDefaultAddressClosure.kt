/*
 * Sets is_default false and refreshes updated_at on a user's default addresses, returning the raw
 * response, or Unit after a logged exception.
 */
package uni.UNICONSUMER

import io.dcloud.uts.Date
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.console

/**
 * 清除默认地址
 */
class SupabaseServiceClearDefaultAddressClosure(
    private val userId: String
) : suspend () -> Any? {

	override suspend fun invoke(): Any? {
		try {
			val resp = await(supaInstance.from("ml_user_addresses")
				.update(object : UTSJSONObject() {
					var is_default = false
					var updated_at = Date().toISOString()
				})
				.eq("user_id", userId)
				.eq("is_default", true)
				.execute())
			return resp
		} catch (e: Throwable) {
			console.error("清除默认地址异常:", e, " at utils/supabaseService.uts:3309")
		}
		return Unit
	}
}
