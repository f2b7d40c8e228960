/*
 * Wraps a ShareRecordType so that every property read and write goes through _tRG and _tRS. Each
 * getter passes _tRG the raw record, the field's key, the raw field value as default, and the
 * readonly and shallow flags. Each setter first asks __v_canSet, then saves the old raw value,
 * writes the new one into the raw record and calls _tRS with both. A wrapper shares its raw record
 * with the object that created it and with every clone made from it.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

class ShareRecordTypeReactiveObject
/**
 * The superclass constructor gets the raw record's current values, but every property is
 * overridden below, so all reads and writes reach __v_raw and not those copies.
 */
constructor(__v_raw: ShareRecordType, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : ShareRecordType(id = __v_raw.id, product_name = __v_raw.product_name, product_image = __v_raw.product_image, product_price = __v_raw.product_price, share_code = __v_raw.share_code, required_count = __v_raw.required_count, current_count = __v_raw.current_count, status = __v_raw.status, reward_amount = __v_raw.reward_amount, created_at = __v_raw.created_at, completed_at = __v_raw.completed_at), IUTSReactive<ShareRecordType> {
    // The record that holds the real data: getters read from it and setters write into it.
    override var __v_raw: ShareRecordType = __v_raw
    // Readonly and shallow are forwarded to every _tRG call, while within this class __v_skip is
    // only stored.
    override var __v_isReadonly: Boolean = __v_isReadonly
    override var __v_isShallow: Boolean = __v_isShallow
    override var __v_skip: Boolean = __v_skip
    // Builds another wrapper over the same __v_raw with new flags, so a readonly clone still sees
    // edits made through a writable wrapper, since both point at one record.
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): ShareRecordTypeReactiveObject {
        return ShareRecordTypeReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    // Each key string equals its property name, so renaming a field means changing the key in both
    // its getter and its setter.
    override var id: String
        get() = _tRG(_self = this.__v_raw, _key = "id", _defaultValue = this.__v_raw.id, _isReadonly = this.__v_isReadonly, _isShallow = this.__v_isShallow)
        set(value) {
            // A refused write returns at once: the raw record keeps its value and _tRS is not
            // called.
            if (!__v_canSet("id")) {
                return
            }
            // The old value must be read before the raw field is overwritten; read afterwards, it
            // would hand _tRS the same value twice.
            val oldValue = this.__v_raw.id
            this.__v_raw.id = value
            // _tRS runs after the raw record is updated, so code it reaches that reads the raw
            // record sees the new value.
            _tRS(_self = this.__v_raw, _key = "id", oldValue = oldValue, newValue = value)
        }
    override var product_name: String
        get() = _tRG(_self = this.__v_raw, _key = "product_name", _defaultValue = this.__v_raw.product_name, _isReadonly = this.__v_isReadonly, _isShallow = this.__v_isShallow)
        set(value) {
            if (!__v_canSet("product_name")) {
                return
            }
            val oldValue = this.__v_raw.product_name
            this.__v_raw.product_name = value
            _tRS(_self = this.__v_raw, _key = "product_name", oldValue = oldValue, newValue = value)
        }
    // Nullable fields take the same path; null is valid both as the default passed to _tRG and as
    // a new value.
    override var product_image: String?
        get() = _tRG(_self = this.__v_raw, _key = "product_image", _defaultValue = this.__v_raw.product_image, _isReadonly = this.__v_isReadonly, _isShallow = this.__v_isShallow)
        set(value) {
            if (!__v_canSet("product_image")) {
                return
            }
            val oldValue = this.__v_raw.product_image
            this.__v_raw.product_image = value
            _tRS(_self = this.__v_raw, _key = "product_image", oldValue = oldValue, newValue = value)
        }
    override var product_price: Number
        get() = _tRG(_self = this.__v_raw, _key = "product_price", _defaultValue = this.__v_raw.product_price, _isReadonly = this.__v_isReadonly, _isShallow = this.__v_isShallow)
        set(value) {
            if (!__v_canSet("product_price")) {
                return
            }
            val oldValue = this.__v_raw.product_price
            this.__v_raw.product_price = value
            _tRS(_self = this.__v_raw, _key = "product_price", oldValue = oldValue, newValue = value)
        }
    override var share_code: String
        get() = _tRG(_self = this.__v_raw, _key = "share_code", _defaultValue = this.__v_raw.share_code, _isReadonly = this.__v_isReadonly, _isShallow = this.__v_isShallow)
        set(value) {
            if (!__v_canSet("share_code")) {
                return
            }
            val oldValue = this.__v_raw.share_code
            this.__v_raw.share_code = value
            _tRS(_self = this.__v_raw, _key = "share_code", oldValue = oldValue, newValue = value)
        }
    // No rule ties required_count to current_count here, e.g. current_count may be set to 5 while
    // required_count is 3.
    override var required_count: Number
        get() = _tRG(_self = this.__v_raw, _key = "required_count", _defaultValue = this.__v_raw.required_count, _isReadonly = this.__v_isReadonly, _isShallow = this.__v_isShallow)
        set(value) {
            if (!__v_canSet("required_count")) {
                return
            }
            val oldValue = this.__v_raw.required_count
            this.__v_raw.required_count = value
            _tRS(_self = this.__v_raw, _key = "required_count", oldValue = oldValue, newValue = value)
        }
    override var current_count: Number
        get() = _tRG(_self = this.__v_raw, _key = "current_count", _defaultValue = this.__v_raw.current_count, _isReadonly = this.__v_isReadonly, _isShallow = this.__v_isShallow)
        set(value) {
            if (!__v_canSet("current_count")) {
                return
            }
            val oldValue = this.__v_raw.current_count
            this.__v_raw.current_count = value
            _tRS(_self = this.__v_raw, _key = "current_count", oldValue = oldValue, newValue = value)
        }
    // status is stored as given, with no range check in the setter.
    override var status: Number
        get() = _tRG(_self = this.__v_raw, _key = "status", _defaultValue = this.__v_raw.status, _isReadonly = this.__v_isReadonly, _isShallow = this.__v_isShallow)
        set(value) {
            if (!__v_canSet("status")) {
                return
            }
            val oldValue = this.__v_raw.status
            this.__v_raw.status = value
            _tRS(_self = this.__v_raw, _key = "status", oldValue = oldValue, newValue = value)
        }
    // reward_amount may be written as null, and _tRS then receives null as the new value.
    override var reward_amount: Number?
        get() = _tRG(_self = this.__v_raw, _key = "reward_amount", _defaultValue = this.__v_raw.reward_amount, _isReadonly = this.__v_isReadonly, _isShallow = this.__v_isShallow)
        set(value) {
            if (!__v_canSet("reward_amount")) {
                return
            }
            val oldValue = this.__v_raw.reward_amount
            this.__v_raw.reward_amount = value
            _tRS(_self = this.__v_raw, _key = "reward_amount", oldValue = oldValue, newValue = value)
        }
    override var created_at: String
        get() = _tRG(_self = this.__v_raw, _key = "created_at", _defaultValue = this.__v_raw.created_at, _isReadonly = this.__v_isReadonly, _isShallow = this.__v_isShallow)
        set(value) {
            if (!__v_canSet("created_at")) {
                return
            }
            val oldValue = this.__v_raw.created_at
            this.__v_raw.created_at = value
            _tRS(_self = this.__v_raw, _key = "created_at", oldValue = oldValue, newValue = value)
        }
    // completed_at follows the same guarded write as the other ten properties; null passes
    // straight through to the raw record.
    override var completed_at: String?
        get() = _tRG(_self = this.__v_raw, _key = "completed_at", _defaultValue = this.__v_raw.completed_at, _isReadonly = this.__v_isReadonly, _isShallow = this.__v_isShallow)
        set(value) {
            if (!__v_canSet("completed_at")) {
                return
            }
            val oldValue = this.__v_raw.completed_at
            this.__v_raw.completed_at = value
            _tRS(_self = this.__v_raw, _key = "completed_at", oldValue = oldValue, newValue = value)
        }
}
