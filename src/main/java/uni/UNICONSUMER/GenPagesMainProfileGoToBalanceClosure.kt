/*
 * Binds gen_goToBalance_fn to its receiver as a no-argument function; each invoke calls it once
 * and yields Unit.
 */
package uni.UNICONSUMER

import kotlin.jvm.internal.FunctionReferenceImpl

internal class GenPagesMainProfileGoToBalanceClosure(receiver: Any?) : FunctionReferenceImpl(0, receiver, GenPagesMainProfile::class.java, "gen_goToBalance_fn", "gen_goToBalance_fn()V", 0), Function0<Any?> {
    override fun invoke() {
        (this.receiver as GenPagesMainProfile).gen_goToBalance_fn()
    }
}
