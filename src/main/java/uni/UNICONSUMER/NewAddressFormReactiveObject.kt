/*
 * Wraps a NewAddressForm so that every read and write of its seven fields goes through the helpers
 * _tRG and _tRS. The wrapped form is kept in __v_raw, and all field state lives there. The three
 * flags are set once per wrapper. Each getter passes the raw form, the key, the current value and
 * the readonly and shallow flags to _tRG. Each setter first checks __v_canSet, then writes the raw
 * field, then reports the old and new values to _tRS.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

/**
 * The superclass constructor is given the raw form's current values only to fill its parameters.
 * Every field is overridden to read and write __v_raw, so these accessors never use the inherited
 * copies.
 */
class NewAddressFormReactiveObject(__v_raw: NewAddressForm, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : NewAddressForm(__v_raw.recipient_name, __v_raw.phone, __v_raw.province, __v_raw.city, __v_raw.district, __v_raw.detail, __v_raw.is_default), IUTSReactive<NewAddressForm> {
    override var __v_raw: NewAddressForm
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    override var __v_skip: Boolean
    /**
     * Stores the constructor arguments in the overriding properties. By the time this block runs,
     * the superclass part of the object has already been built.
     */
    init {
        this.__v_raw = __v_raw;
        this.__v_isReadonly = __v_isReadonly;
        this.__v_isShallow = __v_isShallow;
        this.__v_skip = __v_skip;
    }
    /**
     * Returns a new wrapper over the same __v_raw with different flags, so writes through either
     * wrapper change one shared form. For example, a clone made with __v_isReadonly true passes
     * true to _tRG on every read.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): NewAddressFormReactiveObject {
        return NewAddressFormReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip);
    }
    override var recipient_name: String
        get() {
            // The getter returns whatever _tRG returns. It is not simply the raw field, since _tRG
            // also receives both flags.
            return _tRG<NewAddressForm, String>(__v_raw, "recipient_name", __v_raw.recipient_name, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            // If __v_canSet refuses the key, the assignment is dropped silently. The raw form
            // stays unchanged and _tRS is not called.
            if (!__v_canSet("recipient_name")) {
                return;
            }
            // The old value is read before the write so _tRS gets the previous value. Reading it
            // after the write would pass the new value twice.
            val oldValue = __v_raw.recipient_name;
            __v_raw.recipient_name = value;
            _tRS<NewAddressForm>(__v_raw, "recipient_name", oldValue, value);
        }
    override var phone: String
        get() {
            return _tRG<NewAddressForm, String>(__v_raw, "phone", __v_raw.phone, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("phone")) {
                return;
            }
            val oldValue = __v_raw.phone;
            __v_raw.phone = value;
            _tRS<NewAddressForm>(__v_raw, "phone", oldValue, value);
        }
    override var province: String
        get() {
            return _tRG<NewAddressForm, String>(__v_raw, "province", __v_raw.province, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("province")) {
                return;
            }
            val oldValue = __v_raw.province;
            __v_raw.province = value;
            _tRS<NewAddressForm>(__v_raw, "province", oldValue, value);
        }
    override var city: String
        get() {
            return _tRG<NewAddressForm, String>(__v_raw, "city", __v_raw.city, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("city")) {
                return;
            }
            val oldValue = __v_raw.city;
            __v_raw.city = value;
            _tRS<NewAddressForm>(__v_raw, "city", oldValue, value);
        }
    override var district: String
        get() {
            return _tRG<NewAddressForm, String>(__v_raw, "district", __v_raw.district, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("district")) {
                return;
            }
            val oldValue = __v_raw.district;
            __v_raw.district = value;
            _tRS<NewAddressForm>(__v_raw, "district", oldValue, value);
        }
    override var detail: String
        get() {
            return _tRG<NewAddressForm, String>(__v_raw, "detail", __v_raw.detail, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("detail")) {
                return;
            }
            val oldValue = __v_raw.detail;
            __v_raw.detail = value;
            _tRS<NewAddressForm>(__v_raw, "detail", oldValue, value);
        }
    override var is_default: Boolean
        get() {
            // The Boolean field follows the same pattern, with Boolean as the value type argument
            // to _tRG.
            return _tRG<NewAddressForm, Boolean>(__v_raw, "is_default", __v_raw.is_default, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("is_default")) {
                return;
            }
            val oldValue = __v_raw.is_default;
            // Here too the raw field is written before _tRS runs, so at that point the form
            // already holds the new value.
            __v_raw.is_default = value;
            _tRS<NewAddressForm>(__v_raw, "is_default", oldValue, value);
        }
}
