/*
 * Carries optional select settings: limit, order, count modes, head, columns, single, and a
 * rangeFrom/rangeTo pair. Each setting defaults to null, so callers set only the ones they need.
 */
package uni.UNICONSUMER

import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.UTSObject
import io.dcloud.uts.UTSSourceMapPosition

open class AkSupaSelectOptions(
	open var limit: Number? = null,

	open var order: String? = null,

	open var getcount: String? = null,

	open var count: String? = null,

	open var head: Boolean? = null,

	open var columns: String? = null,

	open var single: Boolean? = null,

	open var rangeFrom: Number? = null,

	open var rangeTo: Number? = null
) : UTSObject(), IUTSSourceMap {
	override fun `__$getOriginalPosition`(): UTSSourceMapPosition? {
		return UTSSourceMapPosition("AkSupaSelectOptions", "components/supadb/aksupa.uts", 16, 13)
	}
}
