/*
 * Function0 view of gen_goToFollowedShops_fn: invoke casts the stored receiver to
 * GenPagesMainProfile, calls the method once and returns Unit.
 */
package uni.UNICONSUMER

import kotlin.jvm.internal.FunctionReferenceImpl

internal class GenPagesMainProfileGoToFollowedShopsClosure(receiver: Any?) : FunctionReferenceImpl(0, receiver, GenPagesMainProfile::class.java, "gen_goToFollowedShops_fn", "gen_goToFollowedShops_fn()V", 0), Function0<Any?> {
    override fun invoke() {
        (this.receiver as GenPagesMainProfile).gen_goToFollowedShops_fn()
    }
}
