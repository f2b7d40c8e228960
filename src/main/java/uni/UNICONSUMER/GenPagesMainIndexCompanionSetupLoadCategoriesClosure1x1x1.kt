/*
 * Fetches the top-level categories from supabaseService and writes the same result into both
 * parentCategories and categories, then logs it as JSON. On any error, both refs are reset to
 * empty arrays.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSArray
import io.dcloud.uts.await
import io.dcloud.uts.console

internal class GenPagesMainIndexCompanionSetupLoadCategoriesClosure1x1x1(private val parentCategories: Ref<UTSArray<Category>>, private val categories: Ref<UTSArray<Category>>) : suspend () -> Unit {
    override suspend fun invoke() {
        try {
            val categoriesData = await(supabaseService.getParentCategories())
            parentCategories.value = categoriesData
            categories.value = categoriesData
            console.log("一级分类数据:", JSON.stringify(parentCategories.value), " at pages/main/index.uvue:377")
        }
         catch (e: Throwable) {
            console.error("加载分类数据失败:", e, " at pages/main/index.uvue:379")
            // Both refs are cleared together, so they stay in agreement after a failure just as
            // they do after a success.
            parentCategories.value = UTSArray()
            categories.value = UTSArray()
        }
    }
}
