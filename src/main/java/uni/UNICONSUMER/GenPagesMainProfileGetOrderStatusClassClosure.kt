/*
 * Makes gen_getOrderStatusClass_fn callable as a one-argument function: the Number status goes
 * straight to the receiver, cast to GenPagesMainProfile, whose String is returned.
 */
package uni.UNICONSUMER

import kotlin.jvm.internal.FunctionReferenceImpl

internal class GenPagesMainProfileGetOrderStatusClassClosure(receiver: Any?) : FunctionReferenceImpl(1, receiver, GenPagesMainProfile::class.java, "gen_getOrderStatusClass_fn", "gen_getOrderStatusClass_fn(Ljava/lang/Number;)Ljava/lang/String;", 0), Function1<Number, Any?> {
    override fun invoke(status: Number): String {
        return (this.receiver as GenPagesMainProfile).gen_getOrderStatusClass_fn(status)
    }
}
