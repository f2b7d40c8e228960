/*
 * Wraps gen_goToFootprint_fn as a no-argument function; the receiver given at construction is cast
 * on every invoke, then the method runs.
 */
package uni.UNICONSUMER

import kotlin.jvm.internal.FunctionReferenceImpl

internal class GenPagesMainProfileGoToFootprintClosure(receiver: Any?) : FunctionReferenceImpl(0, receiver, GenPagesMainProfile::class.java, "gen_goToFootprint_fn", "gen_goToFootprint_fn()V", 0), Function0<Any?> {
    override fun invoke() {
        (this.receiver as GenPagesMainProfile).gen_goToFootprint_fn()
    }
}
