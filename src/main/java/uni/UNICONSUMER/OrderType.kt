/*
 * Describes one order by its number, status, amounts, payment method, timestamps, merchant id and
 * an optional shipping address. The constructor sets every field, and __v_create wraps the
 * instance in OrderTypeReactiveObject for the reactive layer.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSSourceMapPosition

open class OrderType : UTSReactiveObject, IUTSSourceMap {
    @JsonNotNull
    open var order_no: String;
    @JsonNotNull
    open var order_status: Number;
    /**
     * The four amounts are separate fields, and nothing in this class checks that total_amount
     * agrees with the product amount, shipping fee and discount.
     */
    @JsonNotNull
    open var total_amount: Number;
    @JsonNotNull
    open var product_amount: Number;
    @JsonNotNull
    open var shipping_fee: Number;
    @JsonNotNull
    open var discount_amount: Number;
    @JsonNotNull
    open var payment_method: String;
    /**
     * Timestamps are kept as strings that this class never parses, so their format is whatever the
     * caller supplies.
     */
    @JsonNotNull
    open var created_at: String;
    @JsonNotNull
    open var paid_at: String;
    @JsonNotNull
    open var shipped_at: String;
    @JsonNotNull
    open var completed_at: String;
    @JsonNotNull
    open var merchant_id: String;
    /**
     * This is the only field that may be null and the only constructor argument with a default, so
     * callers can leave it out. Its type is Any?, so readers must check its shape before using it.
     */
    open var shipping_address: Any? = null;
    constructor(order_no: String, order_status: Number, total_amount: Number, product_amount: Number, shipping_fee: Number, discount_amount: Number, payment_method: String, created_at: String, paid_at: String, shipped_at: String, completed_at: String, merchant_id: String, shipping_address: Any? = null) : super() {
        this.order_no = order_no;
        this.order_status = order_status;
        this.total_amount = total_amount;
        this.product_amount = product_amount;
        this.shipping_fee = shipping_fee;
        this.discount_amount = discount_amount;
        this.payment_method = payment_method;
        this.created_at = created_at;
        this.paid_at = paid_at;
        this.shipped_at = shipped_at;
        this.completed_at = completed_at;
        this.merchant_id = merchant_id;
        this.shipping_address = shipping_address;
    }
    /**
     * Passes this instance itself, together with the three flags, to the wrapper.
     */
    override fun __v_create(`__v_isReadonly`: Boolean, `__v_isShallow`: Boolean, `__v_skip`: Boolean): UTSReactiveObject {
        return OrderTypeReactiveObject(this, `__v_isReadonly` = `__v_isReadonly`, `__v_isShallow` = `__v_isShallow`, `__v_skip` = `__v_skip`);
    }
    override fun `__$getOriginalPosition`(): UTSSourceMapPosition? {
        return UTSSourceMapPosition("OrderType", "pages/mall/consumer/order-detail.uvue", 176, 6);
    }
}
