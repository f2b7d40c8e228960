/*
 * Wraps a ServiceCountsType so that each field access goes through the reactive helpers. Getters
 * pass the raw value and the readonly and shallow flags to _tRG. Setters check __v_canSet, write
 * the raw object, then pass the old and new values to _tRS. The wrapper keeps no field values of
 * its own, so all state lives in __v_raw.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

class ServiceCountsTypeReactiveObject: ServiceCountsType, IUTSReactive<ServiceCountsType> {
    override var __v_raw: ServiceCountsType
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    override var __v_skip: Boolean
    /**
     * The values passed to super only fill the base constructor's parameters; the overridden
     * accessors below read and write __v_raw instead.
     */
    constructor(__v_raw: ServiceCountsType, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): super(__v_raw.coupons, __v_raw.favorites, __v_raw.unreadMessages) {
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
    /**
     * Builds a new wrapper over the same raw object with other flags, so changes made through
     * either wrapper are seen by both.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): ServiceCountsTypeReactiveObject {
        return ServiceCountsTypeReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var coupons: Number
        get() {
            return _tRG(__v_raw, "coupons", __v_raw.coupons, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("coupons")) {
                return
            }
            // The old value is read before the write so that _tRS gets both; setting coupons from
            // 2 to 5 calls _tRS(raw, "coupons", 2, 5).
            val oldValue = __v_raw.coupons
            __v_raw.coupons = value
            _tRS(__v_raw, "coupons", oldValue, value)
        }
    override var favorites: Number
        get() {
            return _tRG(__v_raw, "favorites", __v_raw.favorites, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("favorites")) {
                return
            }
            val oldValue = __v_raw.favorites
            __v_raw.favorites = value
            _tRS(__v_raw, "favorites", oldValue, value)
        }
    override var unreadMessages: Number
        get() {
            return _tRG(__v_raw, "unreadMessages", __v_raw.unreadMessages, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("unreadMessages")) {
                return
            }
            val oldValue = __v_raw.unreadMessages
            __v_raw.unreadMessages = value
            _tRS(__v_raw, "unreadMessages", oldValue, value)
        }
}
