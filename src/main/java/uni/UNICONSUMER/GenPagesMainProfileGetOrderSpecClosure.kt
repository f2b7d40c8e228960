/*
 * Bound one-argument reference to gen_getOrderSpec_fn; invoke hands the OrderItemType to the
 * receiving GenPagesMainProfile and returns the String it produces, unmodified.
 */
package uni.UNICONSUMER

import kotlin.jvm.internal.FunctionReferenceImpl

internal class GenPagesMainProfileGetOrderSpecClosure(receiver: Any?) : FunctionReferenceImpl(1, receiver, GenPagesMainProfile::class.java, "gen_getOrderSpec_fn", "gen_getOrderSpec_fn(Luni/UNICONSUMER/OrderItemType;)Ljava/lang/String;", 0), Function1<OrderItemType, Any?> {
    override fun invoke(item: OrderItemType): String {
        return (this.receiver as GenPagesMainProfile).gen_getOrderSpec_fn(item)
    }
}
