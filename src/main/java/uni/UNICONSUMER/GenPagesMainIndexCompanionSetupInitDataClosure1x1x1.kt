/*
 * Runs the main page's initial data load as one suspendable closure. It first awaits currentUser
 * and only logs a failure there, so the load continues. It then awaits the category, brand,
 * hot-keyword, hot-product and recommended-product loaders one after another. Both product loaders
 * receive the same defaultLoadLimit.
 */
package uni.UNICONSUMER

import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.console
import kotlin.reflect.KFunction1

internal class GenPagesMainIndexCompanionSetupInitDataClosure1x1x1(private val loadCategories: () -> UTSPromise<Unit>, private val loadBrands: () -> UTSPromise<Unit>, private val loadHotKeywords: () -> UTSPromise<Unit>, private val loadHotProducts: KFunction1<Number, UTSPromise<Unit>>, private val defaultLoadLimit: Number, private val loadRecommendedProducts: KFunction1<Number, UTSPromise<Unit>>) : suspend () -> Unit {
    override suspend fun invoke() {
        try {
            await(currentUser)
            console.log("主页初始化：用户资料加载完成", " at pages/main/index.uvue:579")
        }
         catch (e: Throwable) {
            console.error("加载用户资料失败:", e, " at pages/main/index.uvue:581")
        }
        // Only the user step is guarded here, so an exception thrown by any loader below would
        // skip the loaders after it.
        await(loadCategories())
        await(loadBrands())
        await(loadHotKeywords())
        await(loadHotProducts(defaultLoadLimit))
        await(loadRecommendedProducts(defaultLoadLimit))
    }
}
