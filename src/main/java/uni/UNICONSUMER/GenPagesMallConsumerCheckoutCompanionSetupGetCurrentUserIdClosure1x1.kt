/*
 * Exposes the checkout page's current-user-id lookup as a plain function object.
 */
package uni.UNICONSUMER

internal object GenPagesMallConsumerCheckoutCompanionSetupGetCurrentUserIdClosure1x1 : () -> String {
    override fun invoke(): String {
        return GenPagesMallConsumerCheckout.gen_getCurrentUserId_fn()
    }
}
