/*
 * Wraps a UserCouponType so that reads go through _tRG and writes go through _tRS, both acting on
 * the wrapped raw object. The superclass fields filled at construction are never read, because the
 * overridden accessors use __v_raw instead.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

class UserCouponTypeReactiveObject (
    __v_raw: UserCouponType,
    __v_isReadonly: Boolean,
    __v_isShallow: Boolean,
    __v_skip: Boolean,
): UserCouponType(
    id = __v_raw.id,
    template = __v_raw.template,
), IUTSReactive<UserCouponType> {

    override var __v_raw: UserCouponType
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    override var __v_skip: Boolean

    init {
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }

    /**
     * Makes a wrapper over the same raw object with new flags; the raw object is shared between
     * the wrappers.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UserCouponTypeReactiveObject {
        return UserCouponTypeReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }

    override var id: String
        get() {
            return _tRG(__v_raw, "id", __v_raw.id, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            // When __v_canSet refuses, the write is dropped silently and no change is signalled.
            if (!__v_canSet("id")) {
                return
            }
            // The previous value is captured before the assignment so that _tRS receives both the
            // old and the new value.
            val oldValue = __v_raw.id
            __v_raw.id = value
            _tRS(__v_raw, "id", oldValue, value)
        }
    override var template: CouponTemplateType__1?
        get() {
            return _tRG(__v_raw, "template", __v_raw.template, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("template")) {
                return
            }
            val oldValue = __v_raw.template
            __v_raw.template = value
            _tRS(__v_raw, "template", oldValue, value)
        }
}
