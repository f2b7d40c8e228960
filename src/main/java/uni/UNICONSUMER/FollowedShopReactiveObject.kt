/*
 * Wraps a FollowedShop record so that each of its seven fields is read and written through the
 * reactive helpers rather than directly. Every getter hands the raw record, the field name, the
 * field's current raw value and the readonly and shallow flags to _tRG, and returns its result.
 * Every setter first asks __v_canSet, then writes the raw record and passes the old and new value
 * to _tRS. All field state lives in __v_raw, so wrappers cloned from one another share one record
 * and see each other's writes.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

class FollowedShopReactiveObject : FollowedShop, IUTSReactive<FollowedShop> {
    /**
     * The values handed to the FollowedShop constructor only satisfy that constructor; every
     * property overridden below reads and writes __v_raw instead of these copies.
     */
    constructor(__v_raw: FollowedShop, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : super(id = __v_raw.id, merchant_id = __v_raw.merchant_id, shop_name = __v_raw.shop_name, shop_logo = __v_raw.shop_logo, description = __v_raw.description, rating_avg = __v_raw.rating_avg, total_sales = __v_raw.total_sales) {
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
    override var __v_raw: FollowedShop
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    override var __v_skip: Boolean
    /**
     * Builds a new wrapper over the same __v_raw with the given flags, so a readonly clone and
     * this wrapper still share one record.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): FollowedShopReactiveObject {
        return FollowedShopReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var id: String
        get() {
            return _tRG(this.__v_raw, "id", this.__v_raw.id, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            // When __v_canSet refuses the field, the assignment is dropped without an error and
            // __v_raw is left unchanged.
            if (!__v_canSet("id")) {
                return
            }
            // The old value is read before the write so that _tRS receives both the previous id
            // and the new one; every setter below keeps the same order.
            val oldValue = this.__v_raw.id
            this.__v_raw.id = value
            _tRS(this.__v_raw, "id", oldValue, value)
        }
    override var merchant_id: String
        get() {
            return _tRG(this.__v_raw, "merchant_id", this.__v_raw.merchant_id, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!__v_canSet("merchant_id")) {
                return
            }
            val oldValue = this.__v_raw.merchant_id
            this.__v_raw.merchant_id = value
            _tRS(this.__v_raw, "merchant_id", oldValue, value)
        }
    override var shop_name: String
        get() {
            return _tRG(this.__v_raw, "shop_name", this.__v_raw.shop_name, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!__v_canSet("shop_name")) {
                return
            }
            val oldValue = this.__v_raw.shop_name
            this.__v_raw.shop_name = value
            _tRS(this.__v_raw, "shop_name", oldValue, value)
        }
    override var shop_logo: String?
        get() {
            return _tRG(this.__v_raw, "shop_logo", this.__v_raw.shop_logo, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!__v_canSet("shop_logo")) {
                return
            }
            val oldValue = this.__v_raw.shop_logo
            this.__v_raw.shop_logo = value
            _tRS(this.__v_raw, "shop_logo", oldValue, value)
        }
    override var description: String?
        get() {
            return _tRG(this.__v_raw, "description", this.__v_raw.description, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!__v_canSet("description")) {
                return
            }
            val oldValue = this.__v_raw.description
            this.__v_raw.description = value
            _tRS(this.__v_raw, "description", oldValue, value)
        }
    override var rating_avg: kotlin.Number
        get() {
            return _tRG(this.__v_raw, "rating_avg", this.__v_raw.rating_avg, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!__v_canSet("rating_avg")) {
                return
            }
            val oldValue = this.__v_raw.rating_avg
            this.__v_raw.rating_avg = value
            _tRS(this.__v_raw, "rating_avg", oldValue, value)
        }
    override var total_sales: kotlin.Number
        get() {
            return _tRG(this.__v_raw, "total_sales", this.__v_raw.total_sales, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!__v_canSet("total_sales")) {
                return
            }
            val oldValue = this.__v_raw.total_sales
            this.__v_raw.total_sales = value
            _tRS(this.__v_raw, "total_sales", oldValue, value)
        }
}
