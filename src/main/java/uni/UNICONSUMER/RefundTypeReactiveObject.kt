/*
 * Wraps a RefundType so that every field access goes through the reactive runtime helpers while
 * the data stays in the wrapped instance. Each getter hands the raw object, the field's name, its
 * raw value and the readonly and shallow flags to _tRG and returns its result. Each setter asks
 * __v_canSet first and, if allowed, stores on the raw object and then reports name, old and new
 * value to _tRS.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS
import io.dcloud.uts.UTSArray

class RefundTypeReactiveObject : RefundType, IUTSReactive<RefundType> {
    /**
     * The wrapped instance; all eleven overridden properties read from and write to it, so a
     * change made through the wrapper is also seen on the raw object.
     */
    override var __v_raw: RefundType
    /**
     * The getters pass only the readonly and shallow flags to _tRG; __v_skip is kept so __v_clone
     * can hand it on.
     */
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    override var __v_skip: Boolean
    /**
     * Feeds the raw object's current values into the RefundType constructor, which requires them;
     * afterwards every property is served through __v_raw, so reads return the raw object's values
     * rather than those handed here.
     */
    constructor(__v_raw: RefundType, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : super(id = __v_raw.id, user_id = __v_raw.user_id, order_id = __v_raw.order_id, refund_no = __v_raw.refund_no, refund_type = __v_raw.refund_type, refund_reason = __v_raw.refund_reason, refund_amount = __v_raw.refund_amount, status = __v_raw.status, status_history = __v_raw.status_history, created_at = __v_raw.created_at, order = __v_raw.order) {
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
    /**
     * Wraps the same raw object again rather than this wrapper, so clones never stack wrappers;
     * only the flags differ, e.g. a readonly view made from an editable one.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): RefundTypeReactiveObject {
        return RefundTypeReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var id: String
        get() {
            // The key string passed in each accessor equals the property name, since it is the
            // only thing telling _tRG and _tRS which field is meant; renaming a property means
            // changing its strings too.
            return _tRG(__v_raw, "id", __v_raw.id, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            // When __v_canSet refuses, the assignment is dropped without an error: the raw value
            // stays as it was and _tRS is not called.
            if (!__v_canSet("id")) {
                return
            }
            // The old value is read before the write; reading it afterwards would hand _tRS the
            // new value twice.
            var oldValue = __v_raw.id
            __v_raw.id = value
            _tRS(__v_raw, "id", oldValue, value)
        }
    override var user_id: String
        get() {
            return _tRG(__v_raw, "user_id", __v_raw.user_id, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("user_id")) {
                return
            }
            var oldValue = __v_raw.user_id
            __v_raw.user_id = value
            _tRS(__v_raw, "user_id", oldValue, value)
        }
    override var order_id: String
        get() {
            return _tRG(__v_raw, "order_id", __v_raw.order_id, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("order_id")) {
                return
            }
            var oldValue = __v_raw.order_id
            __v_raw.order_id = value
            _tRS(__v_raw, "order_id", oldValue, value)
        }
    override var refund_no: String
        get() {
            return _tRG(__v_raw, "refund_no", __v_raw.refund_no, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("refund_no")) {
                return
            }
            var oldValue = __v_raw.refund_no
            __v_raw.refund_no = value
            _tRS(__v_raw, "refund_no", oldValue, value)
        }
    override var refund_type: Number
        get() {
            return _tRG(__v_raw, "refund_type", __v_raw.refund_type, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("refund_type")) {
                return
            }
            var oldValue = __v_raw.refund_type
            __v_raw.refund_type = value
            _tRS(__v_raw, "refund_type", oldValue, value)
        }
    override var refund_reason: String
        get() {
            return _tRG(__v_raw, "refund_reason", __v_raw.refund_reason, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("refund_reason")) {
                return
            }
            var oldValue = __v_raw.refund_reason
            __v_raw.refund_reason = value
            _tRS(__v_raw, "refund_reason", oldValue, value)
        }
    override var refund_amount: Number
        get() {
            return _tRG(__v_raw, "refund_amount", __v_raw.refund_amount, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("refund_amount")) {
                return
            }
            var oldValue = __v_raw.refund_amount
            __v_raw.refund_amount = value
            _tRS(__v_raw, "refund_amount", oldValue, value)
        }
    override var status: Number
        get() {
            return _tRG(__v_raw, "status", __v_raw.status, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("status")) {
                return
            }
            var oldValue = __v_raw.status
            __v_raw.status = value
            _tRS(__v_raw, "status", oldValue, value)
        }
    /**
     * A nullable list: the setter only sees whole-list reassignment, so changes made to elements
     * inside the list do not pass through this setter or its _tRS call.
     */
    override var status_history: UTSArray<RefundStatusHistoryItem>?
        get() {
            return _tRG(__v_raw, "status_history", __v_raw.status_history, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("status_history")) {
                return
            }
            var oldValue = __v_raw.status_history
            __v_raw.status_history = value
            _tRS(__v_raw, "status_history", oldValue, value)
        }
    override var created_at: String
        get() {
            return _tRG(__v_raw, "created_at", __v_raw.created_at, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("created_at")) {
                return
            }
            var oldValue = __v_raw.created_at
            __v_raw.created_at = value
            _tRS(__v_raw, "created_at", oldValue, value)
        }
    override var order: RefundOrderInfo?
        get() {
            return _tRG(__v_raw, "order", __v_raw.order, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("order")) {
                return
            }
            var oldValue = __v_raw.order
            __v_raw.order = value
            _tRS(__v_raw, "order", oldValue, value)
        }
}
