/*
 * Exposes receiver.gen_loadConsumptionStats_fn as a Function0, so each invoke calls it on the held
 * receiver.
 */
package uni.UNICONSUMER

internal class GenPagesMainProfileLoadConsumptionStatsClosure(private val receiver: GenPagesMainProfile) : Function0<Unit> {
    override fun invoke() {
        return this.receiver.gen_loadConsumptionStats_fn()
    }
}
