/*
 * Wraps a ShareRecord so that each of its eleven fields is read and written through the reactive
 * helpers rather than a stored copy. Each getter hands _tRG the raw record, the field name, its
 * current raw value and the readonly and shallow flags. Each setter first asks __v_canSet, then
 * captures the old value, writes the raw record and passes the old and new values to _tRS. All
 * state lives in __v_raw, so wrappers made by __v_clone over one record see the same data.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

class ShareRecordReactiveObject: ShareRecord, IUTSReactive<ShareRecord> {
    /**
     * When the wrapper is built by ShareRecord.__v_create, this is the record that created it.
     */
    override var __v_raw: ShareRecord
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    override var __v_skip: Boolean
    /**
     * The eleven values go to the base constructor only to fill its required parameters, in its
     * declared order; later reads and writes go to __v_raw through the overridden accessors, not
     * to those copies.
     */
    constructor(__v_raw: ShareRecord, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): super(__v_raw.id, __v_raw.product_id, __v_raw.product_name, __v_raw.product_image, __v_raw.product_price, __v_raw.share_code, __v_raw.required_count, __v_raw.current_count, __v_raw.status, __v_raw.reward_amount, __v_raw.created_at) {
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
    /**
     * Keeps the same raw record and changes only the flags, so a readonly clone and a writable
     * wrapper of one record stay in sync.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): ShareRecordReactiveObject {
        return ShareRecordReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var id: String
        get() {
            return _tRG(__v_raw, "id", __v_raw.id, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            // If __v_canSet refuses the key, the setter returns without touching __v_raw and
            // without calling _tRS, so the assignment is silently ignored.
            if (!__v_canSet("id")) {
                return
            }
            // The old value must be read before the assignment; after it, __v_raw.id already holds
            // the new value and _tRS would receive that value twice.
            val oldValue = __v_raw.id
            __v_raw.id = value
            _tRS(__v_raw, "id", oldValue, value)
        }
    override var product_id: String
        get() {
            return _tRG(__v_raw, "product_id", __v_raw.product_id, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("product_id")) {
                return
            }
            val oldValue = __v_raw.product_id
            __v_raw.product_id = value
            _tRS(__v_raw, "product_id", oldValue, value)
        }
    override var product_name: String
        get() {
            return _tRG(__v_raw, "product_name", __v_raw.product_name, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("product_name")) {
                return
            }
            val oldValue = __v_raw.product_name
            __v_raw.product_name = value
            _tRS(__v_raw, "product_name", oldValue, value)
        }
    /**
     * Nullable like the base field, so _tRG receives null when the raw record has no image.
     */
    override var product_image: String?
        get() {
            return _tRG(__v_raw, "product_image", __v_raw.product_image, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("product_image")) {
                return
            }
            val oldValue = __v_raw.product_image
            __v_raw.product_image = value
            _tRS(__v_raw, "product_image", oldValue, value)
        }
    override var product_price: Number
        get() {
            return _tRG(__v_raw, "product_price", __v_raw.product_price, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("product_price")) {
                return
            }
            val oldValue = __v_raw.product_price
            __v_raw.product_price = value
            _tRS(__v_raw, "product_price", oldValue, value)
        }
    override var share_code: String
        get() {
            return _tRG(__v_raw, "share_code", __v_raw.share_code, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("share_code")) {
                return
            }
            val oldValue = __v_raw.share_code
            __v_raw.share_code = value
            _tRS(__v_raw, "share_code", oldValue, value)
        }
    override var required_count: Number
        get() {
            return _tRG(__v_raw, "required_count", __v_raw.required_count, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("required_count")) {
                return
            }
            val oldValue = __v_raw.required_count
            __v_raw.required_count = value
            _tRS(__v_raw, "required_count", oldValue, value)
        }
    /**
     * Setting current_count from 3 to 4 stores 4 in __v_raw and calls _tRS(__v_raw,
     * "current_count", 3, 4); required_count is a separate field and is not compared here.
     */
    override var current_count: Number
        get() {
            return _tRG(__v_raw, "current_count", __v_raw.current_count, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("current_count")) {
                return
            }
            val oldValue = __v_raw.current_count
            __v_raw.current_count = value
            _tRS(__v_raw, "current_count", oldValue, value)
        }
    override var status: Number
        get() {
            return _tRG(__v_raw, "status", __v_raw.status, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("status")) {
                return
            }
            val oldValue = __v_raw.status
            __v_raw.status = value
            _tRS(__v_raw, "status", oldValue, value)
        }
    /**
     * Nullable, so the setter accepts null; changing 12 to null passes oldValue 12 and value null
     * to _tRS.
     */
    override var reward_amount: Number?
        get() {
            return _tRG(__v_raw, "reward_amount", __v_raw.reward_amount, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("reward_amount")) {
                return
            }
            val oldValue = __v_raw.reward_amount
            __v_raw.reward_amount = value
            _tRS(__v_raw, "reward_amount", oldValue, value)
        }
    override var created_at: String
        get() {
            return _tRG(__v_raw, "created_at", __v_raw.created_at, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("created_at")) {
                return
            }
            // Same order as every other setter: permission check, old value, raw write, then the
            // _tRS call.
            val oldValue = __v_raw.created_at
            __v_raw.created_at = value
            _tRS(__v_raw, "created_at", oldValue, value)
        }
}
