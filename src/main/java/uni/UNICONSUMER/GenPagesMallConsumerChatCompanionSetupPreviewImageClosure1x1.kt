/*
 * A function that passes an image URL to the page's preview helper.
 */
package uni.UNICONSUMER

internal object GenPagesMallConsumerChatCompanionSetupPreviewImageClosure1x1 : (String) -> Unit {
    override fun invoke(url: String): Unit {
        GenPagesMallConsumerChat.setupLambda28GenPreviewImageFn(url);
    }
}
