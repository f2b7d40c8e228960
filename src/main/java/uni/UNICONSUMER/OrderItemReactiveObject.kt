/*
 * Gives an OrderItem a reactive view in which all ten properties are overridden, so reads and
 * writes go to the wrapped raw OrderItem rather than to the values copied into the superclass at
 * construction. Getters route through _tRG with the key and the readonly and shallow flags.
 * Setters follow one fixed sequence: a permission check, capture of the old value, a write to the
 * raw object, and a call to _tRS with the old and new values. __v_clone lets several wrappers
 * share one raw object.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS
import io.dcloud.uts.UTSArray

/**
 * The constructor arguments copy the raw order's values only to satisfy OrderItem's constructor;
 * the overridden accessors below read __v_raw, not those copies.
 */
internal class OrderItemReactiveObject(__v_raw: OrderItem, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): OrderItem(id = __v_raw.id, order_no = __v_raw.order_no, status = __v_raw.status, create_time = __v_raw.create_time, product_amount = __v_raw.product_amount, shipping_fee = __v_raw.shipping_fee, total_amount = __v_raw.total_amount, merchant_id = __v_raw.merchant_id, shop_name = __v_raw.shop_name, products = __v_raw.products), IUTSReactive<OrderItem> {
    override var __v_raw: OrderItem;
    override var __v_isReadonly: Boolean;
    override var __v_isShallow: Boolean;
    override var __v_skip: Boolean;
    /**
     * The four flags are stored here and read on every access. Changing __v_isReadonly or
     * __v_isShallow later alters what later getters pass to _tRG.
     */
    init {
        this.__v_raw = __v_raw;
        this.__v_isReadonly = __v_isReadonly;
        this.__v_isShallow = __v_isShallow;
        this.__v_skip = __v_skip;
    }
    /**
     * The flags come from the arguments, but the raw order is reused, not copied, so the clone and
     * this wrapper see each other's writes.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): OrderItemReactiveObject {
        return OrderItemReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip);
    }
    override var id: String
        get() {
            // The key string must match the property name exactly; a mismatched key would be
            // passed to _tRG under the wrong name.
            return _tRG(__v_raw, "id", __v_raw.id, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            // A refused write returns silently, leaving the raw value unchanged and skipping _tRS.
            if (!__v_canSet("id")) {
                return;
            }
            // The old value is captured before the write so _tRS receives both values. For
            // example, changing id from "a1" to "b2" passes "a1" as oldValue and "b2" as value.
            val oldValue = __v_raw.id;
            __v_raw.id = (value);
            _tRS(__v_raw, "id", oldValue, (value));
        }
    override var order_no: String
        get() {
            return _tRG(__v_raw, "order_no", __v_raw.order_no, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("order_no")) {
                return;
            }
            val oldValue = __v_raw.order_no;
            __v_raw.order_no = (value);
            _tRS(__v_raw, "order_no", oldValue, (value));
        }
    override var status: Number
        get() {
            return _tRG(__v_raw, "status", __v_raw.status, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("status")) {
                return;
            }
            // Status is a Number like the amounts. Setting it to its current value still runs the
            // write and the _tRS call, since no equality check happens here.
            val oldValue = __v_raw.status;
            __v_raw.status = (value);
            _tRS(__v_raw, "status", oldValue, (value));
        }
    override var create_time: String
        get() {
            return _tRG(__v_raw, "create_time", __v_raw.create_time, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("create_time")) {
                return;
            }
            val oldValue = __v_raw.create_time;
            __v_raw.create_time = (value);
            _tRS(__v_raw, "create_time", oldValue, (value));
        }
    override var product_amount: Number
        get() {
            return _tRG(__v_raw, "product_amount", __v_raw.product_amount, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("product_amount")) {
                return;
            }
            val oldValue = __v_raw.product_amount;
            __v_raw.product_amount = (value);
            _tRS(__v_raw, "product_amount", oldValue, (value));
        }
    override var shipping_fee: Number
        get() {
            return _tRG(__v_raw, "shipping_fee", __v_raw.shipping_fee, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("shipping_fee")) {
                return;
            }
            val oldValue = __v_raw.shipping_fee;
            __v_raw.shipping_fee = (value);
            _tRS(__v_raw, "shipping_fee", oldValue, (value));
        }
    override var total_amount: Number
        get() {
            return _tRG(__v_raw, "total_amount", __v_raw.total_amount, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("total_amount")) {
                return;
            }
            val oldValue = __v_raw.total_amount;
            __v_raw.total_amount = (value);
            _tRS(__v_raw, "total_amount", oldValue, (value));
        }
    override var merchant_id: String
        get() {
            return _tRG(__v_raw, "merchant_id", __v_raw.merchant_id, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("merchant_id")) {
                return;
            }
            val oldValue = __v_raw.merchant_id;
            __v_raw.merchant_id = (value);
            _tRS(__v_raw, "merchant_id", oldValue, (value));
        }
    override var shop_name: String
        get() {
            return _tRG(__v_raw, "shop_name", __v_raw.shop_name, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("shop_name")) {
                return;
            }
            val oldValue = __v_raw.shop_name;
            __v_raw.shop_name = (value);
            _tRS(__v_raw, "shop_name", oldValue, (value));
        }
    override var products: UTSArray<OrderProduct>
        get() {
            // Changing the returned UTSArray in place never calls the setter below. Only assigning
            // a whole new array does, and that passes the previous array as oldValue.
            return _tRG(__v_raw, "products", __v_raw.products, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("products")) {
                return;
            }
            val oldValue = __v_raw.products;
            __v_raw.products = (value);
            _tRS(__v_raw, "products", oldValue, (value));
        }
}
