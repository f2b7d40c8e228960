/*
 * Wraps an AddressItem so that each of its eight properties goes through the uni-app reactivity
 * helpers. Reads pass the raw value to _tRG together with the readonly and shallow flags. Writes
 * first ask __v_canSet, then update the wrapped object, then hand the old and new values to _tRS.
 * All address data lives in __v_raw; the wrapper itself holds only the flags, and clones share the
 * same raw object.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

class AddressItemReactiveObject : AddressItem, IUTSReactive<AddressItem> {
    /**
     * The wrapped object. Every getter reads from it and every setter writes into it, so no
     * property in this class reads the values handed to the superclass constructor.
     */
    override var __v_raw: AddressItem
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    /**
     * __v_skip is stored and passed on by __v_clone, but no getter or setter here reads it.
     */
    override var __v_skip: Boolean
    override var id: String
        get() {
            return _tRG<String>(__v_raw as Any, "id", __v_raw.id, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            // When __v_canSet rejects the key, the write is dropped silently: the raw object keeps
            // its old value and _tRS is not called.
            if (!__v_canSet("id")) {
                return
            }
            // The old value is captured before the assignment so _tRS gets both sides of the
            // change. For example, id going from "a1" to "b2" reports oldValue "a1" and value
            // "b2"; reading it after the assignment would report "b2" twice.
            var oldValue = __v_raw.id
            __v_raw.id = value
            _tRS<String>(__v_raw as Any, "id", oldValue, value)
        }
    override var recipient_name: String
        get() {
            return _tRG<String>(__v_raw as Any, "recipient_name", __v_raw.recipient_name, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("recipient_name")) {
                return
            }
            var oldValue = __v_raw.recipient_name
            __v_raw.recipient_name = value
            _tRS<String>(__v_raw as Any, "recipient_name", oldValue, value)
        }
    override var phone: String
        get() {
            return _tRG<String>(__v_raw as Any, "phone", __v_raw.phone, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("phone")) {
                return
            }
            var oldValue = __v_raw.phone
            __v_raw.phone = value
            _tRS<String>(__v_raw as Any, "phone", oldValue, value)
        }
    override var province: String
        get() {
            return _tRG<String>(__v_raw as Any, "province", __v_raw.province, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("province")) {
                return
            }
            var oldValue = __v_raw.province
            __v_raw.province = value
            _tRS<String>(__v_raw as Any, "province", oldValue, value)
        }
    override var city: String
        get() {
            return _tRG<String>(__v_raw as Any, "city", __v_raw.city, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("city")) {
                return
            }
            var oldValue = __v_raw.city
            __v_raw.city = value
            _tRS<String>(__v_raw as Any, "city", oldValue, value)
        }
    override var district: String
        get() {
            return _tRG<String>(__v_raw as Any, "district", __v_raw.district, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("district")) {
                return
            }
            var oldValue = __v_raw.district
            __v_raw.district = value
            _tRS<String>(__v_raw as Any, "district", oldValue, value)
        }
    override var detail: String
        get() {
            return _tRG<String>(__v_raw as Any, "detail", __v_raw.detail, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("detail")) {
                return
            }
            var oldValue = __v_raw.detail
            __v_raw.detail = value
            _tRS<String>(__v_raw as Any, "detail", oldValue, value)
        }
    /**
     * is_default follows the same guard, write and notify pattern as the string properties, with
     * Boolean as the type for both helper calls.
     */
    override var is_default: Boolean
        get() {
            return _tRG<Boolean>(__v_raw as Any, "is_default", __v_raw.is_default, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("is_default")) {
                return
            }
            var oldValue = __v_raw.is_default
            __v_raw.is_default = value
            _tRS<Boolean>(__v_raw as Any, "is_default", oldValue, value)
        }
    constructor(__v_raw: AddressItem, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : super(__v_raw.id, __v_raw.recipient_name, __v_raw.phone, __v_raw.province, __v_raw.city, __v_raw.district, __v_raw.detail, __v_raw.is_default) {
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
    /**
     * Returns a new wrapper around the same __v_raw with the requested flags, so writes through
     * the clone and through this wrapper change one shared AddressItem.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): AddressItemReactiveObject {
        return AddressItemReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
