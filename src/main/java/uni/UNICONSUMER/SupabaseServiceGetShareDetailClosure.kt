/*
 * Loads one share record and the secondary purchases linked to it, using two sequential queries.
 * The result starts with a null share_record and an empty purchase list. Each query replaces only
 * its own entry, and only when it returns no error and non-null data, so one can succeed while the
 * other keeps its default. A thrown exception skips any remaining query and returns whatever was
 * set so far.
 */
package uni.UNICONSUMER

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSSourceMapPosition
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console

/**
 * 获取分享详情（包含关联的购买记录）
 * @param shareId 分享ID
 * @returns 分享详情数据
 */
internal class SupabaseServiceGetShareDetailClosure(
	private val shareId: String
) : suspend () -> UTSJSONObject {

	override suspend fun invoke(): UTSJSONObject {
		var result = UTSJSONObject(UTSSourceMapPosition("result", "utils/supabaseService.uts", 6872, 15));
		result.set("share_record", null);
		result.set("secondary_purchases", UTSArray<Any>());
		
		try {
			// 获取分享记录
			var query1 = supaInstance.from("ml_share_records").select(
				"*"
			).eq("id", shareId).limit(1);
			
			var res = await(query1.execute())
			if (res.error == null && res.data != null && UTSArray.isArray(res.data)) {
				var arr = res.data as UTSArray<Any>
				// Only the first row is kept; an empty array leaves share_record null.
				if (arr.length > 0) {
					result.set("share_record", arr[0]);
				}
			}
			
			// 获取关联的购买记录
			var query2 = supaInstance.from("ml_secondary_purchases").select(
				"*"
			).eq("share_record_id", shareId).order("created_at", OrderOptions(false));
			
			var res2 = await(query2.execute())
			if (res2.error == null && res2.data != null) {
				// The response data is stored as it arrives, without checking that it is an array.
				result.set("secondary_purchases", res2.data);
			}
		} catch (e: Throwable) {
			console.error("获取分享详情失败:", e, " at utils/supabaseService.uts:7507");
		}
		
		return result;
	}
}
