/*
 * A zero-argument callable that hands its stored loadFromLocalStorage reference to
 * GenPagesMallConsumerCheckout.gen_loadCheckoutData_fn.
 */
package uni.UNICONSUMER

import io.dcloud.uts.UTSPromise
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.reflect.KFunction

internal class GenPagesMallConsumerCheckoutCompanionSetupLoadCheckoutDataClosure1x1 : Function0<Unit> {
    private val loadFromLocalStorage: KFunction<UTSPromise<Unit>>
    constructor(loadFromLocalStorage: KFunction<UTSPromise<Unit>>) {
        this.loadFromLocalStorage = loadFromLocalStorage
    }
    /**
     * Returns Unit, not a promise, so callers cannot await the load.
     */
    override fun invoke() {
        return GenPagesMallConsumerCheckout.gen_loadCheckoutData_fn(loadFromLocalStorage)
    }
}
