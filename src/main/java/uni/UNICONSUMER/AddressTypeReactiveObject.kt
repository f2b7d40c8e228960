/*
 * Wraps an AddressType so that reads and writes of its seven address fields go through the
 * reactive helpers rather than plain fields. A read hands _tRG the raw object, the field key, its
 * current value and the readonly and shallow flags. A write first asks __v_canSet, then stores
 * into the raw object and passes old and new values to _tRS. The data itself lives in __v_raw,
 * which clones share.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

@Suppress("invalid_override_modifier_on_android", "UNCHECKED_CAST")
class AddressTypeReactiveObject(__v_raw: AddressType, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : AddressType(__v_raw.name, __v_raw.phone, __v_raw.province, __v_raw.city, __v_raw.district, __v_raw.detail, __v_raw.address), IUTSReactive<AddressType> {
                override var __v_raw: AddressType = __v_raw;
override var __v_isReadonly: Boolean = __v_isReadonly;
override var __v_isShallow: Boolean = __v_isShallow;
override var __v_skip: Boolean = __v_skip;
/**
 * The new wrapper wraps the same raw object with new flags, so a readonly or shallow view and this
 * one see and change the same data.
 */
override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): AddressTypeReactiveObject {
                    return AddressTypeReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip);
                }
override var name: String
get() {
            return _tRG(__v_raw, "name", __v_raw.name, __v_isReadonly, __v_isShallow)
        }
set(value) {
            // When __v_canSet refuses the key, the assignment is dropped without an error, leaving
            // both the raw field and _tRS untouched.
            if (!__v_canSet("name")) {
                return
            }
            // The old value has to be read before the raw field is overwritten; reading it
            // afterwards would hand _tRS the new value twice.
            val oldValue = __v_raw.name;
            __v_raw.name = value;
            _tRS(__v_raw, "name", oldValue, value);
        }
override var phone: String
get() {
            return _tRG(__v_raw, "phone", __v_raw.phone, __v_isReadonly, __v_isShallow)
        }
set(value) {
            if (!__v_canSet("phone")) {
                return
            }
            val oldValue = __v_raw.phone;
            __v_raw.phone = value;
            _tRS(__v_raw, "phone", oldValue, value);
        }
override var province: String
get() {
            return _tRG(__v_raw, "province", __v_raw.province, __v_isReadonly, __v_isShallow)
        }
set(value) {
            if (!__v_canSet("province")) {
                return
            }
            val oldValue = __v_raw.province;
            __v_raw.province = value;
            _tRS(__v_raw, "province", oldValue, value);
        }
override var city: String
get() {
            return _tRG(__v_raw, "city", __v_raw.city, __v_isReadonly, __v_isShallow)
        }
set(value) {
            if (!__v_canSet("city")) {
                return
            }
            val oldValue = __v_raw.city;
            __v_raw.city = value;
            _tRS(__v_raw, "city", oldValue, value);
        }
override var district: String
get() {
            return _tRG(__v_raw, "district", __v_raw.district, __v_isReadonly, __v_isShallow)
        }
set(value) {
            if (!__v_canSet("district")) {
                return
            }
            val oldValue = __v_raw.district;
            __v_raw.district = value;
            _tRS(__v_raw, "district", oldValue, value);
        }
override var detail: String
get() {
            return _tRG(__v_raw, "detail", __v_raw.detail, __v_isReadonly, __v_isShallow)
        }
set(value) {
            if (!__v_canSet("detail")) {
                return
            }
            val oldValue = __v_raw.detail;
            __v_raw.detail = value;
            _tRS(__v_raw, "detail", oldValue, value);
        }
/**
 * address is kept independently of province, city, district and detail, so setting any of those
 * does not change it, and setting it does not change them.
 */
override var address: String
get() {
            return _tRG(__v_raw, "address", __v_raw.address, __v_isReadonly, __v_isShallow)
        }
set(value) {
            if (!__v_canSet("address")) {
                return
            }
            val oldValue = __v_raw.address;
            __v_raw.address = value;
            _tRS(__v_raw, "address", oldValue, value);
        }
/**
 * This method and the two logging methods below delegate to the IUTSReactive implementation, named
 * explicitly with super<IUTSReactive>.
 */
override fun toJSON(): Any? {
                    return super<IUTSReactive>.toJSON();
                }
override fun toLog(): Any? {
                    return super<IUTSReactive>.toLog();
                }
override fun toLogV2Simple(): Any {
                    return super<IUTSReactive>.toLogV2Simple();
                }
}
