/*
 * Wraps a NotificationType so that each of its three Boolean flags is read through _tRG and
 * written through _tRS. The wrapped object is kept in __v_raw and holds all the state. The
 * readonly, shallow and skip flags are set per wrapper. Setters check __v_canSet before writing.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

@Suppress("NAME_CONTAINS_ILLEGAL_CHARS")
class NotificationTypeReactiveObject(__v_raw: NotificationType, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : NotificationType(__v_raw.order, __v_raw.promotion, __v_raw.review), IUTSReactive<NotificationType> {
    override var __v_raw: NotificationType
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    override var __v_skip: Boolean
    init {
        this.__v_raw = __v_raw;
        this.__v_isReadonly = __v_isReadonly;
        this.__v_isShallow = __v_isShallow;
        this.__v_skip = __v_skip;
    }
    /**
     * Creates another wrapper over the same raw object with different flags, so both wrappers
     * share one set of preferences.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): NotificationTypeReactiveObject {
        return NotificationTypeReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip);
    }
    override var order: Boolean
        get() {
            // Passes the raw object, the key, the current value and both flags to _tRG, and
            // returns its result.
            return _tRG<NotificationType, Boolean>(__v_raw, "order", __v_raw.order, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            // A refused write returns early. Nothing changes and _tRS is not called.
            if (!__v_canSet("order")) {
                return;
            }
            // The old value is captured before the write, so _tRS receives both the previous and
            // the new value. For example, switching from false to true passes false and then true.
            val oldValue = __v_raw.order;
            __v_raw.order = value;
            _tRS<NotificationType>(__v_raw, "order", oldValue, value);
        }
    override var promotion: Boolean
        get() {
            return _tRG<NotificationType, Boolean>(__v_raw, "promotion", __v_raw.promotion, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("promotion")) {
                return;
            }
            val oldValue = __v_raw.promotion;
            __v_raw.promotion = value;
            _tRS<NotificationType>(__v_raw, "promotion", oldValue, value);
        }
    override var review: Boolean
        get() {
            return _tRG<NotificationType, Boolean>(__v_raw, "review", __v_raw.review, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("review")) {
                return;
            }
            val oldValue = __v_raw.review;
            __v_raw.review = value;
            _tRS<NotificationType>(__v_raw, "review", oldValue, value);
        }
}
