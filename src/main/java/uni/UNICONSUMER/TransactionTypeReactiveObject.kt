/*
 * Wraps a TransactionType so that each of its ten properties is read and written through the
 * uni-app reactive helpers instead of directly. Every getter returns what _tRG gives for the raw
 * field under the current readonly and shallow flags. Every setter asks __v_canSet and, only if
 * allowed, writes the field on __v_raw and then passes the old and new values to _tRS. The
 * accessors touch only the object in __v_raw, and clones from __v_clone share it.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

class TransactionTypeReactiveObject : TransactionType, IUTSReactive<TransactionType> {
    /**
     * The wrapped record: all accessors below read and write this object, so changes made through
     * the wrapper are visible to anyone holding the raw TransactionType.
     */
    override var __v_raw: TransactionType;
    override var __v_isReadonly: Boolean;
    override var __v_isShallow: Boolean;
    override var __v_skip: Boolean;
    /**
     * The base constructor receives the raw object's current values in declaration order.
     * related_id and remark are passed explicitly, so the default null never replaces them.
     */
    constructor(__v_raw: TransactionType, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : super(__v_raw.id, __v_raw.user_id, __v_raw.change_amount, __v_raw.amount, __v_raw.current_balance, __v_raw.change_type, __v_raw.type, __v_raw.related_id, __v_raw.remark, __v_raw.created_at) {
        this.__v_raw = __v_raw;
        this.__v_isReadonly = __v_isReadonly;
        this.__v_isShallow = __v_isShallow;
        this.__v_skip = __v_skip;
    }
    /**
     * Keeps the same __v_raw and changes only the flags, so a readonly clone and a writable one
     * see the same data.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): TransactionTypeReactiveObject {
        return TransactionTypeReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip);
    }
    override var id: String
        get() {
            // The result is whatever _tRG returns for the raw value under these two flags, not the
            // field read directly.
            return _tRG(__v_raw, "id", __v_raw.`id`, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            // A refused write returns silently: the raw field keeps its value and _tRS is never
            // called.
            if (!__v_canSet("id")) {
                return;
            }
            // The old value is captured before the write so that _tRS can be given both the
            // previous and the new value.
            val oldValue = __v_raw.`id`;
            __v_raw.`id` = value;
            // The change is reported only after the raw field is updated, so anything reacting to
            // _tRS already reads the new value from __v_raw.
            _tRS(__v_raw, "id", oldValue, value);
        }
    override var user_id: String
        get() {
            return _tRG(__v_raw, "user_id", __v_raw.`user_id`, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("user_id")) {
                return;
            }
            val oldValue = __v_raw.`user_id`;
            __v_raw.`user_id` = value;
            _tRS(__v_raw, "user_id", oldValue, value);
        }
    override var change_amount: Number
        get() {
            // Number can hold any boxed numeric type, and the value reaches _tRG as it is, with no
            // conversion.
            return _tRG(__v_raw, "change_amount", __v_raw.`change_amount`, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("change_amount")) {
                return;
            }
            val oldValue = __v_raw.`change_amount`;
            __v_raw.`change_amount` = value;
            _tRS(__v_raw, "change_amount", oldValue, value);
        }
    override var amount: Number
        get() {
            return _tRG(__v_raw, "amount", __v_raw.`amount`, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("amount")) {
                return;
            }
            val oldValue = __v_raw.`amount`;
            __v_raw.`amount` = value;
            _tRS(__v_raw, "amount", oldValue, value);
        }
    override var current_balance: Number
        get() {
            return _tRG(__v_raw, "current_balance", __v_raw.`current_balance`, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("current_balance")) {
                return;
            }
            val oldValue = __v_raw.`current_balance`;
            __v_raw.`current_balance` = value;
            _tRS(__v_raw, "current_balance", oldValue, value);
        }
    override var change_type: String
        get() {
            return _tRG(__v_raw, "change_type", __v_raw.`change_type`, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("change_type")) {
                return;
            }
            val oldValue = __v_raw.`change_type`;
            __v_raw.`change_type` = value;
            _tRS(__v_raw, "change_type", oldValue, value);
        }
    override var type: String
        get() {
            return _tRG(__v_raw, "type", __v_raw.`type`, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("type")) {
                return;
            }
            val oldValue = __v_raw.`type`;
            __v_raw.`type` = value;
            _tRS(__v_raw, "type", oldValue, value);
        }
    /**
     * Nullable, so _tRG may receive and return null here; the same check, write and report order
     * applies as for the non-null fields.
     */
    override var related_id: String?
        get() {
            return _tRG(__v_raw, "related_id", __v_raw.`related_id`, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("related_id")) {
                return;
            }
            val oldValue = __v_raw.`related_id`;
            __v_raw.`related_id` = value;
            _tRS(__v_raw, "related_id", oldValue, value);
        }
    override var remark: String?
        get() {
            return _tRG(__v_raw, "remark", __v_raw.`remark`, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("remark")) {
                return;
            }
            val oldValue = __v_raw.`remark`;
            __v_raw.`remark` = value;
            _tRS(__v_raw, "remark", oldValue, value);
        }
    override var created_at: String
        get() {
            return _tRG(__v_raw, "created_at", __v_raw.`created_at`, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("created_at")) {
                return;
            }
            val oldValue = __v_raw.`created_at`;
            __v_raw.`created_at` = value;
            // As in the other setters, the change is reported only once created_at on __v_raw
            // holds the new value.
            _tRS(__v_raw, "created_at", oldValue, value);
        }
}
