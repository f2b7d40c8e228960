/*
 * A stateless Function0 singleton that forwards each call to
 * GenPagesMainCategory.setup_lambda_19_gen_onScan_fn.
 */
package uni.UNICONSUMER

internal object GenPagesMainCategoryCompanionSetupOnScanClosure1x1 : Function0<Unit> {
    override fun invoke() {
        return GenPagesMainCategory.setup_lambda_19_gen_onScan_fn()
    }
}
