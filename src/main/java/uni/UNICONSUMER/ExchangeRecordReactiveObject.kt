/*
 * Wraps an ExchangeRecord so that every property access goes to the wrapped record rather than to
 * the wrapper. Each getter calls _tRG with the raw record, the key, the raw value and the readonly
 * and shallow flags, then casts the result to the declared type. Each setter first asks
 * __v_canSet. If the write is allowed, it saves the old raw value, writes the new one into __v_raw
 * and passes the key, old value and new value to _tRS. __v_clone builds another wrapper over the
 * same raw record with different flags.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

@Suppress("USELESS_CAST", "UNUSED", "UNCHECKED_CAST")
class ExchangeRecordReactiveObject : ExchangeRecord, IUTSReactive<ExchangeRecord> {
    /**
     * This is the wrapped record. Every overridden getter and setter below reads or writes it, so
     * several wrappers over one record share its values.
     */
    override var __v_raw: ExchangeRecord;
    override var __v_isReadonly: Boolean;
    override var __v_isShallow: Boolean;
    override var __v_skip: Boolean;
    /**
     * The raw record's current values go to the superclass constructor. __v_raw and the three
     * flags are stored only after that call returns.
     */
    @Suppress("USELESS_CAST", "UNUSED", "UNCHECKED_CAST") constructor(__v_raw: ExchangeRecord, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : super(__v_raw.id, __v_raw.product_name, __v_raw.product_image, __v_raw.product_type, __v_raw.quantity, __v_raw.points_used, __v_raw.status, __v_raw.tracking_no, __v_raw.created_at) {
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
    /**
     * The clone keeps the same __v_raw, so it and this wrapper see and change the same record.
     * Only the flags can differ.
     */
    @Suppress("UNCHECKED_CAST") override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): ExchangeRecordReactiveObject {
        return ExchangeRecordReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    /**
     * Reading id returns whatever _tRG gives back for __v_raw.id, cast to String. The readonly and
     * shallow flags are passed along with it.
     */
    override var id: String
        get() = _tRG(__v_raw, "id", __v_raw.id, __v_isReadonly, __v_isShallow) as String
        set(value) {
            // When __v_canSet refuses the key, the assignment is dropped silently: __v_raw keeps
            // its value and _tRS is not called.
            if (!__v_canSet("id")) {
                return
            }
            // The old value is captured before the write so that _tRS receives both values. Every
            // setter below follows the same order: check, save, write, notify.
            val oldValue = __v_raw.id
            __v_raw.id = value
            _tRS(__v_raw, "id", oldValue, value)
        }
    override var product_name: String
        get() = _tRG(__v_raw, "product_name", __v_raw.product_name, __v_isReadonly, __v_isShallow) as String
        set(value) {
            if (!__v_canSet("product_name")) {
                return
            }
            val oldValue = __v_raw.product_name
            __v_raw.product_name = value
            _tRS(__v_raw, "product_name", oldValue, value)
        }
    /**
     * This property is nullable, so the getter casts to String? and the setter passes an assigned
     * null through like any other value.
     */
    override var product_image: String?
        get() = _tRG(__v_raw, "product_image", __v_raw.product_image, __v_isReadonly, __v_isShallow) as String?
        set(value) {
            if (!__v_canSet("product_image")) {
                return
            }
            val oldValue = __v_raw.product_image
            __v_raw.product_image = value
            _tRS(__v_raw, "product_image", oldValue, value)
        }
    override var product_type: String
        get() = _tRG(__v_raw, "product_type", __v_raw.product_type, __v_isReadonly, __v_isShallow) as String
        set(value) {
            if (!__v_canSet("product_type")) {
                return
            }
            val oldValue = __v_raw.product_type
            __v_raw.product_type = value
            _tRS(__v_raw, "product_type", oldValue, value)
        }
    override var quantity: Number
        get() = _tRG(__v_raw, "quantity", __v_raw.quantity, __v_isReadonly, __v_isShallow) as Number
        set(value) {
            if (!__v_canSet("quantity")) {
                return
            }
            val oldValue = __v_raw.quantity
            __v_raw.quantity = value
            _tRS(__v_raw, "quantity", oldValue, value)
        }
    override var points_used: Number
        get() = _tRG(__v_raw, "points_used", __v_raw.points_used, __v_isReadonly, __v_isShallow) as Number
        set(value) {
            if (!__v_canSet("points_used")) {
                return
            }
            val oldValue = __v_raw.points_used
            __v_raw.points_used = value
            _tRS(__v_raw, "points_used", oldValue, value)
        }
    /**
     * status is a plain Number; the setter does not check its range or meaning before writing it.
     */
    override var status: Number
        get() = _tRG(__v_raw, "status", __v_raw.status, __v_isReadonly, __v_isShallow) as Number
        set(value) {
            if (!__v_canSet("status")) {
                return
            }
            val oldValue = __v_raw.status
            __v_raw.status = value
            _tRS(__v_raw, "status", oldValue, value)
        }
    override var tracking_no: String?
        get() = _tRG(__v_raw, "tracking_no", __v_raw.tracking_no, __v_isReadonly, __v_isShallow) as String?
        set(value) {
            if (!__v_canSet("tracking_no")) {
                return
            }
            val oldValue = __v_raw.tracking_no
            __v_raw.tracking_no = value
            _tRS(__v_raw, "tracking_no", oldValue, value)
        }
    override var created_at: String
        get() = _tRG(__v_raw, "created_at", __v_raw.created_at, __v_isReadonly, __v_isShallow) as String
        set(value) {
            if (!__v_canSet("created_at")) {
                return
            }
            // The write works the same way as the id setter: capture, assign into __v_raw, then
            // report to _tRS under the key created_at.
            val oldValue = __v_raw.created_at
            __v_raw.created_at = value
            _tRS(__v_raw, "created_at", oldValue, value)
        }
}
