/*
 * Casts the receiver to GenPagesUserBoot on each call, so any other type throws
 * ClassCastException.
 */
package uni.UNICONSUMER

// 绑定到 GenPagesUserBoot.gen_checkAndRedirect_fn 的函数引用
internal class GenPagesUserBootCheckAndRedirectClosure(private val receiver: Any) : () -> Unit {
    override fun invoke() {
        (receiver as GenPagesUserBoot).gen_checkAndRedirect_fn()
    }
}
