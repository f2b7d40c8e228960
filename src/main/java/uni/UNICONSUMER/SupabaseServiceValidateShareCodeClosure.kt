/*
 * Looks up a share code among ml_share_records rows with status 0. It returns a JSON object whose
 * valid flag and share_record field describe the first match.
 */
package uni.UNICONSUMER

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSSourceMapPosition
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console

internal class SupabaseServiceValidateShareCodeClosure(private val shareCode: String) : suspend () -> UTSJSONObject {
	override suspend fun invoke(): UTSJSONObject {
		// Defaults are set before the query, so errors, exceptions and empty results all return
		// valid false with a null share_record.
		val result = UTSJSONObject(UTSSourceMapPosition("result", "utils/supabaseService.uts", 6819, 15));
		result.set("valid", false);
		result.set("share_record", null);
		
		try {
			val res = supaInstance.from("ml_share_records")
				.select("*")
				.eq("share_code", shareCode)
				.eq("status", 0)
				.limit(1)
				.execute().await()
			
			// Data that is not an array, or an empty array, keeps the defaults. Otherwise the
			// single row allowed by limit(1) is returned.
			if (res.error == null && res.data != null && UTSArray.isArray(res.data)) {
				val data = res.data as UTSArray<Any>
				if (data.length > 0) {
					result.set("valid", true);
					result.set("share_record", data[0]);
				}
			}
		} catch (e: Throwable) {
			console.error("验证分享码失败:", e, " at utils/supabaseService.uts:7438")
		}
		return result
	}
}
