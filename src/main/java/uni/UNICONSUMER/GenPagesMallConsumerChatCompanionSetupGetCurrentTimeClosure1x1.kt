/*
 * A no-argument function that returns the page's current-time string.
 */
package uni.UNICONSUMER

internal object GenPagesMallConsumerChatCompanionSetupGetCurrentTimeClosure1x1 : () -> String {
    override fun invoke(): String {
        return GenPagesMallConsumerChat.setupLambda28GenGetCurrentTimeFn();
    }
}
