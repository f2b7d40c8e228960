/*
 * Gives a State a reactive view in which each of its four properties reads and writes the wrapped
 * __v_raw instead of its own fields. Reads pass the object, the key, the stored value and the
 * readonly and shallow flags to _tRG and cast the result, so userProfile stays nullable. Writes
 * first check __v_canSet, then store the value and report the old and new values to _tRS. Clones
 * share one wrapped State, so a change made through any of them shows in all.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

@Suppress("UNCHECKED_CAST", "USELESS_CAST")
internal class StateReactiveObject : State, IUTSReactive<State> {
	override var __v_raw: State
	override var __v_isReadonly: Boolean
	override var __v_isShallow: Boolean
	override var __v_skip: Boolean
	override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): StateReactiveObject {
		return StateReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
	}
	/**
	 * super receives copies of the current values only to build the object; the accessors below
	 * ignore them.
	 */
	constructor(__v_raw: State, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : super(__v_raw.globalNum, __v_raw.userProfile, __v_raw.isLoggedIn, __v_raw.deviceState) {
		this.__v_raw = __v_raw
		this.__v_isReadonly = __v_isReadonly
		this.__v_isShallow = __v_isShallow
		this.__v_skip = __v_skip
	}
	override var globalNum: Number
		get() {
			return _tRG(this.__v_raw, "globalNum", this.__v_raw.globalNum, this.__v_isReadonly, this.__v_isShallow) as Number
		}
		set(value) {
			if (!__v_canSet("globalNum")) {
				return
			}
			val oldValue = this.__v_raw.globalNum
			this.__v_raw.globalNum = value
			_tRS(this.__v_raw, "globalNum", oldValue, value)
		}
	override var userProfile: UserProfile?
		get() {
			return _tRG(this.__v_raw, "userProfile", this.__v_raw.userProfile, this.__v_isReadonly, this.__v_isShallow) as UserProfile?
		}
		set(value) {
			if (!__v_canSet("userProfile")) {
				return
			}
			val oldValue = this.__v_raw.userProfile
			this.__v_raw.userProfile = value
			_tRS(this.__v_raw, "userProfile", oldValue, value)
		}
	override var isLoggedIn: Boolean
		get() {
			return _tRG(this.__v_raw, "isLoggedIn", this.__v_raw.isLoggedIn, this.__v_isReadonly, this.__v_isShallow) as Boolean
		}
		set(value) {
			if (!__v_canSet("isLoggedIn")) {
				return
			}
			// Capturing the old value before the write lets _tRS see the change, for example
			// isLoggedIn going from false to true.
			val oldValue = this.__v_raw.isLoggedIn
			this.__v_raw.isLoggedIn = value
			_tRS(this.__v_raw, "isLoggedIn", oldValue, value)
		}
	override var deviceState: DeviceState
		get() {
			return _tRG(this.__v_raw, "deviceState", this.__v_raw.deviceState, this.__v_isReadonly, this.__v_isShallow) as DeviceState
		}
		set(value) {
			if (!__v_canSet("deviceState")) {
				return
			}
			val oldValue = this.__v_raw.deviceState
			this.__v_raw.deviceState = value
			_tRS(this.__v_raw, "deviceState", oldValue, value)
		}
}
