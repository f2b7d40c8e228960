/*
 * Makes a PointProduct reactive by overriding all nine data properties. A read passes __v_raw, the
 * key, the raw value and the readonly and shallow flags to _tRG and returns whatever it gives
 * back. A write asks __v_canSet first, then stores into __v_raw and passes the key with the old
 * and new values to _tRS. Values live only in __v_raw, which a clone shares, so every wrapper over
 * the same raw product reads and writes the same data.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

/**
 * Reactive wrapper around a PointProduct: field reads and writes go through __v_raw.
 */
class PointProductReactiveObject : PointProduct, IUTSReactive<PointProduct> {
    /**
     * The product that every accessor reads and writes; the constructor sets it.
     */
    override var __v_raw: PointProduct
    /**
     * These two flags go with every read to _tRG, and a clone can carry different ones over the
     * same raw product.
     */
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    override var __v_skip: Boolean;
    override var id: String
        get() {
            return _tRG(__v_raw, "id", __v_raw.id, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            // A refused write returns early, leaving __v_raw unchanged and _tRS uncalled.
            if (!__v_canSet("id")) {
                return
            }
            // old is captured before the assignment; if it were read afterwards, _tRS would get
            // the new id twice.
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
    override var description: String?
        get() {
            return _tRG(__v_raw, "description", __v_raw.description, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("description")) {
                return
            }
            val old = __v_raw.description;
            __v_raw.description = value;
            _tRS(__v_raw, "description", old, value);
        }
    /**
     * A null image_url is read and written like any other value, and nothing here substitutes a
     * default.
     */
    override var image_url: String?
        get() {
            return _tRG(__v_raw, "image_url", __v_raw.image_url, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("image_url")) {
                return
            }
            val old = __v_raw.image_url;
            __v_raw.image_url = value;
            _tRS(__v_raw, "image_url", old, value);
        }
    override var product_type: String
        get() {
            return _tRG(__v_raw, "product_type", __v_raw.product_type, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("product_type")) {
                return
            }
            val old = __v_raw.product_type;
            __v_raw.product_type = value;
            _tRS(__v_raw, "product_type", old, value);
        }
    override var points_required: Number
        get() {
            return _tRG(__v_raw, "points_required", __v_raw.points_required, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("points_required")) {
                return
            }
            // For example, setting points_required from 500 to 300 stores 300 in __v_raw and calls
            // _tRS with old 500 and value 300.
            val old = __v_raw.points_required;
            __v_raw.points_required = value;
            _tRS(__v_raw, "points_required", old, value);
        }
    /**
     * original_price may be null, unlike points_required and stock.
     */
    override var original_price: Number?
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
    override var stock: Number
        get() {
            return _tRG(__v_raw, "stock", __v_raw.stock, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("stock")) {
                return
            }
            val old = __v_raw.stock;
            // The write goes only to __v_raw; the base copy made at construction keeps its old
            // stock value.
            __v_raw.stock = value;
            _tRS(__v_raw, "stock", old, value);
        }
    override var status: Number
        get() {
            return _tRG(__v_raw, "status", __v_raw.status, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("status")) {
                return
            }
            val old = __v_raw.status;
            __v_raw.status = value;
            _tRS(__v_raw, "status", old, value);
        }

    /**
     * The super call fills the base properties from the raw values, but the overrides never read
     * them back, so the wrapper always reflects __v_raw.
     */
    constructor(__v_raw: PointProduct, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : super(__v_raw.id, __v_raw.name, __v_raw.description, __v_raw.image_url, __v_raw.product_type, __v_raw.points_required, __v_raw.original_price, __v_raw.stock, __v_raw.status) {
        this.__v_raw = __v_raw;
        this.__v_isReadonly = __v_isReadonly;
        this.__v_isShallow = __v_isShallow;
        this.__v_skip = __v_skip;
    }

    /**
     * The clone keeps the same __v_raw with new flags, so it and this wrapper see each other's
     * writes.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): PointProductReactiveObject {
        return PointProductReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip);
    }
}
