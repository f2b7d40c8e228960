/*
 * No-argument function wrapping gen_initPage_fn; invoke casts the receiver to GenPagesMainProfile
 * and runs the method once.
 */
package uni.UNICONSUMER

import kotlin.jvm.internal.FunctionReferenceImpl

internal class GenPagesMainProfileInitPageClosure(receiver: Any?) : FunctionReferenceImpl(0, receiver, GenPagesMainProfile::class.java, "gen_initPage_fn", "gen_initPage_fn()V", 0), Function0<Any?> {
    override fun invoke() {
        (this.receiver as GenPagesMainProfile).gen_initPage_fn()
    }
}
