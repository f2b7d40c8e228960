/*
 * Wraps a Brand so that reads of its four fields go through _tRG with the readonly and shallow
 * flags. Writes must pass the __v_canSet check before they reach the raw Brand, and are then
 * reported to _tRS with the old and new values.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

/**
 * Field values are copied into the superclass too, but the overriding accessors use only __v_raw,
 * so the superclass copies are never consulted.
 */
class BrandReactiveObject(
    __v_raw: Brand,
    __v_isReadonly: Boolean,
    __v_isShallow: Boolean,
    __v_skip: Boolean
) : Brand(__v_raw.id, __v_raw.name, __v_raw.logo_url, __v_raw.description), IUTSReactive<Brand> {
    override var __v_raw: Brand
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    override var __v_skip: Boolean
    /**
     * The clone shares the raw Brand with this wrapper; only the three flags differ.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): BrandReactiveObject {
        return BrandReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var id: String
        get() {
            return _tRG(this.__v_raw, "id", this.__v_raw.id, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("id")) {
                return
            }
            val oldValue = this.__v_raw.id
            this.__v_raw.id = value
            _tRS(this.__v_raw, "id", oldValue, value)
        }
    override var name: String
        get() {
            return _tRG(this.__v_raw, "name", this.__v_raw.name, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            // A refused key leaves the raw name unchanged and skips _tRS.
            if (!this.__v_canSet("name")) {
                return
            }
            val oldValue = this.__v_raw.name
            this.__v_raw.name = value
            _tRS(this.__v_raw, "name", oldValue, value)
        }
    override var logo_url: String
        get() {
            return _tRG(this.__v_raw, "logo_url", this.__v_raw.logo_url, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("logo_url")) {
                return
            }
            // Reading the old value before the assignment lets _tRS receive both values.
            val oldValue = this.__v_raw.logo_url
            this.__v_raw.logo_url = value
            _tRS(this.__v_raw, "logo_url", oldValue, value)
        }
    override var description: String
        get() {
            return _tRG(this.__v_raw, "description", this.__v_raw.description, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("description")) {
                return
            }
            val oldValue = this.__v_raw.description
            this.__v_raw.description = value
            _tRS(this.__v_raw, "description", oldValue, value)
        }
    /**
     * Copies the constructor arguments into the interface properties once the superclass
     * constructor has finished.
     */
    init {
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
}
