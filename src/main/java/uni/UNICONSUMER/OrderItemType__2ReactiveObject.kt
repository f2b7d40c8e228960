/*
 * Wraps an OrderItemType__2 so that every access to its eight fields goes through the raw instance
 * in __v_raw, using the read-only and shallow flags. Each getter passes the raw object, the field
 * name, its current value and both flags to _tRG. Each setter asks __v_canSet first, saves the old
 * raw value, assigns the new one, then passes both values to _tRS. __v_clone builds another
 * wrapper over the same raw object, so a change made through one wrapper shows in the other.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

// Reactive proxy: reads are tracked and writes are forwarded to the raw object and triggered.
class OrderItemType__2ReactiveObject(
    override var __v_raw: OrderItemType__2,
    override var __v_isReadonly: Boolean,
    override var __v_isShallow: Boolean,
    override var __v_skip: Boolean,
) : OrderItemType__2(__v_raw.id, __v_raw.order_id, __v_raw.product_id, __v_raw.product_name, __v_raw.product_image, __v_raw.sku_specifications, __v_raw.price, __v_raw.quantity), IUTSReactive<OrderItemType__2>{

    /**
     * The values handed to the superclass constructor only fill its required parameters. This
     * accessor and every one after it read and write __v_raw instead, so a change made directly on
     * the raw item shows here.
     */
    override var id: String
        get() = _tRG(this.__v_raw, "id", this.__v_raw.id, this.__v_isReadonly, this.__v_isShallow);
        set(value) {
            // When __v_canSet refuses the key, the setter returns without touching __v_raw and
            // without calling _tRS, so the write is dropped silently.
            if (!__v_canSet("id")) {
                return
            }
        
            // The old value must be read before the assignment: read afterwards it would equal the
            // new value, and _tRS would get the same value twice.
            val oldValue = this.__v_raw.id
            this.__v_raw.id = value
            _tRS(this.__v_raw, "id", oldValue, value)
        }
    override var order_id: String
        get() = _tRG(this.__v_raw, "order_id", this.__v_raw.order_id, this.__v_isReadonly, this.__v_isShallow);
        set(value) {
            if (!__v_canSet("order_id")) {
                return
            }
        
            val oldValue = this.__v_raw.order_id
            this.__v_raw.order_id = value
            _tRS(this.__v_raw, "order_id", oldValue, value)
        }
    override var product_id: String
        get() = _tRG(this.__v_raw, "product_id", this.__v_raw.product_id, this.__v_isReadonly, this.__v_isShallow);
        set(value) {
            if (!__v_canSet("product_id")) {
                return
            }
        
            val oldValue = this.__v_raw.product_id
            this.__v_raw.product_id = value
            _tRS(this.__v_raw, "product_id", oldValue, value)
        }
    override var product_name: String
        get() = _tRG(this.__v_raw, "product_name", this.__v_raw.product_name, this.__v_isReadonly, this.__v_isShallow);
        set(value) {
            if (!__v_canSet("product_name")) {
                return
            }
        
            val oldValue = this.__v_raw.product_name
            this.__v_raw.product_name = value
            _tRS(this.__v_raw, "product_name", oldValue, value)
        }
    override var product_image: String
        get() = _tRG(this.__v_raw, "product_image", this.__v_raw.product_image, this.__v_isReadonly, this.__v_isShallow);
        set(value) {
            if (!__v_canSet("product_image")) {
                return
            }
        
            val oldValue = this.__v_raw.product_image
            this.__v_raw.product_image = value
            _tRS(this.__v_raw, "product_image", oldValue, value)
        }
    /**
     * Unlike the other fields, this one accepts null, which the setter assigns to the raw object
     * like any other value.
     */
    override var sku_specifications: Any? 
        get() = _tRG(this.__v_raw, "sku_specifications", this.__v_raw.sku_specifications, this.__v_isReadonly, this.__v_isShallow);
        set(value) {
            if (!__v_canSet("sku_specifications")) {
                return
            }
        
            val oldValue = this.__v_raw.sku_specifications
            this.__v_raw.sku_specifications = value
            _tRS(this.__v_raw, "sku_specifications", oldValue, value)
        }
    override var price: Number
        get() = _tRG(this.__v_raw, "price", this.__v_raw.price, this.__v_isReadonly, this.__v_isShallow);
        set(value) {
            if (!__v_canSet("price")) {
                return
            }
        
            val oldValue = this.__v_raw.price
            this.__v_raw.price = value
            _tRS(this.__v_raw, "price", oldValue, value)
        }
    override var quantity: Number
        get() = _tRG(this.__v_raw, "quantity", this.__v_raw.quantity, this.__v_isReadonly, this.__v_isShallow);
        set(value) {
            if (!__v_canSet("quantity")) {
                return
            }
        
            // Example: changing quantity from 1 to 3 stores 1 in oldValue, sets __v_raw.quantity
            // to 3 and calls _tRS(__v_raw, "quantity", 1, 3).
            val oldValue = this.__v_raw.quantity
            this.__v_raw.quantity = value
            _tRS(this.__v_raw, "quantity", oldValue, value)
        }
    /**
     * Keeps __v_raw but takes new flags, so a read-only or shallow view shares the same underlying
     * item.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): OrderItemType__2ReactiveObject {
        return OrderItemType__2ReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
