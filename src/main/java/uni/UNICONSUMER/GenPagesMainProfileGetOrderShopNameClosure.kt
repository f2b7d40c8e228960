/*
 * Turns gen_getOrderShopName_fn into a one-argument function value: invoke passes the given
 * OrderItemType to the receiver, cast to GenPagesMainProfile, and returns its String.
 */
package uni.UNICONSUMER

import kotlin.jvm.internal.FunctionReferenceImpl

internal class GenPagesMainProfileGetOrderShopNameClosure(receiver: Any?) : FunctionReferenceImpl(1, receiver, GenPagesMainProfile::class.java, "gen_getOrderShopName_fn", "gen_getOrderShopName_fn(Luni/UNICONSUMER/OrderItemType;)Ljava/lang/String;", 0), Function1<OrderItemType, Any?> {
    override fun invoke(item: OrderItemType): String {
        return (this.receiver as GenPagesMainProfile).gen_getOrderShopName_fn(item)
    }
}
