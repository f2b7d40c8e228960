/*
 * Wraps a TabCountsType so that access to processing goes through reactive helpers. Reads call
 * _tRG on the wrapped raw object. Writes store the value on the raw object and then pass the old
 * and new values to _tRS.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

class TabCountsTypeReactiveObject : TabCountsType, IUTSReactive<TabCountsType> {
	override var __v_raw: TabCountsType;
	override var __v_isReadonly: Boolean;
	override var __v_isShallow: Boolean;
	override var __v_skip: Boolean;
	
	constructor(__v_raw: TabCountsType, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : super(__v_raw.processing) {
		this.__v_raw = __v_raw;
		this.__v_isReadonly = __v_isReadonly;
		this.__v_isShallow = __v_isShallow;
		this.__v_skip = __v_skip;
	}
	
	/**
	 * A clone keeps the same raw object and changes only the flags, so a write through one wrapper
	 * is seen by every other wrapper of that object.
	 */
	override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): TabCountsTypeReactiveObject {
		return TabCountsTypeReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip);
	}
	
	override var processing: Number
		get() {
			return _tRG(this.__v_raw, "processing", this.__v_raw.processing, this.__v_isReadonly, this.__v_isShallow);
		}
		set(value) {
			// When __v_canSet refuses the key, the write is dropped and _tRS is not called.
			if (!this.__v_canSet("processing")) {
				return;
			}
			// The old value is read before the assignment so that _tRS receives both values.
			val oldValue = this.__v_raw.processing;
			this.__v_raw.processing = value;
			_tRS(this.__v_raw, "processing", oldValue, value);
		}
}
