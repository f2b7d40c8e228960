package uni.UNICONSUMER

/**
 * Forwards the scroll-to-top event unchanged to the page handler.
 */
internal object GenPagesMallConsumerChatCompanionSetupOnScrollToUpperClosure1x1 : (Any) -> Unit {
    override fun invoke(e: Any): Unit {
        GenPagesMallConsumerChat.setupLambda28GenOnScrollToUpperFn(e);
    }
}
