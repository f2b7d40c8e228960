/*
 * Function0 wrapper for gen_goToMySubscriptions_fn: invoke casts the receiver to
 * GenPagesMainProfile and runs the method, returning Unit to the caller.
 */
package uni.UNICONSUMER

import kotlin.jvm.internal.FunctionReferenceImpl

internal class GenPagesMainProfileGoToMySubscriptionsClosure(receiver: Any?) : FunctionReferenceImpl(0, receiver, GenPagesMainProfile::class.java, "gen_goToMySubscriptions_fn", "gen_goToMySubscriptions_fn()V", 0), Function0<Any?> {
    override fun invoke() {
        (this.receiver as GenPagesMainProfile).gen_goToMySubscriptions_fn()
    }
}
