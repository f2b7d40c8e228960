/*
 * Lets gen_goShopping_fn be passed around as a no-argument function; invoke runs it on the
 * GenPagesMainProfile receiver and returns Unit.
 */
package uni.UNICONSUMER

import kotlin.jvm.internal.FunctionReferenceImpl

internal class GenPagesMainProfileGoShoppingClosure(receiver: Any?) : FunctionReferenceImpl(0, receiver, GenPagesMainProfile::class.java, "gen_goShopping_fn", "gen_goShopping_fn()V", 0), Function0<Any?> {
    override fun invoke() {
        (this.receiver as GenPagesMainProfile).gen_goShopping_fn()
    }
}
