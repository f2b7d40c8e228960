/*
 * Holds one entry's desc and time text as a reactive object. __v_create hands this instance to
 * TrackItemReactiveObject together with the given readonly, shallow and skip flags.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSSourceMapPosition

open class TrackItem : UTSReactiveObject, IUTSSourceMap {
	@JsonNotNull
	open var desc: String;
	@JsonNotNull
	open var time: String;
	
	/**
	 * Both fields are required and have no defaults.
	 */
	constructor(desc: String, time: String) : super() {
		this.desc = desc;
		this.time = time;
	}
	
	override fun `__$getOriginalPosition`(): UTSSourceMapPosition? {
		return UTSSourceMapPosition("TrackItem", "pages/mall/consumer/logistics.uvue", 48, 6);
	}
	
	override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
		return TrackItemReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip);
	}
}
