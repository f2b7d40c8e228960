/*
 * Zero-argument function wrapping gen_getUserLevel_fn; invoke casts the receiver to
 * GenPagesMainProfile and returns the String that method yields.
 */
package uni.UNICONSUMER

import kotlin.jvm.internal.FunctionReferenceImpl

internal class GenPagesMainProfileGetUserLevelClosure(receiver: Any?) : FunctionReferenceImpl(0, receiver, GenPagesMainProfile::class.java, "gen_getUserLevel_fn", "gen_getUserLevel_fn()Ljava/lang/String;", 0), Function0<Any?> {
    override fun invoke(): String {
        return (this.receiver as GenPagesMainProfile).gen_getUserLevel_fn()
    }
}
