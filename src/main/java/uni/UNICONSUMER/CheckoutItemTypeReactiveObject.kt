/*
 * Wraps a CheckoutItemType so that every field read and write goes through the reactive hooks. The
 * wrapped instance is kept in __v_raw. Each getter passes that field's current raw value, its
 * name, and the readonly and shallow flags to _tRG. Each setter checks __v_canSet, writes to the
 * raw object, and then calls _tRS with the old and new values. The superclass constructor copies
 * the raw fields once, but the overriding accessors read and write only __v_raw, so the copies are
 * never consulted.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

/**
 * __v_isReadonly and __v_isShallow go into every _tRG call, while __v_skip is only stored here and
 * carried over by __v_clone.
 */
class CheckoutItemTypeReactiveObject (
    override var __v_raw: CheckoutItemType,
    override var __v_isReadonly: Boolean,
    override var __v_isShallow: Boolean,
    override var __v_skip: Boolean
):CheckoutItemType(id = __v_raw.id, product_id = __v_raw.product_id, sku_id = __v_raw.sku_id, product_name = __v_raw.product_name, product_image = __v_raw.product_image, sku_specifications = __v_raw.sku_specifications, price = __v_raw.price, original_price = __v_raw.original_price, member_price = __v_raw.member_price, quantity = __v_raw.quantity, shop_id = __v_raw.shop_id, shop_name = __v_raw.shop_name, merchant_id = __v_raw.merchant_id), IUTSReactive<CheckoutItemType> {
    /**
     * Builds another wrapper over the same __v_raw with new flags, so both wrappers share one
     * underlying item instead of holding separate field copies.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): CheckoutItemTypeReactiveObject {
        return CheckoutItemTypeReactiveObject(this.`__v_raw`, __v_isReadonly, __v_isShallow, __v_skip)
    }
    
    /**
     * Every property below follows this pattern, and each key string is the property's own name.
     * The getter returns whatever _tRG produces from the raw object, the key, the raw value and
     * the two flags.
     */
    override var id: String
        get() = _tRG(__v_raw, "id", this.__v_raw.id, this.`__v_isReadonly`, this.`__v_isShallow`)
        set(value) {
            // When __v_canSet refuses the key, the setter returns silently, the raw field keeps
            // its value, and _tRS is not called.
            if (!__v_canSet("id")) return
            // The old value is read before the write so that _tRS gets both values. For example,
            // changing id from "a" to "b" passes "a" then "b", whereas reading it afterwards would
            // pass "b" twice.
            val oldValue = this.__v_raw.id
            this.__v_raw.id = value 
            // At the time of this call, __v_raw.id already holds the new value.
            _tRS(this.__v_raw, "id", oldValue, value)
        }
    override var product_id: String
        get() = _tRG(__v_raw, "product_id", this.__v_raw.product_id, this.`__v_isReadonly`, this.`__v_isShallow`)
        set(value) {
            if (!__v_canSet("product_id")) return
            val oldValue = this.__v_raw.product_id
            this.__v_raw.product_id = value 
            _tRS(this.__v_raw, "product_id", oldValue, value)
        }
    override var sku_id: String
        get() = _tRG(__v_raw, "sku_id", this.__v_raw.sku_id, this.`__v_isReadonly`, this.`__v_isShallow`)
        set(value) {
            if (!__v_canSet("sku_id")) return
            val oldValue = this.__v_raw.sku_id
            this.__v_raw.sku_id = value 
            _tRS(this.__v_raw, "sku_id", oldValue, value)
        }
    override var product_name: String
        get() = _tRG(__v_raw, "product_name", this.__v_raw.product_name, this.`__v_isReadonly`, this.`__v_isShallow`)
        set(value) {
            if (!__v_canSet("product_name")) return
            val oldValue = this.__v_raw.product_name
            this.__v_raw.product_name = value 
            _tRS(this.__v_raw, "product_name", oldValue, value)
        }
    override var product_image: String
        get() = _tRG(__v_raw, "product_image", this.__v_raw.product_image, this.`__v_isReadonly`, this.`__v_isShallow`)
        set(value) {
            if (!__v_canSet("product_image")) return
            val oldValue = this.__v_raw.product_image
            this.__v_raw.product_image = value 
            _tRS(this.__v_raw, "product_image", oldValue, value)
        }
    /**
     * Typed Any, so the stored value is passed to _tRG and _tRS without any narrowing or checking
     * here.
     */
    override var sku_specifications: Any
        get() = _tRG(__v_raw, "sku_specifications", this.__v_raw.sku_specifications, this.`__v_isReadonly`, this.`__v_isShallow`)
        set(value) {
            if (!__v_canSet("sku_specifications")) return
            val oldValue = this.__v_raw.sku_specifications
            this.__v_raw.sku_specifications = value 
            _tRS(this.__v_raw, "sku_specifications", oldValue, value)
        }
    override var price: Number
        get() = _tRG(__v_raw, "price", this.__v_raw.price, this.`__v_isReadonly`, this.`__v_isShallow`)
        set(value) {
            if (!__v_canSet("price")) return
            val oldValue = this.__v_raw.price
            this.__v_raw.price = value 
            _tRS(this.__v_raw, "price", oldValue, value)
        }
    override var original_price: Number
        get() = _tRG(__v_raw, "original_price", this.__v_raw.original_price, this.`__v_isReadonly`, this.`__v_isShallow`)
        set(value) {
            if (!__v_canSet("original_price")) return
            val oldValue = this.__v_raw.original_price
            this.__v_raw.original_price = value 
            _tRS(this.__v_raw, "original_price", oldValue, value)
        }
    override var member_price: Number
        get() = _tRG(__v_raw, "member_price", this.__v_raw.member_price, this.`__v_isReadonly`, this.`__v_isShallow`)
        set(value) {
            if (!__v_canSet("member_price")) return
            val oldValue = this.__v_raw.member_price
            this.__v_raw.member_price = value 
            _tRS(this.__v_raw, "member_price", oldValue, value)
        }
    /**
     * No check is made on the new quantity, so zero, negative or fractional Number values are
     * written and reported as given.
     */
    override var quantity: Number
        get() = _tRG(__v_raw, "quantity", this.__v_raw.quantity, this.`__v_isReadonly`, this.`__v_isShallow`)
        set(value) {
            if (!__v_canSet("quantity")) return
            val oldValue = this.__v_raw.quantity
            this.__v_raw.quantity = value 
            _tRS(this.__v_raw, "quantity", oldValue, value)
        }
    /**
     * The three nullable fields take the same path. Null is written and passed to _tRS like any
     * other value, including as the old value.
     */
    override var shop_id: String?
        get() = _tRG(__v_raw, "shop_id", this.__v_raw.shop_id, this.`__v_isReadonly`, this.`__v_isShallow`)
        set(value) {
            if (!__v_canSet("shop_id")) return
            val oldValue = this.__v_raw.shop_id
            this.__v_raw.shop_id = value 
            _tRS(this.__v_raw, "shop_id", oldValue, value)
        }
    override var shop_name: String?
        get() = _tRG(__v_raw, "shop_name", this.__v_raw.shop_name, this.`__v_isReadonly`, this.`__v_isShallow`)
        set(value) {
            if (!__v_canSet("shop_name")) return
            val oldValue = this.__v_raw.shop_name
            this.__v_raw.shop_name = value 
            _tRS(this.__v_raw, "shop_name", oldValue, value)
        }
    /**
     * Each of the thirteen constructor properties of CheckoutItemType has an override here. A
     * field added there without one here would be served from the copied superclass value, not
     * from __v_raw.
     */
    override var merchant_id: String?
        get() = _tRG(__v_raw, "merchant_id", this.__v_raw.merchant_id, this.`__v_isReadonly`, this.`__v_isShallow`)
        set(value) {
            if (!__v_canSet("merchant_id")) return
            val oldValue = this.__v_raw.merchant_id
            this.__v_raw.merchant_id = value 
            _tRS(this.__v_raw, "merchant_id", oldValue, value)
        }

}
