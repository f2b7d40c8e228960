/*
 * Packs the user-id getter, the address-list ref and the JSON converter into a zero-argument
 * callable that forwards to GenPagesMallConsumerCheckout.gen_loadAddressList_fn.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.reflect.KFunction

internal class GenPagesMallConsumerCheckoutCompanionSetupLoadAddressListClosure1x1 : Function0<UTSPromise<Unit>> {
    private val getCurrentUserId: KFunction<String>
    private val addressList: Ref<UTSArray<AddressItem>>
    private val toUTSJSONObject: (any: Any?) -> UTSJSONObject
    constructor(getCurrentUserId: KFunction<String>, addressList: Ref<UTSArray<AddressItem>>, toUTSJSONObject: (any: Any?) -> UTSJSONObject) {
        this.getCurrentUserId = getCurrentUserId
        this.addressList = addressList
        this.toUTSJSONObject = toUTSJSONObject
    }
    override fun invoke(): UTSPromise<Unit> {
        // Every call reuses the ref captured at construction, so whatever the loader writes is
        // seen by all readers of that addressList.
        return GenPagesMallConsumerCheckout.gen_loadAddressList_fn(getCurrentUserId, addressList, toUTSJSONObject)
    }
}
