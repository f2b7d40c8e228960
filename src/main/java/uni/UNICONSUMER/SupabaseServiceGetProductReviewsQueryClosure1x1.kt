/*
 * A JSON object carrying query options, whose count defaults to "exact".
 */
package uni.UNICONSUMER

import io.dcloud.uts.UTSJSONObject

	// 查询参数类型定义
	class SupabaseServiceGetProductReviewsQueryClosure1x1 : UTSJSONObject() {
		var count: String = "exact"
	}
