/*
 * Exposes receiver.gen_updateCouponCount_fn as a Function0, and invoke returns that method's
 * UTSPromise to the caller without awaiting it.
 */
package uni.UNICONSUMER

import io.dcloud.uts.UTSPromise

internal class GenPagesMainProfileUpdateCouponCountClosure(private val receiver: GenPagesMainProfile) : Function0<UTSPromise<Unit>> {
    override fun invoke(): UTSPromise<Unit> {
        return this.receiver.gen_updateCouponCount_fn()
    }
}
