/*
 * A JSON object subclass carrying one untyped spec value that can still be set after construction.
 */
package uni.UNICONSUMER

import io.dcloud.uts.UTSJSONObject

class GenPagesMallConsumerCheckoutCompanionSetupProcessCheckoutItemsClosure1x1x1x1x1: UTSJSONObject {
    var `spec`: Any? = null
    internal constructor(`specAny`: Any?) {
        `spec` = `specAny`
    }
}
