/*
 * Defines a reactive payment-method record whose five fields are all marked @JsonNotNull, with
 * enabled defaulting to false. __v_create hands the instance to PaymentMethodTypeReactiveObject,
 * which wraps it with the given flags.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSSourceMapPosition

open class PaymentMethodType(
    @JsonNotNull open var id: String,
    @JsonNotNull open var name: String,
    @JsonNotNull open var description: String,
    @JsonNotNull open var icon: String,
    @JsonNotNull open var enabled: Boolean = false
) : UTSReactiveObject(), IUTSSourceMap {
    override fun `__$getOriginalPosition`(): UTSSourceMapPosition? {
        return UTSSourceMapPosition("PaymentMethodType", "pages/mall/consumer/payment.uvue", 114, 6)
    }
    /**
     * The three flags pass through unchanged, and the wrapper is built around this instance.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return PaymentMethodTypeReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
