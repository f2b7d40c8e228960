/*
 * Wraps gen_handleOrderUpdated_fn as a one-argument function taking any non-null value; invoke
 * passes it through untyped to the GenPagesMainProfile receiver.
 */
package uni.UNICONSUMER

import kotlin.jvm.internal.FunctionReferenceImpl

internal class GenPagesMainProfileHandleOrderUpdatedClosure(receiver: Any?) : FunctionReferenceImpl(1, receiver, GenPagesMainProfile::class.java, "gen_handleOrderUpdated_fn", "gen_handleOrderUpdated_fn(Ljava/lang/Object;)V", 0), Function1<Any, Any?> {
    override fun invoke(order: Any) {
        (this.receiver as GenPagesMainProfile).gen_handleOrderUpdated_fn(order)
    }
}
