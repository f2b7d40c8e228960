/*
 * No-argument function wrapping gen_goToAddress_fn; invoke runs it on the receiver, which must be
 * a GenPagesMainProfile or the cast fails.
 */
package uni.UNICONSUMER

import kotlin.jvm.internal.FunctionReferenceImpl

internal class GenPagesMainProfileGoToAddressClosure(receiver: Any?) : FunctionReferenceImpl(0, receiver, GenPagesMainProfile::class.java, "gen_goToAddress_fn", "gen_goToAddress_fn()V", 0), Function0<Any?> {
    override fun invoke() {
        (this.receiver as GenPagesMainProfile).gen_goToAddress_fn()
    }
}
