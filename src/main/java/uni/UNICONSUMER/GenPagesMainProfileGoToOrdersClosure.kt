/*
 * Wraps gen_goToOrders_fn as a one-argument function; invoke passes the String status unchanged to
 * the GenPagesMainProfile receiver and returns Unit.
 */
package uni.UNICONSUMER

import kotlin.jvm.internal.FunctionReferenceImpl

internal class GenPagesMainProfileGoToOrdersClosure(receiver: Any?) : FunctionReferenceImpl(1, receiver, GenPagesMainProfile::class.java, "gen_goToOrders_fn", "gen_goToOrders_fn(Ljava/lang/String;)V", 0), Function1<String, Any?> {
    override fun invoke(status: String) {
        (this.receiver as GenPagesMainProfile).gen_goToOrders_fn(status)
    }
}
