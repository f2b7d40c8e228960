/*
 * Wraps a GuessItemType so that every property access goes through the raw object held in __v_raw.
 * A read hands the raw value, the property name and the readonly and shallow flags to _tRG. A
 * write first asks __v_canSet, then stores the value on the raw object, then reports the old and
 * new values to _tRS. Clones and the creating object share one raw instance, so a write through
 * any proxy is visible to all of them.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

// Reactive proxy: reads are tracked and writes are forwarded to the raw object and triggered.
class GuessItemTypeReactiveObject : GuessItemType, IUTSReactive<GuessItemType> {
    override var __v_raw: GuessItemType;
    override var __v_isReadonly: Boolean;
    override var __v_isShallow: Boolean;
    override var __v_skip: Boolean;
    /**
     * Builds the new proxy over __v_raw rather than over this proxy, so changing the flags never
     * stacks one proxy on top of another.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): GuessItemTypeReactiveObject {
        return GuessItemTypeReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    /**
     * The base constructor needs field values, so the raw fields are copied in, but the overridden
     * accessors below never read those copies.
     */
    constructor(__v_raw: GuessItemType, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : super(__v_raw.id, __v_raw.name, __v_raw.price, __v_raw.image, __v_raw.sales, __v_raw.merchant_id) {
        this.__v_raw = __v_raw;
        this.__v_isReadonly = __v_isReadonly;
        this.__v_isShallow = __v_isShallow;
        this.__v_skip = __v_skip;
    }
    override var id: String
        get() {
            // _tRG receives both flags, so readonly and shallow behaviour is settled per read
            // rather than stored in the value.
            return _tRG(this.__v_raw, "id", this.__v_raw.id, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            // When __v_canSet refuses, the write is dropped without an exception: the raw object
            // keeps its value and _tRS is not called.
            if (!this.__v_canSet("id")) {
                return
            }
            // The old value is captured before the assignment so that _tRS gets both sides of the
            // change, for example "a" then "b".
            val oldValue = this.__v_raw.id
            this.__v_raw.id = value
            _tRS(this.__v_raw, "id", oldValue, value)
        }
    override var name: String
        get() {
            return _tRG(this.__v_raw, "name", this.__v_raw.name, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("name")) {
                return
            }
            val oldValue = this.__v_raw.name
            this.__v_raw.name = value
            _tRS(this.__v_raw, "name", oldValue, value)
        }
    /**
     * Price and sales follow the same guard, store and trigger order, and their Number values are
     * passed to _tRS unchanged.
     */
    override var price: Number
        get() {
            return _tRG(this.__v_raw, "price", this.__v_raw.price, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("price")) {
                return
            }
            val oldValue = this.__v_raw.price
            this.__v_raw.price = value
            _tRS(this.__v_raw, "price", oldValue, value)
        }
    override var image: String
        get() {
            return _tRG(this.__v_raw, "image", this.__v_raw.image, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("image")) {
                return
            }
            val oldValue = this.__v_raw.image
            this.__v_raw.image = value
            _tRS(this.__v_raw, "image", oldValue, value)
        }
    override var sales: Number
        get() {
            return _tRG(this.__v_raw, "sales", this.__v_raw.sales, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("sales")) {
                return
            }
            val oldValue = this.__v_raw.sales
            this.__v_raw.sales = value
            _tRS(this.__v_raw, "sales", oldValue, value)
        }
    /**
     * The string passed to _tRG and _tRS must match the property name, as in every accessor here.
     */
    override var merchant_id: String
        get() {
            return _tRG(this.__v_raw, "merchant_id", this.__v_raw.merchant_id, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("merchant_id")) {
                return
            }
            val oldValue = this.__v_raw.merchant_id
            this.__v_raw.merchant_id = value
            _tRS(this.__v_raw, "merchant_id", oldValue, value)
        }
}
