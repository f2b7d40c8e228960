/*
 * Exposes gen_goToFavorites_fn as a Function0; invoke calls it on the receiver, failing at the
 * cast if that is not a GenPagesMainProfile.
 */
package uni.UNICONSUMER

import kotlin.jvm.internal.FunctionReferenceImpl

internal class GenPagesMainProfileGoToFavoritesClosure(receiver: Any?) : FunctionReferenceImpl(0, receiver, GenPagesMainProfile::class.java, "gen_goToFavorites_fn", "gen_goToFavorites_fn()V", 0), Function0<Any?> {
    override fun invoke() {
        (this.receiver as GenPagesMainProfile).gen_goToFavorites_fn()
    }
}
