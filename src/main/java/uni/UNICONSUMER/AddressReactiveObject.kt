/*
 * Gives an Address the same reactive treatment across nine properties. Each is read through _tRG
 * with the wrapper's readonly and shallow flags. Each is written only after __v_canSet allows the
 * key, and _tRS is then told the old and new value. The wrapper owns no address data of its own:
 * __v_raw holds it and __v_clone reuses it, so every wrapper built from one Address sees the same
 * fields.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

class AddressReactiveObject : Address, IUTSReactive<Address> {
    /**
     * Holds the Address being tracked. The key strings passed to the helpers match its property
     * names exactly, so renaming a property means changing its string too.
     */
    override var __v_raw: Address
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    override var __v_skip: Boolean
    override var id: String
        get() {
            return _tRG<String>(__v_raw as Any, "id", __v_raw.id, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            // A refused write returns early without touching __v_raw or calling _tRS, so callers
            // get no signal that the value was kept.
            if (!__v_canSet("id")) {
                return
            }
            // Reading the old id before overwriting it is what lets _tRS receive both values, for
            // example "7" and then a new "8". Swapping these two lines would hand _tRS the new
            // value as oldValue.
            var oldValue = __v_raw.id
            __v_raw.id = value
            _tRS<String>(__v_raw as Any, "id", oldValue, value)
        }
    override var name: String
        get() {
            return _tRG<String>(__v_raw as Any, "name", __v_raw.name, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("name")) {
                return
            }
            var oldValue = __v_raw.name
            __v_raw.name = value
            _tRS<String>(__v_raw as Any, "name", oldValue, value)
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
     * isDefault uses the camel-case key "isDefault", unlike is_default in AddressItem, so the
     * string passed to the helpers differs between the two wrappers.
     */
    override var isDefault: Boolean
        get() {
            return _tRG<Boolean>(__v_raw as Any, "isDefault", __v_raw.isDefault, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("isDefault")) {
                return
            }
            var oldValue = __v_raw.isDefault
            __v_raw.isDefault = value
            _tRS<Boolean>(__v_raw as Any, "isDefault", oldValue, value)
        }
    /**
     * label is the one nullable property here. Both helper calls are typed String?, so null reads
     * and null writes take the same path as text.
     */
    override var label: String?
        get() {
            return _tRG<String?>(__v_raw as Any, "label", __v_raw.label, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("label")) {
                return
            }
            var oldValue = __v_raw.label
            __v_raw.label = value
            _tRS<String?>(__v_raw as Any, "label", oldValue, value)
        }
    /**
     * The superclass receives all nine current values, label included even when null, which
     * satisfies its constructor. The overridden properties then route every read and write through
     * __v_raw instead.
     */
    constructor(__v_raw: Address, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : super(__v_raw.id, __v_raw.name, __v_raw.phone, __v_raw.province, __v_raw.city, __v_raw.district, __v_raw.detail, __v_raw.isDefault, __v_raw.label) {
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
    /**
     * The flags can differ between clones, but the underlying Address stays one shared object.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): AddressReactiveObject {
        return AddressReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
