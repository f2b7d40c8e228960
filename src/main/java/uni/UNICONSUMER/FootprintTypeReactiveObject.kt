/*
 * Wraps a FootprintType, a viewed-product record with prices, sales, shop, view time and a
 * selection flag, so that reads and writes of its eleven fields go to __v_raw. Each getter passes
 * the raw value and the readonly and shallow flags to _tRG and returns what it gets back. Each
 * setter checks __v_canSet, swaps the value on the raw object, then passes the old and new values
 * to _tRS. __v_clone reuses the same raw record, so every clone edits the same data.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

/**
 * Reactive wrapper around a FootprintType: field reads and writes go through __v_raw.
 */
class FootprintTypeReactiveObject : FootprintType, IUTSReactive<FootprintType> {
    /**
     * Every accessor reads and writes this object; pointing it at another FootprintType sends all
     * later reads and writes to that record.
     */
    override var __v_raw: FootprintType
    /**
     * This flag and __v_isShallow are passed to _tRG on every read.
     */
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    override var __v_skip: Boolean;
    override var id: String
        get() {
            return _tRG(__v_raw, "id", __v_raw.id, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            // When __v_canSet refuses the key, the setter returns before it touches __v_raw, so
            // _tRS is never called for that write.
            if (!__v_canSet("id")) {
                return
            }
            // Reading old first lets _tRS receive the previous id; after the write, __v_raw.id
            // already holds the new one.
            val old = __v_raw.id;
            __v_raw.id = value;
            _tRS(__v_raw, "id", old, value);
        }
    override var name: String
        get() {
            return _tRG(__v_raw, "name", __v_raw.name, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("name")) {
                return
            }
            val old = __v_raw.name;
            __v_raw.name = value;
            _tRS(__v_raw, "name", old, value);
        }
    /**
     * price and original_price are separate fields, each written and reported on its own, so
     * setting both makes two _tRS calls.
     */
    override var price: Number
        get() {
            return _tRG(__v_raw, "price", __v_raw.price, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("price")) {
                return
            }
            val old = __v_raw.price;
            __v_raw.price = value;
            _tRS(__v_raw, "price", old, value);
        }
    override var original_price: Number
        get() {
            return _tRG(__v_raw, "original_price", __v_raw.original_price, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("original_price")) {
                return
            }
            val old = __v_raw.original_price;
            __v_raw.original_price = value;
            _tRS(__v_raw, "original_price", old, value);
        }
    override var image: String
        get() {
            return _tRG(__v_raw, "image", __v_raw.image, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("image")) {
                return
            }
            val old = __v_raw.image;
            __v_raw.image = value;
            _tRS(__v_raw, "image", old, value);
        }
    override var sales: Number
        get() {
            return _tRG(__v_raw, "sales", __v_raw.sales, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("sales")) {
                return
            }
            val old = __v_raw.sales;
            __v_raw.sales = value;
            _tRS(__v_raw, "sales", old, value);
        }
    override var shopId: String
        get() {
            return _tRG(__v_raw, "shopId", __v_raw.shopId, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("shopId")) {
                return
            }
            val old = __v_raw.shopId;
            __v_raw.shopId = value;
            _tRS(__v_raw, "shopId", old, value);
        }
    override var shopName: String
        get() {
            return _tRG(__v_raw, "shopName", __v_raw.shopName, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("shopName")) {
                return
            }
            val old = __v_raw.shopName;
            __v_raw.shopName = value;
            _tRS(__v_raw, "shopName", old, value);
        }
    /**
     * Like price and sales, viewTime is a Number and passes through unchanged; this wrapper does
     * no conversion.
     */
    override var viewTime: Number
        get() {
            return _tRG(__v_raw, "viewTime", __v_raw.viewTime, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("viewTime")) {
                return
            }
            val old = __v_raw.viewTime;
            __v_raw.viewTime = value;
            _tRS(__v_raw, "viewTime", old, value);
        }
    /**
     * selected follows the same order as every other field: check, then write, then report.
     */
    override var selected: Boolean
        get() {
            return _tRG(__v_raw, "selected", __v_raw.selected, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("selected")) {
                return
            }
            val old = __v_raw.selected;
            __v_raw.selected = value;
            _tRS(__v_raw, "selected", old, value);
        }
    override var merchant_id: String
        get() {
            return _tRG(__v_raw, "merchant_id", __v_raw.merchant_id, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("merchant_id")) {
                return
            }
            val old = __v_raw.merchant_id;
            __v_raw.merchant_id = value;
            _tRS(__v_raw, "merchant_id", old, value);
        }

    /**
     * All eleven raw values go to the super constructor in this order: id, name, price,
     * original_price, image, sales, shopId, shopName, viewTime, selected, merchant_id.
     */
    constructor(__v_raw: FootprintType, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : super(__v_raw.id, __v_raw.name, __v_raw.price, __v_raw.original_price, __v_raw.image, __v_raw.sales, __v_raw.shopId, __v_raw.shopName, __v_raw.viewTime, __v_raw.selected, __v_raw.merchant_id) {
        this.__v_raw = __v_raw;
        this.__v_isReadonly = __v_isReadonly;
        this.__v_isShallow = __v_isShallow;
        this.__v_skip = __v_skip;
    }

    /**
     * Returns a new wrapper around the same __v_raw with the given flags, so edits through either
     * wrapper land on one record.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): FootprintTypeReactiveObject {
        return FootprintTypeReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip);
    }
}
