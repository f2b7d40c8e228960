/*
 * Wraps an OrderProduct so that reads and writes of all six fields go to __v_raw. Each getter
 * passes the raw object, the field name, the current value and the read-only and shallow flags to
 * _tRG. Each setter checks __v_canSet, records the old value, assigns the new one, then passes
 * both values to _tRS. Wrappers made by __v_clone share one raw product.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

// Reactive proxy: reads are tracked and writes are forwarded to the raw object and triggered.
class OrderProductReactiveObject(
    override var __v_raw: OrderProduct,
    override var __v_isReadonly: Boolean,
    override var __v_isShallow: Boolean,
    override var __v_skip: Boolean,
) : OrderProduct(__v_raw.id, __v_raw.name, __v_raw.price, __v_raw.image, __v_raw.spec, __v_raw.quantity), IUTSReactive<OrderProduct>{

    /**
     * Arguments given to the OrderProduct constructor only fill its parameters. This getter and
     * all the others read __v_raw, so edits made on the raw product are seen here.
     */
    override var id: String
        get() = _tRG(this.__v_raw, "id", this.__v_raw.id, this.__v_isReadonly, this.__v_isShallow);
        set(value) {
            // A refused key ends the setter early, so the raw field keeps its value and _tRS is
            // not called.
            if (!__v_canSet("id")) {
                return
            }
        
            // This value is captured before the assignment, so _tRS receives the prior value and
            // not the new one twice.
            val oldValue = this.__v_raw.id
            this.__v_raw.id = value
            _tRS(this.__v_raw, "id", oldValue, value)
        }
    override var name: String
        get() = _tRG(this.__v_raw, "name", this.__v_raw.name, this.__v_isReadonly, this.__v_isShallow);
        set(value) {
            if (!__v_canSet("name")) {
                return
            }
        
            val oldValue = this.__v_raw.name
            this.__v_raw.name = value
            _tRS(this.__v_raw, "name", oldValue, value)
        }
    override var price: Number
        get() = _tRG(this.__v_raw, "price", this.__v_raw.price, this.__v_isReadonly, this.__v_isShallow);
        set(value) {
            if (!__v_canSet("price")) {
                return
            }
        
            // Example: setting price from 9.5 to 12 keeps 9.5 in oldValue, writes 12 into
            // __v_raw.price and calls _tRS(__v_raw, "price", 9.5, 12).
            val oldValue = this.__v_raw.price
            this.__v_raw.price = value
            _tRS(this.__v_raw, "price", oldValue, value)
        }
    override var image: String
        get() = _tRG(this.__v_raw, "image", this.__v_raw.image, this.__v_isReadonly, this.__v_isShallow);
        set(value) {
            if (!__v_canSet("image")) {
                return
            }
        
            val oldValue = this.__v_raw.image
            this.__v_raw.image = value
            _tRS(this.__v_raw, "image", oldValue, value)
        }
    override var spec: String
        get() = _tRG(this.__v_raw, "spec", this.__v_raw.spec, this.__v_isReadonly, this.__v_isShallow);
        set(value) {
            if (!__v_canSet("spec")) {
                return
            }
        
            val oldValue = this.__v_raw.spec
            this.__v_raw.spec = value
            _tRS(this.__v_raw, "spec", oldValue, value)
        }
    override var quantity: Number
        get() = _tRG(this.__v_raw, "quantity", this.__v_raw.quantity, this.__v_isReadonly, this.__v_isShallow);
        set(value) {
            if (!__v_canSet("quantity")) {
                return
            }
        
            val oldValue = this.__v_raw.quantity
            this.__v_raw.quantity = value
            _tRS(this.__v_raw, "quantity", oldValue, value)
        }
    /**
     * Reuses __v_raw with new flags, so a read-only or shallow view and a writable one share the
     * same product.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): OrderProductReactiveObject {
        return OrderProductReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
