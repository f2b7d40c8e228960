/*
 * Wraps the page's generated formatSpecs function as a stateless (Any) -> String object.
 */
package uni.UNICONSUMER

internal object GenPagesMallConsumerOrderDetailCompanionSetupFormatSpecsClosure1x1 : (Any) -> String {
    override fun invoke(p0: Any): String {
        return GenPagesMallConsumerOrderDetail.`setup$lambda$40$gen_formatSpecs_fn`(p0)
    }
}
