/*
 * Each call passes the merchant id ref and the reload callback it was built with.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSPromise

/**
 * Forwards to the page's tools panel handler.
 */
internal class GenPagesMallConsumerChatCompanionSetupShowMoreToolsClosure1x1(private val merchantId: Ref<String>, private val reloadLatest: () -> UTSPromise<Unit>) : () -> Unit {
    override fun invoke(): Unit {
        GenPagesMallConsumerChat.setupLambda28GenShowMoreToolsFn(merchantId, reloadLatest);
    }
}
