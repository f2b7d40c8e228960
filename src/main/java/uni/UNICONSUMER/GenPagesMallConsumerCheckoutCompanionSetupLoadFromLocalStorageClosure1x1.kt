/*
 * Holds the item processor, the default-address loader and the JSON converter. On each call it
 * forwards them to GenPagesMallConsumerCheckout.gen_loadFromLocalStorage_fn and returns that
 * function's promise.
 */
package uni.UNICONSUMER

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.reflect.KFunction

internal class GenPagesMallConsumerCheckoutCompanionSetupLoadFromLocalStorageClosure1x1 : Function0<UTSPromise<Unit>> {
    private val processCheckoutItems: (items: UTSArray<Any>) -> UTSPromise<Unit>
    private val loadDefaultAddress: KFunction<UTSPromise<Unit>>
    private val toUTSJSONObject: (any: Any?) -> UTSJSONObject
    constructor(processCheckoutItems: (items: UTSArray<Any>) -> UTSPromise<Unit>, loadDefaultAddress: KFunction<UTSPromise<Unit>>, toUTSJSONObject: (any: Any?) -> UTSJSONObject) {
        this.processCheckoutItems = processCheckoutItems
        this.loadDefaultAddress = loadDefaultAddress
        this.toUTSJSONObject = toUTSJSONObject
    }
    override fun invoke(): UTSPromise<Unit> {
        // Arguments go in constructor order, and nothing is cached, so each invoke starts a fresh
        // call of the shared function.
        return GenPagesMallConsumerCheckout.gen_loadFromLocalStorage_fn(processCheckoutItems, loadDefaultAddress, toUTSJSONObject)
    }
}
