/*
 * Exposes gen_goToSettings_fn as a no-argument function; invoke calls it on the stored receiver,
 * which must be a GenPagesMainProfile.
 */
package uni.UNICONSUMER

import kotlin.jvm.internal.FunctionReferenceImpl

internal class GenPagesMainProfileGoToSettingsClosure(receiver: Any?) : FunctionReferenceImpl(0, receiver, GenPagesMainProfile::class.java, "gen_goToSettings_fn", "gen_goToSettings_fn()V", 0), Function0<Any?> {
    override fun invoke() {
        (this.receiver as GenPagesMainProfile).gen_goToSettings_fn()
    }
}
