/*
 * Wraps gen_getOrderTitle_fn as a one-argument function value; invoke forwards the OrderItemType
 * to the receiver cast to GenPagesMainProfile and returns its String.
 */
package uni.UNICONSUMER

import kotlin.jvm.internal.FunctionReferenceImpl

internal class GenPagesMainProfileGetOrderTitleClosure(receiver: Any?) : FunctionReferenceImpl(1, receiver, GenPagesMainProfile::class.java, "gen_getOrderTitle_fn", "gen_getOrderTitle_fn(Luni/UNICONSUMER/OrderItemType;)Ljava/lang/String;", 0), Function1<OrderItemType, Any?> {
    override fun invoke(item: OrderItemType): String {
        return (this.receiver as GenPagesMainProfile).gen_getOrderTitle_fn(item)
    }
}
