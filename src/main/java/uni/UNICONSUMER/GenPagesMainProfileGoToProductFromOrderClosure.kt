/*
 * Wraps gen_goToProductFromOrder_fn as a one-argument function; invoke passes the OrderItemType
 * straight to the GenPagesMainProfile receiver and returns Unit, so no result flows back.
 */
package uni.UNICONSUMER

import kotlin.jvm.internal.FunctionReferenceImpl

internal class GenPagesMainProfileGoToProductFromOrderClosure(receiver: Any?) : FunctionReferenceImpl(1, receiver, GenPagesMainProfile::class.java, "gen_goToProductFromOrder_fn", "gen_goToProductFromOrder_fn(Luni/UNICONSUMER/OrderItemType;)V", 0), Function1<OrderItemType, Any?> {
    override fun invoke(item: OrderItemType) {
        (this.receiver as GenPagesMainProfile).gen_goToProductFromOrder_fn(item)
    }
}
