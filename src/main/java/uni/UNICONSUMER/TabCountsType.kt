/*
 * Holds a single processing count as a reactive object. __v_create wraps this instance in
 * TabCountsTypeReactiveObject, passing on the requested readonly, shallow and skip flags.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSSourceMapPosition

open class TabCountsType : UTSReactiveObject, IUTSSourceMap {
	@JsonNotNull
	open var processing: Number;
	
	constructor(processing: Number) : super() {
		this.processing = processing;
	}
	
	override fun `__$getOriginalPosition`(): UTSSourceMapPosition? {
		return UTSSourceMapPosition("TabCountsType", "pages/mall/consumer/refund.uvue", 146, 6);
	}
	
	/**
	 * Each call builds a new wrapper around this same instance.
	 */
	override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
		return TabCountsTypeReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip);
	}
}
