/*
 * Binds the user-id getter, the selected-address ref and the JSON converter, so that
 * GenPagesMallConsumerCheckout.gen_loadDefaultAddress_fn can be started later with no arguments.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.reflect.KFunction

internal class GenPagesMallConsumerCheckoutCompanionSetupLoadDefaultAddressClosure1x1 : Function0<UTSPromise<Unit>> {
    private val getCurrentUserId: KFunction<String>
    private val selectedAddress: Ref<AddressItem?>
    private val toUTSJSONObject: (any: Any?) -> UTSJSONObject
    constructor(getCurrentUserId: KFunction<String>, selectedAddress: Ref<AddressItem?>, toUTSJSONObject: (any: Any?) -> UTSJSONObject) {
        this.getCurrentUserId = getCurrentUserId
        this.selectedAddress = selectedAddress
        this.toUTSJSONObject = toUTSJSONObject
    }
    override fun invoke(): UTSPromise<Unit> {
        // The promise is passed back as is, and any result lands in the selectedAddress ref
        // captured at construction.
        return GenPagesMallConsumerCheckout.gen_loadDefaultAddress_fn(getCurrentUserId, selectedAddress, toUTSJSONObject)
    }
}
