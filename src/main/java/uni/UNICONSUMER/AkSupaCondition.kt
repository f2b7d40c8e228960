/*
 * Holds one query condition: a field name, an operator, the value to compare and a logic string.
 */
package uni.UNICONSUMER

import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject
import io.dcloud.uts.UTSSourceMapPosition

open class AkSupaCondition : UTSObject, IUTSSourceMap {
	@JsonNotNull
	open var field : String

	@JsonNotNull
	open var op : String

	@JsonNotNull
	open var value : Any

	@JsonNotNull
	open var logic : String

	/**
	 * None of the four fields has a default, so each condition needs all four values given here.
	 */
	constructor(field:String, op:String, value:Any, logic:String) : super() {
		this.field = field
		this.op = op
		this.value = value
		this.logic = logic
	}

	override fun `__$getOriginalPosition`(): UTSSourceMapPosition? {
		return UTSSourceMapPosition("AkSupaCondition", "components/supadb/aksupa.uts", 38, 6)
	}
}
