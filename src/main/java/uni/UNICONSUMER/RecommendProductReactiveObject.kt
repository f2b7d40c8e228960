/*
 * A reactive wrapper for RecommendProduct, built the same way for all eight properties. Each
 * getter passes the raw object, the property key, its current raw value and the readonly and
 * shallow flags to _tRG, and returns what comes back. Each setter stops silently when __v_canSet
 * refuses the key. Otherwise it saves the old value, writes the raw field, and then calls _tRS
 * with the key, the old value and the new value. Clones made by __v_clone share the same raw
 * object, so the flags differ per wrapper while the data is common.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

/**
 * The superclass arguments are read from the raw object only because RecommendProduct requires all
 * eight values; the accessors below replace the inherited ones.
 */
class RecommendProductReactiveObject(__v_raw: RecommendProduct, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : RecommendProduct(__v_raw.id, __v_raw.shopId, __v_raw.shopName, __v_raw.name, __v_raw.price, __v_raw.image, __v_raw.skuId, __v_raw.merchant_id), IUTSReactive<RecommendProduct> {
    /**
     * Assigned in init from the constructor parameter of the same name; an accessor called before
     * that point would find it uninitialized.
     */
    override lateinit var __v_raw: RecommendProduct
    public override var __v_isReadonly: Boolean = false
    public override var __v_isShallow: Boolean = false
    public override var __v_skip: Boolean = false
    /**
     * The flag fields start as false and are overwritten here with the constructor arguments, so
     * each wrapper carries the flags it was created with.
     */
    init {
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): RecommendProductReactiveObject {
        return RecommendProductReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var id: String
        get() {
            return _tRG(this.__v_raw, "id", this.__v_raw.id, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            // A refused write leaves the raw field untouched, skips _tRS, and gives the caller no
            // error.
            if (!__v_canSet("id")) {
                return
            }
            val oldValue = this.__v_raw.id
            this.__v_raw.id = value
            _tRS(this.__v_raw, "id", oldValue, value)
        }
    override var shopId: String
        get() {
            return _tRG(this.__v_raw, "shopId", this.__v_raw.shopId, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!__v_canSet("shopId")) {
                return
            }
            val oldValue = this.__v_raw.shopId
            this.__v_raw.shopId = value
            _tRS(this.__v_raw, "shopId", oldValue, value)
        }
    override var shopName: String
        get() {
            return _tRG(this.__v_raw, "shopName", this.__v_raw.shopName, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!__v_canSet("shopName")) {
                return
            }
            val oldValue = this.__v_raw.shopName
            this.__v_raw.shopName = value
            _tRS(this.__v_raw, "shopName", oldValue, value)
        }
    override var name: String
        get() {
            return _tRG(this.__v_raw, "name", this.__v_raw.name, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!__v_canSet("name")) {
                return
            }
            val oldValue = this.__v_raw.name
            this.__v_raw.name = value
            _tRS(this.__v_raw, "name", oldValue, value)
        }
    override var price: Number
        get() {
            return _tRG(this.__v_raw, "price", this.__v_raw.price, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!__v_canSet("price")) {
                return
            }
            // Reading the old value first matters: setting price from 10 to 12 hands _tRS the pair
            // 10 and 12, while reading after the write would give 12 twice.
            val oldValue = this.__v_raw.price
            this.__v_raw.price = value
            _tRS(this.__v_raw, "price", oldValue, value)
        }
    override var image: String
        get() {
            return _tRG(this.__v_raw, "image", this.__v_raw.image, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!__v_canSet("image")) {
                return
            }
            val oldValue = this.__v_raw.image
            this.__v_raw.image = value
            _tRS(this.__v_raw, "image", oldValue, value)
        }
    override var skuId: String
        get() {
            return _tRG(this.__v_raw, "skuId", this.__v_raw.skuId, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!__v_canSet("skuId")) {
                return
            }
            val oldValue = this.__v_raw.skuId
            this.__v_raw.skuId = value
            _tRS(this.__v_raw, "skuId", oldValue, value)
        }
    override var merchant_id: String
        get() {
            return _tRG(this.__v_raw, "merchant_id", this.__v_raw.merchant_id, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!__v_canSet("merchant_id")) {
                return
            }
            // As with every property, the raw merchant_id is replaced in place, so other wrappers
            // around the same raw object see the change at once.
            val oldValue = this.__v_raw.merchant_id
            this.__v_raw.merchant_id = value
            _tRS(this.__v_raw, "merchant_id", oldValue, value)
        }
}
