/*
 * Exposes receiver.gen_remindShipping_fn as a Function1, and each invoke passes its OrderItemType
 * argument straight through.
 */
package uni.UNICONSUMER

internal class GenPagesMainProfileRemindShippingClosure(private val receiver: GenPagesMainProfile) : Function1<OrderItemType, Unit> {
    override fun invoke(item: OrderItemType) {
        return this.receiver.gen_remindShipping_fn(item)
    }
}
