/*
 * Proxies a HotSearchItemType by routing keyword and hot through the shared __v_raw object. Reads
 * go to _tRG with the readonly and shallow flags, and writes are checked by __v_canSet, stored on
 * the raw object, then passed to _tRS.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

// Reactive proxy: reads are tracked and writes are forwarded to the raw object and triggered.
class HotSearchItemTypeReactiveObject : HotSearchItemType, IUTSReactive<HotSearchItemType> {
    override var __v_raw: HotSearchItemType;
    override var __v_isReadonly: Boolean;
    override var __v_isShallow: Boolean;
    override var __v_skip: Boolean;
    /**
     * The clone reuses the same raw item, so a keyword changed through one proxy shows through the
     * other.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): HotSearchItemTypeReactiveObject {
        return HotSearchItemTypeReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    /**
     * The raw values are passed up only to satisfy the base constructor, because the accessors
     * ignore those inherited copies.
     */
    constructor(__v_raw: HotSearchItemType, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : super(__v_raw.keyword, __v_raw.hot) {
        this.__v_raw = __v_raw;
        this.__v_isReadonly = __v_isReadonly;
        this.__v_isShallow = __v_isShallow;
        this.__v_skip = __v_skip;
    }
    override var keyword: String
        get() {
            return _tRG(this.__v_raw, "keyword", this.__v_raw.keyword, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            // A refused write returns early, so neither the raw keyword nor any trigger changes.
            if (!this.__v_canSet("keyword")) {
                return
            }
            val oldValue = this.__v_raw.keyword
            this.__v_raw.keyword = value
            _tRS(this.__v_raw, "keyword", oldValue, value)
        }
    override var hot: Boolean
        get() {
            return _tRG(this.__v_raw, "hot", this.__v_raw.hot, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("hot")) {
                return
            }
            // Reading oldValue before the assignment lets _tRS see, for example, false becoming
            // true.
            val oldValue = this.__v_raw.hot
            this.__v_raw.hot = value
            _tRS(this.__v_raw, "hot", oldValue, value)
        }
}
