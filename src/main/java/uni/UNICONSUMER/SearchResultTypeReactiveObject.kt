/*
 * Mirrors the reactive wrapper used for ReviewItem, here for SearchResultType: all eight
 * properties read through _tRG with the readonly and shallow flags, and write through _tRS once
 * __v_canSet approves, always against the raw object in __v_raw. SearchResultType.__v_create
 * builds this wrapper around itself, and __v_clone makes another over the same raw object with new
 * flags, so all such wrappers see one set of data.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

/**
 * The field values passed to SearchResultType are a copy taken at construction; every property is
 * overridden, so later access goes to __v_raw instead.
 */
class SearchResultTypeReactiveObject(__v_raw: SearchResultType, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : SearchResultType(__v_raw.id, __v_raw.name, __v_raw.image, __v_raw.price, __v_raw.specification, __v_raw.tag, __v_raw.sales, __v_raw.merchant_id), IUTSReactive<SearchResultType> {
    override var __v_raw: SearchResultType = __v_raw;
    override var __v_isReadonly: Boolean = __v_isReadonly;
    override var __v_isShallow: Boolean = __v_isShallow;
    override var __v_skip: Boolean = __v_skip;
    /**
     * Shares the raw object with the new wrapper; only the three flags differ.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): SearchResultTypeReactiveObject {
        return SearchResultTypeReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip);
    }
    override var id: String
        get() {
            // Returns whatever _tRG gives back for the key, the current raw value and both flags;
            // the other getters repeat this with their own keys.
            return _tRG(__v_raw, "id", __v_raw.id, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            // When __v_canSet refuses the key, the assignment is dropped silently and _tRS is not
            // called.
            if (!__v_canSet("id")) {
                return;
            }
            // Reading the old value before the write lets _tRS see both values; e.g. changing id
            // from a1 to b2 reports a1 then b2.
            val oldValue = __v_raw.id;
            __v_raw.id = value;
            _tRS(__v_raw, "id", oldValue, value);
        }
    override var name: String
        get() {
            return _tRG(__v_raw, "name", __v_raw.name, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("name")) {
                return;
            }
            val oldValue = __v_raw.name;
            __v_raw.name = value;
            _tRS(__v_raw, "name", oldValue, value);
        }
    override var image: String
        get() {
            return _tRG(__v_raw, "image", __v_raw.image, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("image")) {
                return;
            }
            val oldValue = __v_raw.image;
            __v_raw.image = value;
            _tRS(__v_raw, "image", oldValue, value);
        }
    /**
     * Any Number is accepted: a price of 0 or -1 is stored and reported as given, since no range
     * check is made here.
     */
    override var price: Number
        get() {
            return _tRG(__v_raw, "price", __v_raw.price, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("price")) {
                return;
            }
            val oldValue = __v_raw.price;
            __v_raw.price = value;
            _tRS(__v_raw, "price", oldValue, value);
        }
    override var specification: String
        get() {
            return _tRG(__v_raw, "specification", __v_raw.specification, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("specification")) {
                return;
            }
            val oldValue = __v_raw.specification;
            __v_raw.specification = value;
            _tRS(__v_raw, "specification", oldValue, value);
        }
    override var tag: String
        get() {
            return _tRG(__v_raw, "tag", __v_raw.tag, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("tag")) {
                return;
            }
            val oldValue = __v_raw.tag;
            __v_raw.tag = value;
            _tRS(__v_raw, "tag", oldValue, value);
        }
    override var sales: Number
        get() {
            return _tRG(__v_raw, "sales", __v_raw.sales, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("sales")) {
                return;
            }
            // Repeating a value, such as 10 over 10, still writes it and calls _tRS with 10 and
            // 10.
            val oldValue = __v_raw.sales;
            __v_raw.sales = value;
            _tRS(__v_raw, "sales", oldValue, value);
        }
    override var merchant_id: String
        get() {
            return _tRG(__v_raw, "merchant_id", __v_raw.merchant_id, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("merchant_id")) {
                return;
            }
            val oldValue = __v_raw.merchant_id;
            __v_raw.merchant_id = value;
            _tRS(__v_raw, "merchant_id", oldValue, value);
        }
    /**
     * These three methods explicitly use the IUTSReactive implementation instead of the one
     * reached through SearchResultType.
     */
    override fun toJSON(): Any? {
        return super<IUTSReactive>.toJSON();
    }
    override fun toLog(): Any? {
        return super<IUTSReactive>.toLog();
    }
    override fun toLogV2Simple(): Any {
        return super<IUTSReactive>.toLogV2Simple();
    }
}
