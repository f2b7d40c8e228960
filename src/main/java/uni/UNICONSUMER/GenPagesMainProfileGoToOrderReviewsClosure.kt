/*
 * Binds gen_goToOrderReviews_fn to a receiver as a no-argument function; invoke performs one call
 * and yields Unit.
 */
package uni.UNICONSUMER

import kotlin.jvm.internal.FunctionReferenceImpl

internal class GenPagesMainProfileGoToOrderReviewsClosure(receiver: Any?) : FunctionReferenceImpl(0, receiver, GenPagesMainProfile::class.java, "gen_goToOrderReviews_fn", "gen_goToOrderReviews_fn()V", 0), Function0<Any?> {
    override fun invoke() {
        (this.receiver as GenPagesMainProfile).gen_goToOrderReviews_fn()
    }
}
