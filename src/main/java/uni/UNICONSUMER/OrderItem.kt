/*
 * Holds one order as plain mutable fields, each marked @JsonNotNull, including its list of
 * products. __v_create turns an instance into an OrderItemReactiveObject, so reads and writes made
 * through the wrapper land on this same object.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSSourceMapPosition

open class OrderItem : UTSReactiveObject, IUTSSourceMap {
    @JsonNotNull
    open var id: String;
    @JsonNotNull
    open var order_no: String;
    @JsonNotNull
    open var status: Number;
    @JsonNotNull
    open var create_time: String;
    @JsonNotNull
    open var product_amount: Number;
    @JsonNotNull
    open var shipping_fee: Number;
    @JsonNotNull
    open var total_amount: Number;
    @JsonNotNull
    open var merchant_id: String;
    @JsonNotNull
    open var shop_name: String;
    @JsonNotNull
    open var products: UTSArray<OrderProduct>;
    constructor(id: String, order_no: String, status: Number, create_time: String, product_amount: Number, shipping_fee: Number, total_amount: Number, merchant_id: String, shop_name: String, products: UTSArray<OrderProduct>) {
        this.id = id;
        this.order_no = order_no;
        this.status = status;
        this.create_time = create_time;
        this.product_amount = product_amount;
        this.shipping_fee = shipping_fee;
        this.total_amount = total_amount;
        this.merchant_id = merchant_id;
        this.shop_name = shop_name;
        this.products = products;
    }
    /**
     * Returns a constant position built from the type name, the orders.uvue page path and the
     * numbers 212 and 6; it depends on no field.
     */
    override fun `__$getOriginalPosition`(): UTSSourceMapPosition? {
        return UTSSourceMapPosition("OrderItem", "pages/mall/consumer/orders.uvue", 212, 6);
    }
    /**
     * Passes this as the raw object, so changes made through the returned wrapper modify this
     * instance's fields.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return OrderItemReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip);
    }
}
