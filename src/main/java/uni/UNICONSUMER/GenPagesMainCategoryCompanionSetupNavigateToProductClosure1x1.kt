/*
 * A stateless Function1 singleton that passes each Product straight to
 * GenPagesMainCategory.setup_lambda_19_gen_navigateToProduct_fn.
 */
package uni.UNICONSUMER

internal object GenPagesMainCategoryCompanionSetupNavigateToProductClosure1x1 : Function1<Product, Unit> {
    override fun invoke(product: Product) {
        return GenPagesMainCategory.setup_lambda_19_gen_navigateToProduct_fn(product)
    }
}
