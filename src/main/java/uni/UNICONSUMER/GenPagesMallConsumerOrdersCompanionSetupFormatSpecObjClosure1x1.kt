/*
 * Wraps gen_formatSpecObj_fn as a one-argument function value that forwards its argument.
 */
package uni.UNICONSUMER

internal object GenPagesMallConsumerOrdersCompanionSetupFormatSpecObjClosure1x1 : Function1<Any, String> {
    override fun invoke(p1: Any): String = GenPagesMallConsumerOrders.gen_formatSpecObj_fn(p1)
}
