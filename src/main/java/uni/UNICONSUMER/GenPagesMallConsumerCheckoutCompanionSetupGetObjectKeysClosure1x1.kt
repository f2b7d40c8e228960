/*
 * Adapts the checkout page's key-listing helper into a function value taking any object.
 */
package uni.UNICONSUMER

import io.dcloud.uts.UTSArray

internal object GenPagesMallConsumerCheckoutCompanionSetupGetObjectKeysClosure1x1 : (Any) -> UTSArray<String> {
    override fun invoke(obj: Any): UTSArray<String> {
        return GenPagesMallConsumerCheckout.gen_getObjectKeys_fn(obj)
    }
}
