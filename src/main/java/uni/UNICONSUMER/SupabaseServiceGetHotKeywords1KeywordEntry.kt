/*
 * Holds one keyword with its count, both marked non-null for JSON. The source-map override reports
 * where the type is declared in the UTS source.
 */
package uni.UNICONSUMER

import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject
import io.dcloud.uts.UTSSourceMapPosition

open class SupabaseServiceGetHotKeywords1KeywordEntry : UTSObject, IUTSSourceMap {
	@JsonNotNull
	open var keyword: String
	
	@JsonNotNull
	open var count: Number
	
	constructor(keyword: String, count: Number) : super() {
		this.keyword = keyword
		this.count = count
	}
	
	override fun `__$getOriginalPosition`(): UTSSourceMapPosition {
		return UTSSourceMapPosition("KeywordEntry", "utils/supabaseService.uts", 5240, 18)
	}
}
