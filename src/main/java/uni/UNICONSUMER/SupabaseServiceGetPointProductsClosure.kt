/*
 * Fetches the point products from ml_point_products that have status 1 and stock above 0, in
 * ascending sort_order, and returns the raw rows. An error, null data or an exception all yield an
 * empty array.
 */
package uni.UNICONSUMER

import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts.await
import io.dcloud.uts.console

	// 获取积分商品列表
internal class SupabaseServiceGetPointProductsClosure : suspend () -> UTSArray<Any> {
	override suspend fun invoke(): UTSArray<Any> {
		try {
			val response = await(supaInstance.from("ml_point_products").select("*").eq("status", 1).gt("stock", 0).order("sort_order", OrderOptions(ascending = true)).execute())
			if (response.error != null || response.data == null) {
				return _uA()
			}
			return response.data as UTSArray<Any>
		}
		catch (e: Throwable) {
			console.error("获取积分商品失败:", e, " at utils/supabaseService.uts:6287")
			return _uA()
		}
	}
}
