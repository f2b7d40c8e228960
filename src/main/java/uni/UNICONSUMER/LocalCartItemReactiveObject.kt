/*
 * Wraps a LocalCartItem so that every field access goes through the raw item it was built from.
 * Each getter hands the raw object, the field key, the current raw value and the readonly and
 * shallow flags to _tRG, then casts the result to the field's type. Each setter first asks
 * __v_canSet about the key, then writes the raw field and passes the key with the old and new
 * values to _tRS. Clones made by __v_clone share the same raw item and differ only in their flags.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

/**
 * The superclass constructor copies the raw item's values into inherited storage. Every property
 * below is overridden with accessors on __v_raw, so this class's accessors never read those
 * copies.
 */
@Suppress("UNCHECKED_CAST", "USELESS_CAST")
class LocalCartItemReactiveObject(
    __v_raw: LocalCartItem,
    __v_isReadonly: Boolean,
    __v_isShallow: Boolean,
    __v_skip: Boolean
) : LocalCartItem(
    __v_raw.id,
    __v_raw.shopId,
    __v_raw.shopName,
    __v_raw.name,
    __v_raw.price,
    __v_raw.originalPrice,
    __v_raw.memberPrice,
    __v_raw.image,
    __v_raw.spec,
    __v_raw.quantity,
    __v_raw.selected,
    __v_raw.productId,
    __v_raw.skuId,
    __v_raw.merchantId
), IUTSReactive<LocalCartItem> {
    /**
     * Because this is a var, pointing it at another LocalCartItem switches every accessor to that
     * item at once, without copying anything.
     */
    override var __v_raw = __v_raw
    override var __v_isReadonly = __v_isReadonly
    override var __v_isShallow = __v_isShallow
    override var __v_skip = __v_skip
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): LocalCartItemReactiveObject {
        // Passes the shared raw item, not this wrapper, so a readonly clone and a writable one
        // read the same fields. A quantity set to 3 through one is the value the other passes to
        // _tRG.
        return LocalCartItemReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var id: String
        get() = _tRG(__v_raw, "id", __v_raw.id, __v_isReadonly, __v_isShallow) as String
        set(value) {
            // When __v_canSet refuses the key, the setter returns before touching the raw item, so
            // neither the field nor _tRS sees the new value.
            if (!__v_canSet("id")) {
                return
            }
            // Read before the write; taken afterwards it would equal the new value, and _tRS would
            // receive the same value twice.
            val oldValue = this.__v_raw.id
            this.__v_raw.id = value
            _tRS(this.__v_raw, "id", oldValue, value)
        }
    override var shopId: String
        get() = _tRG(__v_raw, "shopId", __v_raw.shopId, __v_isReadonly, __v_isShallow) as String
        set(value) {
            if (!__v_canSet("shopId")) {
                return
            }
            val oldValue = this.__v_raw.shopId
            this.__v_raw.shopId = value
            _tRS(this.__v_raw, "shopId", oldValue, value)
        }
    override var shopName: String
        get() = _tRG(__v_raw, "shopName", __v_raw.shopName, __v_isReadonly, __v_isShallow) as String
        set(value) {
            if (!__v_canSet("shopName")) {
                return
            }
            val oldValue = this.__v_raw.shopName
            this.__v_raw.shopName = value
            _tRS(this.__v_raw, "shopName", oldValue, value)
        }
    override var name: String
        get() = _tRG(__v_raw, "name", __v_raw.name, __v_isReadonly, __v_isShallow) as String
        set(value) {
            if (!__v_canSet("name")) {
                return
            }
            val oldValue = this.__v_raw.name
            this.__v_raw.name = value
            _tRS(this.__v_raw, "name", oldValue, value)
        }
    /**
     * The getter casts only to Number, so an Int and a Double both pass it, and the field keeps
     * whichever subclass was assigned.
     */
    override var price: Number
        get() = _tRG(__v_raw, "price", __v_raw.price, __v_isReadonly, __v_isShallow) as Number
        set(value) {
            if (!__v_canSet("price")) {
                return
            }
            val oldValue = this.__v_raw.price
            this.__v_raw.price = value
            _tRS(this.__v_raw, "price", oldValue, value)
        }
    override var originalPrice: Number
        get() = _tRG(__v_raw, "originalPrice", __v_raw.originalPrice, __v_isReadonly, __v_isShallow) as Number
        set(value) {
            if (!__v_canSet("originalPrice")) {
                return
            }
            val oldValue = this.__v_raw.originalPrice
            this.__v_raw.originalPrice = value
            _tRS(this.__v_raw, "originalPrice", oldValue, value)
        }
    override var memberPrice: Number
        get() = _tRG(__v_raw, "memberPrice", __v_raw.memberPrice, __v_isReadonly, __v_isShallow) as Number
        set(value) {
            if (!__v_canSet("memberPrice")) {
                return
            }
            val oldValue = this.__v_raw.memberPrice
            this.__v_raw.memberPrice = value
            _tRS(this.__v_raw, "memberPrice", oldValue, value)
        }
    override var image: String
        get() = _tRG(__v_raw, "image", __v_raw.image, __v_isReadonly, __v_isShallow) as String
        set(value) {
            if (!__v_canSet("image")) {
                return
            }
            val oldValue = this.__v_raw.image
            this.__v_raw.image = value
            _tRS(this.__v_raw, "image", oldValue, value)
        }
    override var spec: String
        get() = _tRG(__v_raw, "spec", __v_raw.spec, __v_isReadonly, __v_isShallow) as String
        set(value) {
            if (!__v_canSet("spec")) {
                return
            }
            val oldValue = this.__v_raw.spec
            this.__v_raw.spec = value
            _tRS(this.__v_raw, "spec", oldValue, value)
        }
    /**
     * There is no range check here: a zero or negative quantity is stored and forwarded like any
     * other value.
     */
    override var quantity: Number
        get() = _tRG(__v_raw, "quantity", __v_raw.quantity, __v_isReadonly, __v_isShallow) as Number
        set(value) {
            if (!__v_canSet("quantity")) {
                return
            }
            val oldValue = this.__v_raw.quantity
            this.__v_raw.quantity = value
            _tRS(this.__v_raw, "quantity", oldValue, value)
        }
    /**
     * As with every getter here, the cast throws at runtime if _tRG returns a value of another
     * type.
     */
    override var selected: Boolean
        get() = _tRG(__v_raw, "selected", __v_raw.selected, __v_isReadonly, __v_isShallow) as Boolean
        set(value) {
            if (!__v_canSet("selected")) {
                return
            }
            val oldValue = this.__v_raw.selected
            this.__v_raw.selected = value
            _tRS(this.__v_raw, "selected", oldValue, value)
        }
    override var productId: String
        get() = _tRG(__v_raw, "productId", __v_raw.productId, __v_isReadonly, __v_isShallow) as String
        set(value) {
            if (!__v_canSet("productId")) {
                return
            }
            val oldValue = this.__v_raw.productId
            this.__v_raw.productId = value
            _tRS(this.__v_raw, "productId", oldValue, value)
        }
    override var skuId: String
        get() = _tRG(__v_raw, "skuId", __v_raw.skuId, __v_isReadonly, __v_isShallow) as String
        set(value) {
            if (!__v_canSet("skuId")) {
                return
            }
            val oldValue = this.__v_raw.skuId
            this.__v_raw.skuId = value
            _tRS(this.__v_raw, "skuId", oldValue, value)
        }
    /**
     * This field follows the same pattern as those above. A field added to LocalCartItem needs its
     * own getter and setter here too, or access through the wrapper falls back to the copied
     * superclass value.
     */
    override var merchantId: String
        get() = _tRG(__v_raw, "merchantId", __v_raw.merchantId, __v_isReadonly, __v_isShallow) as String
        set(value) {
            if (!__v_canSet("merchantId")) {
                return
            }
            val oldValue = this.__v_raw.merchantId
            this.__v_raw.merchantId = value
            _tRS(this.__v_raw, "merchantId", oldValue, value)
        }
}
