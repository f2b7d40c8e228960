/*
 * Makes gen_handleOrderAction_fn a two-argument function: invoke forwards the OrderItemType and
 * the action String, in that order, to the GenPagesMainProfile receiver and returns Unit.
 */
package uni.UNICONSUMER

import kotlin.jvm.internal.FunctionReferenceImpl

internal class GenPagesMainProfileHandleOrderActionClosure(receiver: Any?) : FunctionReferenceImpl(2, receiver, GenPagesMainProfile::class.java, "gen_handleOrderAction_fn", "gen_handleOrderAction_fn(Luni/UNICONSUMER/OrderItemType;Ljava/lang/String;)V", 0), Function2<OrderItemType, String, Any?> {
    override fun invoke(item: OrderItemType, action: String) {
        (this.receiver as GenPagesMainProfile).gen_handleOrderAction_fn(item, action)
    }
}
