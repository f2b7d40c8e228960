/*
 * Exposes receiver.gen_switchOrderTab_fn as a Function1, and each invoke passes its String
 * argument through unchanged.
 */
package uni.UNICONSUMER

internal class GenPagesMainProfileSwitchOrderTabClosure(private val receiver: GenPagesMainProfile) : Function1<String, Unit> {
    override fun invoke(value: String) {
        return this.receiver.gen_switchOrderTab_fn(value)
    }
}
