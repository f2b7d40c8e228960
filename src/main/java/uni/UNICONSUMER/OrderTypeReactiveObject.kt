/*
 * Wraps one OrderType so that each of its thirteen fields is read and written through a reactive
 * layer. The proxy keeps the wrapped order in __v_raw plus three mode flags. Every getter passes
 * the raw field value, the field name and the readonly and shallow flags to _tRG. Every setter
 * first asks __v_canSet, then stores into __v_raw, then hands the old and new value to _tRS.
 * Clones made with __v_clone wrap the same raw object, so all views of one order see the same
 * data.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

// Reactive proxy over an OrderType: reads are tracked, writes are forwarded to the raw object and triggered.
class OrderTypeReactiveObject(__v_raw: OrderType, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): OrderType(__v_raw.order_no, __v_raw.order_status, __v_raw.total_amount, __v_raw.product_amount, __v_raw.shipping_fee, __v_raw.discount_amount, __v_raw.payment_method, __v_raw.created_at, __v_raw.paid_at, __v_raw.shipped_at, __v_raw.completed_at, __v_raw.merchant_id, __v_raw.shipping_address), IUTSReactive<OrderType> {
    /**
     * The object that every accessor below reads from and writes to. The overridden properties
     * have custom get and set with no backing field of their own, so the values copied into the
     * superclass constructor are not what they return.
     */
    override var __v_raw: OrderType = __v_raw;
    override var __v_isReadonly: Boolean = __v_isReadonly;
    override var __v_isShallow: Boolean = __v_isShallow;
    override var __v_skip: Boolean = __v_skip;
    /**
     * Builds a new proxy with other flags over the same __v_raw instead of copying the order, so a
     * write accepted through any clone is seen by every proxy of this order.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): OrderTypeReactiveObject {
        return OrderTypeReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var order_no: String
        get() {
            // The getter returns whatever _tRG gives back for this key, given the raw value and
            // this proxy's readonly and shallow flags. It never reads a field of the proxy itself.
            return _tRG(__v_raw, "order_no", __v_raw.order_no, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            // When __v_canSet refuses the key, the assignment is dropped without error: __v_raw
            // keeps its value and _tRS is not called.
            if (__v_canSet("order_no")) {
                // The old value has to be read before the next line overwrites it, because _tRS
                // needs both values.
                val oldValue = __v_raw.order_no
                __v_raw.order_no = value
                // _tRS runs only after __v_raw already holds the new value, so anything reading
                // the raw field during that call sees the update.
                _tRS(__v_raw, "order_no", oldValue, value)
            }
        }
    override var order_status: Number
        get() {
            return _tRG(__v_raw, "order_status", __v_raw.order_status, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (__v_canSet("order_status")) {
                // Example: with order_status at 1, assigning 2 stores 2 in __v_raw and calls
                // _tRS(__v_raw, "order_status", 1, 2).
                val oldValue = __v_raw.order_status
                __v_raw.order_status = value
                _tRS(__v_raw, "order_status", oldValue, value)
            }
        }
    override var total_amount: Number
        get() {
            return _tRG(__v_raw, "total_amount", __v_raw.total_amount, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            // No equality check is made here, so assigning the same amount again still writes
            // __v_raw and still reaches _tRS.
            if (__v_canSet("total_amount")) {
                val oldValue = __v_raw.total_amount
                __v_raw.total_amount = value
                _tRS(__v_raw, "total_amount", oldValue, value)
            }
        }
    override var product_amount: Number
        get() {
            return _tRG(__v_raw, "product_amount", __v_raw.product_amount, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (__v_canSet("product_amount")) {
                val oldValue = __v_raw.product_amount
                __v_raw.product_amount = value
                _tRS(__v_raw, "product_amount", oldValue, value)
            }
        }
    override var shipping_fee: Number
        get() {
            return _tRG(__v_raw, "shipping_fee", __v_raw.shipping_fee, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (__v_canSet("shipping_fee")) {
                val oldValue = __v_raw.shipping_fee
                __v_raw.shipping_fee = value
                _tRS(__v_raw, "shipping_fee", oldValue, value)
            }
        }
    override var discount_amount: Number
        get() {
            return _tRG(__v_raw, "discount_amount", __v_raw.discount_amount, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (__v_canSet("discount_amount")) {
                val oldValue = __v_raw.discount_amount
                __v_raw.discount_amount = value
                _tRS(__v_raw, "discount_amount", oldValue, value)
            }
        }
    override var payment_method: String
        get() {
            return _tRG(__v_raw, "payment_method", __v_raw.payment_method, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (__v_canSet("payment_method")) {
                val oldValue = __v_raw.payment_method
                __v_raw.payment_method = value
                _tRS(__v_raw, "payment_method", oldValue, value)
            }
        }
    override var created_at: String
        get() {
            // Timestamps are plain Strings here; the proxy passes them through unparsed, exactly
            // like the other text fields.
            return _tRG(__v_raw, "created_at", __v_raw.created_at, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (__v_canSet("created_at")) {
                val oldValue = __v_raw.created_at
                __v_raw.created_at = value
                _tRS(__v_raw, "created_at", oldValue, value)
            }
        }
    override var paid_at: String
        get() {
            return _tRG(__v_raw, "paid_at", __v_raw.paid_at, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (__v_canSet("paid_at")) {
                val oldValue = __v_raw.paid_at
                __v_raw.paid_at = value
                _tRS(__v_raw, "paid_at", oldValue, value)
            }
        }
    override var shipped_at: String
        get() {
            return _tRG(__v_raw, "shipped_at", __v_raw.shipped_at, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (__v_canSet("shipped_at")) {
                val oldValue = __v_raw.shipped_at
                __v_raw.shipped_at = value
                _tRS(__v_raw, "shipped_at", oldValue, value)
            }
        }
    override var completed_at: String
        get() {
            return _tRG(__v_raw, "completed_at", __v_raw.completed_at, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (__v_canSet("completed_at")) {
                val oldValue = __v_raw.completed_at
                __v_raw.completed_at = value
                _tRS(__v_raw, "completed_at", oldValue, value)
            }
        }
    override var merchant_id: String
        get() {
            return _tRG(__v_raw, "merchant_id", __v_raw.merchant_id, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (__v_canSet("merchant_id")) {
                val oldValue = __v_raw.merchant_id
                __v_raw.merchant_id = value
                _tRS(__v_raw, "merchant_id", oldValue, value)
            }
        }
    /**
     * This is the only nullable field. A null is stored in __v_raw and passed to _tRS like any
     * other value, and the getter hands _tRG the raw value unchanged, null included.
     */
    override var shipping_address: Any?
        get() {
            return _tRG(__v_raw, "shipping_address", __v_raw.shipping_address, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (__v_canSet("shipping_address")) {
                val oldValue = __v_raw.shipping_address
                __v_raw.shipping_address = value
                _tRS(__v_raw, "shipping_address", oldValue, value)
            }
        }
}
