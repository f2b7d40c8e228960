/*
 * No-argument function bound to gen_goToMember_fn; invoke calls it on the GenPagesMainProfile
 * receiver and returns Unit.
 */
package uni.UNICONSUMER

import kotlin.jvm.internal.FunctionReferenceImpl

internal class GenPagesMainProfileGoToMemberClosure(receiver: Any?) : FunctionReferenceImpl(0, receiver, GenPagesMainProfile::class.java, "gen_goToMember_fn", "gen_goToMember_fn()V", 0), Function0<Any?> {
    override fun invoke() {
        (this.receiver as GenPagesMainProfile).gen_goToMember_fn()
    }
}
