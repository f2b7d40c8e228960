/*
 * Adapts the held doLoadHotProducts callback to a plain (Number) -> UTSPromise function by handing
 * it and the given number to a static helper on GenPagesMainIndex.
 */
package uni.UNICONSUMER

import io.dcloud.uts.UTSPromise

/**
 * 加载热门商品
 */
internal class GenPagesMainIndexCompanionSetupLoadHotProductsClosure1x1(
    private val doLoadHotProducts: (Number, (Unit) -> Unit, (Any?) -> Unit) -> UTSPromise<Unit>
) : (Number) -> UTSPromise<Unit> {
    override fun invoke(value: Number): UTSPromise<Unit> {
        return GenPagesMainIndex.`setup$lambda$49$gen_loadHotProducts_fn`(doLoadHotProducts, value)
    }
}
