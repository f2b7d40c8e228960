/*
 * No-argument function wrapping gen_goToWallet_fn; invoke calls it on the receiver cast to
 * GenPagesMainProfile.
 */
package uni.UNICONSUMER

import kotlin.jvm.internal.FunctionReferenceImpl

internal class GenPagesMainProfileGoToWalletClosure(receiver: Any?) : FunctionReferenceImpl(0, receiver, GenPagesMainProfile::class.java, "gen_goToWallet_fn", "gen_goToWallet_fn()V", 0), Function0<Any?> {
    override fun invoke() {
        (this.receiver as GenPagesMainProfile).gen_goToWallet_fn()
    }
}
