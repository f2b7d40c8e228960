/*
 * Exposes receiver.gen_refreshData_fn as a Function0, so every invoke calls it on the held
 * receiver.
 */
package uni.UNICONSUMER

internal class GenPagesMainProfileRefreshDataClosure(private val receiver: GenPagesMainProfile) : Function0<Unit> {
    override fun invoke() {
        return this.receiver.gen_refreshData_fn()
    }
}
