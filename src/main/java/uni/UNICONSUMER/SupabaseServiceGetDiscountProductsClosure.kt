package uni.UNICONSUMER

import io.dcloud.uts.UTSArray
import io.dcloud.uts.utsArrayOf

/**
 * Always returns an empty list and never queries.
 */
internal class SupabaseServiceGetDiscountProductsClosure : suspend () -> UTSArray<Product> {
	override suspend fun invoke(): UTSArray<Product> {
		return utsArrayOf<Product>()
	}
}
