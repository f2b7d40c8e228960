/*
 * Reactive wrapper for a FavoriteType: each of its six properties is overridden to read and write
 * the wrapped __v_raw object rather than this instance's own state. Reads go through _tRG together
 * with the readonly and shallow flags. Writes are gated by __v_canSet, applied to the raw object,
 * then reported to _tRS with the previous and new value. FavoriteType.__v_create and __v_clone
 * both build wrappers that keep the raw object shared rather than copied.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

class FavoriteTypeReactiveObject: FavoriteType, IUTSReactive<FavoriteType> {
    override var __v_raw: FavoriteType
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    override var __v_skip: Boolean
    constructor(__v_raw: FavoriteType, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): super(__v_raw.id, __v_raw.name, __v_raw.price, __v_raw.main_image_url, __v_raw.merchant_id, __v_raw.selected) {
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
    /**
     * Returns a fresh wrapper over the same __v_raw, so changing flags (for example readonly true)
     * never copies the favorite, and a write allowed on one wrapper is seen through the other.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): FavoriteTypeReactiveObject {
        return FavoriteTypeReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var id: String
        get() {
            return _tRG(__v_raw, "id", __v_raw.id, __v_isReadonly, __v_isShallow)
        }
        set(newValue) {
            if (!__v_canSet("id")) {
                return
            }
            val oldValue = __v_raw.id
            __v_raw.id = newValue
            _tRS(__v_raw, "id", oldValue, newValue)
        }
    override var name: String
        get() {
            return _tRG(__v_raw, "name", __v_raw.name, __v_isReadonly, __v_isShallow)
        }
        set(newValue) {
            if (!__v_canSet("name")) {
                return
            }
            val oldValue = __v_raw.name
            __v_raw.name = newValue
            _tRS(__v_raw, "name", oldValue, newValue)
        }
    override var price: Number
        get() {
            return _tRG(__v_raw, "price", __v_raw.price, __v_isReadonly, __v_isShallow)
        }
        set(newValue) {
            // A price write refused by __v_canSet is dropped with no error, so the caller gets no
            // sign that nothing changed.
            if (!__v_canSet("price")) {
                return
            }
            // The previous price is captured before the assignment; for example changing 10 to 12
            // calls _tRS with oldValue 10 and newValue 12.
            val oldValue = __v_raw.price
            __v_raw.price = newValue
            _tRS(__v_raw, "price", oldValue, newValue)
        }
    override var main_image_url: String
        get() {
            return _tRG(__v_raw, "main_image_url", __v_raw.main_image_url, __v_isReadonly, __v_isShallow)
        }
        set(newValue) {
            if (!__v_canSet("main_image_url")) {
                return
            }
            val oldValue = __v_raw.main_image_url
            __v_raw.main_image_url = newValue
            _tRS(__v_raw, "main_image_url", oldValue, newValue)
        }
    override var merchant_id: String
        get() {
            return _tRG(__v_raw, "merchant_id", __v_raw.merchant_id, __v_isReadonly, __v_isShallow)
        }
        set(newValue) {
            if (!__v_canSet("merchant_id")) {
                return
            }
            val oldValue = __v_raw.merchant_id
            __v_raw.merchant_id = newValue
            _tRS(__v_raw, "merchant_id", oldValue, newValue)
        }
    override var selected: Boolean
        get() {
            return _tRG(__v_raw, "selected", __v_raw.selected, __v_isReadonly, __v_isShallow)
        }
        set(newValue) {
            // Toggling selected follows the same gate: if __v_canSet("selected") is false the raw
            // flag stays as it was.
            if (!__v_canSet("selected")) {
                return
            }
            val oldValue = __v_raw.selected
            __v_raw.selected = newValue
            _tRS(__v_raw, "selected", oldValue, newValue)
        }
    /**
     * super<IUTSReactive> selects the IUTSReactive implementation explicitly rather than one from
     * the class chain; toLog and toLogV2Simple below do the same.
     */
    override fun toJSON(): Any? {
        return super<IUTSReactive>.toJSON()
    }
    override fun toLog(): Any? {
        return super<IUTSReactive>.toLog()
    }
    override fun toLogV2Simple(): Any {
        return super<IUTSReactive>.toLogV2Simple()
    }
}
