/*
 * Describes one timeline step with a numeric status, title, time text, description, and active and
 * completed flags. It extends plain UTSObject, not a reactive object, so it has no __v_create
 * wrapper.
 */
package uni.UNICONSUMER

import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject
import io.dcloud.uts.UTSSourceMapPosition

open class TimelineStepType : UTSObject, IUTSSourceMap {
	@JsonNotNull
	open var status: Number;
	@JsonNotNull
	open var title: String;
	@JsonNotNull
	open var time: String;
	@JsonNotNull
	open var active: Boolean;
	@JsonNotNull
	open var completed: Boolean;
	@JsonNotNull
	open var desc: String;
	
	/**
	 * active and completed default to false. Because desc follows them without a default, a
	 * positional call must still pass both flags or name desc.
	 */
	constructor(status: Number, title: String, time: String, active: Boolean = false, completed: Boolean = false, desc: String) : super() {
		this.status = status;
		this.title = title;
		this.time = time;
		this.active = active;
		this.completed = completed;
		this.desc = desc;
	}
	
	override fun `__$getOriginalPosition`(): UTSSourceMapPosition? {
		return UTSSourceMapPosition("TimelineStepType", "pages/mall/consumer/refund.uvue", 346, 6);
	}
}
