/*
 * Wraps checkout-data start-up as a no-argument function that returns a promise. It keeps the item
 * processor and the three loader references, and on each call passes them to
 * GenPagesMallConsumerCheckout.gen_initCheckoutData_fn in that order.
 */
package uni.UNICONSUMER

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.reflect.KFunction

internal class GenPagesMallConsumerCheckoutCompanionSetupInitCheckoutDataClosure1x1 : Function0<UTSPromise<Unit>> {
    private val processCheckoutItems: (items: UTSArray<Any>) -> UTSPromise<Unit>
    private val loadFromLocalStorage: KFunction<UTSPromise<Unit>>
    private val loadDefaultAddress: KFunction<UTSPromise<Unit>>
    private val loadAddressList: KFunction<UTSPromise<Unit>>
    constructor(processCheckoutItems: (items: UTSArray<Any>) -> UTSPromise<Unit>, loadFromLocalStorage: KFunction<UTSPromise<Unit>>, loadDefaultAddress: KFunction<UTSPromise<Unit>>, loadAddressList: KFunction<UTSPromise<Unit>>) {
        this.processCheckoutItems = processCheckoutItems
        this.loadFromLocalStorage = loadFromLocalStorage
        this.loadDefaultAddress = loadDefaultAddress
        this.loadAddressList = loadAddressList
    }
    override fun invoke(): UTSPromise<Unit> {
        // The shared function's promise is returned unchanged, so callers await the same
        // completion it reports.
        return GenPagesMallConsumerCheckout.gen_initCheckoutData_fn(processCheckoutItems, loadFromLocalStorage, loadDefaultAddress, loadAddressList)
    }
}
