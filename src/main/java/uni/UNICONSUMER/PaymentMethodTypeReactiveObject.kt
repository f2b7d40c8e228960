/*
 * Wraps a PaymentMethodType so every field access goes to the wrapped raw instance. Getters return
 * what _tRG gives for the field name, the raw value and the readonly and shallow flags. Setters
 * first need __v_canSet to allow the field, then write the raw object and report the old and new
 * values to _tRS. The flags stay fixed for each wrapper, and __v_clone gives new flags over the
 * same data.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

class PaymentMethodTypeReactiveObject : PaymentMethodType, IUTSReactive<PaymentMethodType> {
    override var __v_raw: PaymentMethodType
    override var __v_isShallow: Boolean
    override var __v_isReadonly: Boolean
    override var __v_skip: Boolean
    /**
     * The raw values handed to super only fill the inherited storage. The overridden accessors
     * below never read that storage, so the raw object stays the one place field values live.
     */
    constructor(__v_raw: PaymentMethodType, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : super(
        id = __v_raw.id,
        name = __v_raw.name,
        description = __v_raw.description,
        icon = __v_raw.icon,
        enabled = __v_raw.enabled) {
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
    /**
     * Wraps this.__v_raw rather than this, so clones never nest wrappers and every clone shares
     * the same underlying object.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): PaymentMethodTypeReactiveObject {
        return PaymentMethodTypeReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var id: String
        get() {
            return _tRG(this.__v_raw, "id", this.__v_raw.id, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            // A refused write returns silently: the raw field keeps its value and _tRS is not
            // called.
            if (!this.__v_canSet("id")) {
                return
            }
            // Read before the assignment, because afterwards it would already equal the new value
            // passed to _tRS.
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
    override var icon: String
        get() {
            return _tRG(this.__v_raw, "icon", this.__v_raw.icon, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("icon")) {
                return
            }
            val oldValue = this.__v_raw.icon
            this.__v_raw.icon = value
            _tRS(this.__v_raw, "icon", oldValue, value)
        }
    override var enabled: Boolean
        get() {
            return _tRG(this.__v_raw, "enabled", this.__v_raw.enabled, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("enabled")) {
                return
            }
            // Example: raw enabled is false and is set to true, so oldValue is false, raw becomes
            // true, and _tRS receives false and true.
            val oldValue = this.__v_raw.enabled
            this.__v_raw.enabled = value
            _tRS(this.__v_raw, "enabled", oldValue, value)
        }
}
