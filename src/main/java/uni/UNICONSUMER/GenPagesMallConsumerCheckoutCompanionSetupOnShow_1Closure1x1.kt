/*
 * Runs the page's on-show work by passing the user-id getter and the two address loaders to
 * GenPagesMallConsumerCheckout.gen_onShow_fn.
 */
package uni.UNICONSUMER

import io.dcloud.uts.UTSPromise
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.reflect.KFunction

internal class GenPagesMallConsumerCheckoutCompanionSetupOnShow_1Closure1x1 : Function0<Unit> {
    private val getCurrentUserId: KFunction<String>
    private val loadDefaultAddress: KFunction<UTSPromise<Unit>>
    private val loadAddressList: KFunction<UTSPromise<Unit>>
    constructor(getCurrentUserId: KFunction<String>, loadDefaultAddress: KFunction<UTSPromise<Unit>>, loadAddressList: KFunction<UTSPromise<Unit>>) {
        this.getCurrentUserId = getCurrentUserId
        this.loadDefaultAddress = loadDefaultAddress
        this.loadAddressList = loadAddressList
    }
    override fun invoke() {
        // The result is Unit, so the caller does not await any loading the shared function starts.
        return GenPagesMallConsumerCheckout.gen_onShow_fn(getCurrentUserId, loadDefaultAddress, loadAddressList)
    }
}
