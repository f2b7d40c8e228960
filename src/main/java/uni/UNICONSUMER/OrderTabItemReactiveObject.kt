/*
 * Wraps an OrderTabItem so that each read and write of id, name and count is routed to the
 * instance held in __v_raw. Getters pass the raw value through _tRG together with the readonly and
 * shallow flags. Setters first check __v_canSet, then write to the raw object and hand the old and
 * new values to _tRS. Several wrappers can share one raw object, and writes through any of them
 * reach the same fields.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

class OrderTabItemReactiveObject : OrderTabItem, IUTSReactive<OrderTabItem> {
    override var __v_raw: OrderTabItem;
    override var __v_isReadonly: Boolean;
    override var __v_isShallow: Boolean;
    override var __v_skip: Boolean;
    constructor(__v_raw: OrderTabItem, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : super(id = __v_raw.id, name = __v_raw.name, count = __v_raw.count) {
        this.__v_raw = __v_raw;
        this.__v_isReadonly = __v_isReadonly;
        this.__v_isShallow = __v_isShallow;
        this.__v_skip = __v_skip;
    }
    /**
     * Wraps this.__v_raw rather than this, so a clone wraps the same object as its source instead
     * of wrapping this wrapper.
     */
    override fun __v_clone(`__v_isReadonly`: Boolean, `__v_isShallow`: Boolean, `__v_skip`: Boolean): OrderTabItemReactiveObject {
        return OrderTabItemReactiveObject(this.__v_raw, `__v_isReadonly` = `__v_isReadonly`, `__v_isShallow` = `__v_isShallow`, `__v_skip` = `__v_skip`);
    }
    override var id: String
        get() {
            return _tRG(this.__v_raw, "id", this.__v_raw.id, this.__v_isReadonly, this.__v_isShallow);
        }
        set(value) {
            // A refused write returns silently, which leaves the raw value unchanged and skips
            // _tRS.
            if (!this.__v_canSet("id")) {
                return;
            }
            // The old value has to be read before the assignment, because afterwards only the new
            // value remains.
            val __v_rawOldValue = this.__v_raw.id;
            this.__v_raw.id = value;
            _tRS(this.__v_raw, "id", __v_rawOldValue, value);
        }
    override var name: String
        get() {
            return _tRG(this.__v_raw, "name", this.__v_raw.name, this.__v_isReadonly, this.__v_isShallow);
        }
        set(value) {
            if (!this.__v_canSet("name")) {
                return;
            }
            val __v_rawOldValue = this.__v_raw.name;
            this.__v_raw.name = value;
            _tRS(this.__v_raw, "name", __v_rawOldValue, value);
        }
    override var count: Number
        get() {
            return _tRG(this.__v_raw, "count", this.__v_raw.count, this.__v_isReadonly, this.__v_isShallow);
        }
        set(value) {
            if (!this.__v_canSet("count")) {
                return;
            }
            val __v_rawOldValue = this.__v_raw.count;
            this.__v_raw.count = value;
            _tRS(this.__v_raw, "count", __v_rawOldValue, value);
        }
}
