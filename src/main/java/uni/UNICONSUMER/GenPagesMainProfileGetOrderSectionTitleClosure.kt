/*
 * Wraps gen_getOrderSectionTitle_fn of the receiver as a zero-argument function; invoke casts the
 * receiver to GenPagesMainProfile and returns its String unchanged.
 */
package uni.UNICONSUMER

import kotlin.jvm.internal.FunctionReferenceImpl

internal class GenPagesMainProfileGetOrderSectionTitleClosure(receiver: Any?) : FunctionReferenceImpl(0, receiver, GenPagesMainProfile::class.java, "gen_getOrderSectionTitle_fn", "gen_getOrderSectionTitle_fn()Ljava/lang/String;", 0), Function0<Any?> {
    override fun invoke(): String {
        return (this.receiver as GenPagesMainProfile).gen_getOrderSectionTitle_fn()
    }
}
