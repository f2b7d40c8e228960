/*
 * Wraps one OrderType__1 so that its id, order_no, created_at and merchant_id are read through
 * _tRG and written through _tRS, in the same way as the OrderType proxy. OrderType__1.__v_create
 * builds instances of it, and __v_clone builds further ones over the same raw object.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

// Reactive proxy over an OrderType__1: reads are tracked, writes are forwarded to the raw object and triggered.
class OrderType__1ReactiveObject(__v_raw: OrderType__1, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): OrderType__1(__v_raw.id, __v_raw.order_no, __v_raw.created_at, __v_raw.merchant_id), IUTSReactive<OrderType__1> {
    /**
     * All four accessors delegate here. The constructor values handed to OrderType__1 are not what
     * the overrides read.
     */
    override var __v_raw: OrderType__1 = __v_raw;
    override var __v_isReadonly: Boolean = __v_isReadonly;
    override var __v_isShallow: Boolean = __v_isShallow;
    override var __v_skip: Boolean = __v_skip;
    /**
     * The clone shares __v_raw with this proxy; only the three flags differ.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): OrderType__1ReactiveObject {
        return OrderType__1ReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var id: String
        get() {
            return _tRG(__v_raw, "id", __v_raw.id, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            // If the key is refused, both the raw id and _tRS are left untouched.
            if (__v_canSet("id")) {
                val oldValue = __v_raw.id
                __v_raw.id = value
                _tRS(__v_raw, "id", oldValue, value)
            }
        }
    override var order_no: String
        get() {
            return _tRG(__v_raw, "order_no", __v_raw.order_no, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (__v_canSet("order_no")) {
                val oldValue = __v_raw.order_no
                __v_raw.order_no = value
                _tRS(__v_raw, "order_no", oldValue, value)
            }
        }
    override var created_at: String
        get() {
            return _tRG(__v_raw, "created_at", __v_raw.created_at, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (__v_canSet("created_at")) {
                val oldValue = __v_raw.created_at
                __v_raw.created_at = value
                _tRS(__v_raw, "created_at", oldValue, value)
            }
        }
    override var merchant_id: String
        get() {
            return _tRG(__v_raw, "merchant_id", __v_raw.merchant_id, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            // This follows the same order as every setter here: capture the old value, write the
            // raw field, then report both old and new to _tRS.
            if (__v_canSet("merchant_id")) {
                val oldValue = __v_raw.merchant_id
                __v_raw.merchant_id = value
                _tRS(__v_raw, "merchant_id", oldValue, value)
            }
        }
}
