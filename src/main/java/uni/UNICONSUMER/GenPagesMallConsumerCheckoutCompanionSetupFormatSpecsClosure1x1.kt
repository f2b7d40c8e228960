/*
 * Singleton function object that hands any value to setupLambda60GenFormatSpecsFn and returns its
 * String.
 */
package uni.UNICONSUMER

internal object GenPagesMallConsumerCheckoutCompanionSetupFormatSpecsClosure1x1 : (Any) -> String {
    override fun invoke(value: Any): String {
        return GenPagesMallConsumerCheckout.setupLambda60GenFormatSpecsFn(value)
    }
}
