/*
 * Wraps gen_getOrderStatusText_fn as a one-argument function; invoke forwards the Number status to
 * the GenPagesMainProfile receiver and returns its String unchanged.
 */
package uni.UNICONSUMER

import kotlin.jvm.internal.FunctionReferenceImpl

internal class GenPagesMainProfileGetOrderStatusTextClosure(receiver: Any?) : FunctionReferenceImpl(1, receiver, GenPagesMainProfile::class.java, "gen_getOrderStatusText_fn", "gen_getOrderStatusText_fn(Ljava/lang/Number;)Ljava/lang/String;", 0), Function1<Number, Any?> {
    override fun invoke(status: Number): String {
        return (this.receiver as GenPagesMainProfile).gen_getOrderStatusText_fn(status)
    }
}
