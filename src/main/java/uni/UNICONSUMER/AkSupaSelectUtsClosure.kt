package uni.UNICONSUMER

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise

/**
 * 使用 UTS 格式查询数据
 * @param filter 过滤条件
 * @param table 表名
 * @param options 查询选项
 */
internal class AkSupaSelectUtsClosure(
	private val filter: UTSJSONObject,
	private val supa: AkSupa,
	private val table: String,
	private val options: AkSupaSelectOptions,
) : suspend () -> UTSPromise<AkReqResponse<Any>> {

	/**
	 * Turns the filter object into a query string and passes it with the table and options to
	 * select.
	 */
	override suspend fun invoke(): UTSPromise<AkReqResponse<Any>> {
		val filterStr = buildSupabaseFilterQuery(filter)
		return supa.select(table, filterStr, options)
	}
}
