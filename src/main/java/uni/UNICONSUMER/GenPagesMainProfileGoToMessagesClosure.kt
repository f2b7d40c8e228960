/*
 * Wraps gen_goToMessages_fn so it can be stored or passed as a Function0; invoke calls it on the
 * receiver.
 */
package uni.UNICONSUMER

import kotlin.jvm.internal.FunctionReferenceImpl

internal class GenPagesMainProfileGoToMessagesClosure(receiver: Any?) : FunctionReferenceImpl(0, receiver, GenPagesMainProfile::class.java, "gen_goToMessages_fn", "gen_goToMessages_fn()V", 0), Function0<Any?> {
    override fun invoke() {
        (this.receiver as GenPagesMainProfile).gen_goToMessages_fn()
    }
}
