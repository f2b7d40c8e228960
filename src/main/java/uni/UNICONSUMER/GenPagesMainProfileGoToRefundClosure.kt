/*
 * Function0 wrapping gen_goToRefund_fn; invoke casts the receiver to GenPagesMainProfile and calls
 * the method once.
 */
package uni.UNICONSUMER

import kotlin.jvm.internal.FunctionReferenceImpl

internal class GenPagesMainProfileGoToRefundClosure(receiver: Any?) : FunctionReferenceImpl(0, receiver, GenPagesMainProfile::class.java, "gen_goToRefund_fn", "gen_goToRefund_fn()V", 0), Function0<Any?> {
    override fun invoke() {
        (this.receiver as GenPagesMainProfile).gen_goToRefund_fn()
    }
}
