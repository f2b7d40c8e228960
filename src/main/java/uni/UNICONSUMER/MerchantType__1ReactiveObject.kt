/*
 * Wraps a MerchantType__1 so that reads and writes of id, shop_name and rating go through the
 * reactive helpers. Each getter returns what _tRG gives for the raw record's value under the
 * current readonly and shallow flags. Each setter checks __v_canSet, saves the old value, writes
 * the raw record and then calls _tRS with the old and new values. Every clone shares the same raw
 * instance.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

class MerchantType__1ReactiveObject(__v_raw: MerchantType__1, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : MerchantType__1(__v_raw.id, __v_raw.shop_name, __v_raw.rating), IUTSReactive<MerchantType__1> {
    override var __v_raw: MerchantType__1
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    override var __v_skip: Boolean
    /**
     * Clones keep __v_raw and change only the flags, so every clone writes to one MerchantType__1.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): MerchantType__1ReactiveObject {
        return MerchantType__1ReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var id: String
        get() {
            return _tRG(__v_raw, "id", __v_raw.id, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("id")) {
                return;
            }
            val oldValue = this.__v_raw.id;
            this.__v_raw.id = value;
            _tRS(__v_raw, "id", oldValue, value);
        }
    override var shop_name: String
        get() {
            return _tRG(__v_raw, "shop_name", __v_raw.shop_name, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("shop_name")) {
                return;
            }
            val oldValue = this.__v_raw.shop_name;
            this.__v_raw.shop_name = value;
            _tRS(__v_raw, "shop_name", oldValue, value);
        }
    override var rating: Number
        get() {
            return _tRG(__v_raw, "rating", __v_raw.rating, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            // A rejected key makes the setter return quietly, which leaves the raw rating
            // unchanged and skips _tRS.
            if (!this.__v_canSet("rating")) {
                return;
            }
            val oldValue = this.__v_raw.rating;
            this.__v_raw.rating = value;
            _tRS(__v_raw, "rating", oldValue, value);
        }
    init {
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
}
