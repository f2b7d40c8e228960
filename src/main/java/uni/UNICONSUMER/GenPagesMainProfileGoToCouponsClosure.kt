/*
 * Wraps gen_goToCoupons_fn as a no-argument function whose invoke casts the receiver to
 * GenPagesMainProfile and calls it.
 */
package uni.UNICONSUMER

import kotlin.jvm.internal.FunctionReferenceImpl

internal class GenPagesMainProfileGoToCouponsClosure(receiver: Any?) : FunctionReferenceImpl(0, receiver, GenPagesMainProfile::class.java, "gen_goToCoupons_fn", "gen_goToCoupons_fn()V", 0), Function0<Any?> {
    override fun invoke() {
        (this.receiver as GenPagesMainProfile).gen_goToCoupons_fn()
    }
}
