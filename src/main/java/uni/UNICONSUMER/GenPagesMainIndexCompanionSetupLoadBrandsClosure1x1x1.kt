/*
 * Loads all brands from supabaseService into the brands ref; if the call throws, the error is
 * logged and the ref is set to an empty array, so it never keeps old data after a failure.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.await
import io.dcloud.uts.console

internal class GenPagesMainIndexCompanionSetupLoadBrandsClosure1x1x1(private val brands: Ref<UTSArray<Brand>>) : suspend () -> Unit {
    override suspend fun invoke() {
        try {
            val brandsData = await(supabaseService.getBrands())
            brands.value = brandsData
        }
         catch (e: Throwable) {
            console.error("加载品牌失败:", e, " at pages/main/index.uvue:447")
            brands.value = UTSArray()
        }
    }
}
