/*
 * Makes a PrivacyType reactive by wrapping it, so that reads and writes of its three boolean
 * settings go through the reactive runtime helpers instead of touching plain fields. Every getter
 * passes the raw value, the property name and the readonly and shallow flags to _tRG. Every setter
 * follows the same order: ask __v_canSet, read the old value, write to __v_raw, and then report
 * the old and new values through _tRS.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

/**
 * The superclass is built from copies of the raw values, but the overriding accessors below read
 * and write __v_raw, so those copied fields are not what callers see.
 */
class PrivacyTypeReactiveObject(__v_raw: PrivacyType, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : PrivacyType(__v_raw.hidePurchase, __v_raw.allowSearchByPhone, __v_raw.receiveMerchantMsg), IUTSReactive<PrivacyType> {
    override var __v_raw: PrivacyType;
    override var __v_isReadonly: Boolean;
    override var __v_isShallow: Boolean;
    override var __v_skip: Boolean;
    init {
        this.__v_raw = __v_raw;
        this.__v_isReadonly = __v_isReadonly;
        this.__v_isShallow = __v_isShallow;
        this.__v_skip = __v_skip;
    }
    /**
     * A clone reuses the same __v_raw with new flags, so a readonly clone and a writable one share
     * one underlying object and see each other's changes.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): PrivacyTypeReactiveObject {
        return PrivacyTypeReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip);
    }
    override var hidePurchase: Boolean
        get() {
            return _tRG(__v_raw, "hidePurchase", __v_raw.hidePurchase, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            // If the write is refused, the raw value stays unchanged and _tRS is not called.
            if (!__v_canSet("hidePurchase")) {
                return;
            }
            // The old value is captured before the write so _tRS gets both values, for example
            // false as old and true as new.
            val oldValue: Boolean = __v_raw.hidePurchase;
            __v_raw.hidePurchase = value;
            _tRS(__v_raw, "hidePurchase", oldValue, value);
        }
    override var allowSearchByPhone: Boolean
        get() {
            return _tRG(__v_raw, "allowSearchByPhone", __v_raw.allowSearchByPhone, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("allowSearchByPhone")) {
                return;
            }
            val oldValue: Boolean = __v_raw.allowSearchByPhone;
            __v_raw.allowSearchByPhone = value;
            _tRS(__v_raw, "allowSearchByPhone", oldValue, value);
        }
    override var receiveMerchantMsg: Boolean
        get() {
            return _tRG(__v_raw, "receiveMerchantMsg", __v_raw.receiveMerchantMsg, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("receiveMerchantMsg")) {
                return;
            }
            val oldValue: Boolean = __v_raw.receiveMerchantMsg;
            __v_raw.receiveMerchantMsg = value;
            _tRS(__v_raw, "receiveMerchantMsg", oldValue, value);
        }
}
