package uni.UNICONSUMER

/**
 * Forwards to the page's tools panel handler, taking no arguments.
 */
internal object GenPagesMallConsumerChatCompanionSetupShowMoreToolsClosure1x1 : () -> Unit {
    override fun invoke(): Unit {
        GenPagesMallConsumerChat.setupLambda28GenShowMoreToolsFn();
    }
}
