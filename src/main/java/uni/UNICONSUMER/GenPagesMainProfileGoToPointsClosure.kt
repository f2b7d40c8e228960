/*
 * No-argument function wrapping gen_goToPoints_fn; invoke runs it once on the receiver cast to
 * GenPagesMainProfile.
 */
package uni.UNICONSUMER

import kotlin.jvm.internal.FunctionReferenceImpl

internal class GenPagesMainProfileGoToPointsClosure(receiver: Any?) : FunctionReferenceImpl(0, receiver, GenPagesMainProfile::class.java, "gen_goToPoints_fn", "gen_goToPoints_fn()V", 0), Function0<Any?> {
    override fun invoke() {
        (this.receiver as GenPagesMainProfile).gen_goToPoints_fn()
    }
}
