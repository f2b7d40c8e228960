/*
 * Loads the top-level categories, the rows whose parent_id is null, from ml_categories in
 * ascending sort_order. Each row becomes a Category with level 1, and its icon comes from the
 * wrapped service's getCategoryIcon. A query error, missing data or a thrown exception all return
 * an empty array, so callers cannot tell a failure from having no categories.
 */
package uni.UNICONSUMER

import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uA
import io.dcloud.uts.await
import io.dcloud.uts.console

internal class SupabaseServiceGetParentCategoriesClosure(private val service: SupabaseService) : suspend () -> UTSArray<Category> {
	override suspend fun invoke(): UTSArray<Category> {
		try {
			val response = await(supaInstance.from("ml_categories").select("*").`is`("parent_id", null).order("sort_order", OrderOptions(ascending = true)).execute())
			if (response.error != null) {
				console.error("获取一级分类失败:", response.error, " at utils/supabaseService.uts:595")
				return _uA()
			}
			val rawData = response.data ?: return _uA()
			val categories = _uA<Category>()
			(rawData as UTSArray<UTSJSONObject>).forEach(fun(item: UTSJSONObject){
				val icon: String = service.getCategoryIcon(item)
				// A field falls back to an empty string unless the row holds a string there, so a
				// numeric id becomes an empty string. The exception is color, which falls back to
				// "#ff5000".
				categories.push(Category(id = if (UTSAndroid.`typeof`(item["id"]) == "string") item["id"] as String else "", name = if (UTSAndroid.`typeof`(item["name"]) == "string") item["name"] as String else "", icon = icon, description = if (UTSAndroid.`typeof`(item["description"]) == "string") item["description"] as String else "", color = if (UTSAndroid.`typeof`(item["color"]) == "string") item["color"] as String else "#ff5000", level = 1, slug = if (UTSAndroid.`typeof`(item["slug"]) == "string") item["slug"] as String else ""))
			})
			return categories
		}
		catch (error: Throwable) {
			console.error("获取一级分类异常:", error, " at utils/supabaseService.uts:630")
			return _uA()
		}
	}
}
