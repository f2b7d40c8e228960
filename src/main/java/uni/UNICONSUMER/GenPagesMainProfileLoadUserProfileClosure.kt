/*
 * Exposes receiver.gen_loadUserProfile_fn as a Function0, and invoke returns that method's
 * UTSPromise without awaiting it.
 */
package uni.UNICONSUMER

import io.dcloud.uts.UTSPromise

internal class GenPagesMainProfileLoadUserProfileClosure(private val receiver: GenPagesMainProfile) : Function0<UTSPromise<Unit>> {
    override fun invoke(): UTSPromise<Unit> {
        return this.receiver.gen_loadUserProfile_fn()
    }
}
