/*
 * Wraps a loader callback as a one-argument function object. It can be called with just a type
 * number and returns the promise produced by
 * GenPagesMainIndex.setupLambda49GenLoadRecommendedProductsFn.
 */
package uni.UNICONSUMER

import io.dcloud.uts.UTSPromise

class LoadRecommendedProductsFunction: Function1<Number, UTSPromise<Unit>>{
    private var doLoadRecommendedProducts: (type: Number, resolve: (result: Unit) -> Unit, reject: (error: Any?) -> Unit) -> UTSPromise<Unit>
    constructor(doLoadRecommendedProducts: (type: Number, resolve: (result: Unit) -> Unit, reject: (error: Any?) -> Unit) -> UTSPromise<Unit>){
        this.doLoadRecommendedProducts = doLoadRecommendedProducts
    }
    override fun invoke(type: Number): UTSPromise<Unit> {
        return GenPagesMainIndex.setupLambda49GenLoadRecommendedProductsFn(this.doLoadRecommendedProducts, type);
    }
}
