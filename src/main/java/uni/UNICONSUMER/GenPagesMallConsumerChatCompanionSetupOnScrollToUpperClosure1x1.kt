/*
 * A scroll-to-top handler that passes the page counter, the history loader and the event to the
 * page's handler.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSPromise

internal class GenPagesMallConsumerChatCompanionSetupOnScrollToUpperClosure1x1(private val page: Ref<Number>, private val loadChatHistory: (page: Number) -> UTSPromise<Unit>) : (Any) -> Unit {
    override fun invoke(e: Any): Unit {
        GenPagesMallConsumerChat.setupLambda28GenOnScrollToUpperFn(page, loadChatHistory, e);
    }
}
