/*
 * Fetches one category by id from ml_categories, asking for at most one row whose id equals
 * categoryId. It returns null when the query reports an error, when data is null or empty, or when
 * anything throws. Null therefore covers both a missing category and a failed request.
 */
package uni.UNICONSUMER

import io.dcloud.uts.JSON
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals

internal class SupabaseServiceGetCategoryByIdClosure(private val categoryId: String) : suspend () -> Category? {
	override suspend fun invoke(): Category? {
		try {
			var response = await(
				supaInstance.from("ml_categories").select("*").eq("id", categoryId).limit(1).execute()
			)

			if (response.error != null) {
				console.error("获取分类失败:", response.error, " at utils/supabaseService.uts:542")
				return null
			}

			var rawData = response.data
			if (rawData == null) {
				return null
			}

			var rawList = rawData as UTSArray<Any>
			if (numberEquals(rawList.length, 0)) {
				return null
			}

			// limit(1) asks for a single row, and only index 0 is read; the empty case was handled
			// just above.
			var item = rawList.get(0)
			var itemObj = UTSAndroid.consoleDebugError(JSON.parse(JSON.stringify(item)), " at utils/supabaseService.uts:531") as UTSJSONObject
			var idVal = itemObj["id"]
			var nameVal = itemObj["name"]
			var iconVal = itemObj["icon"]
			var iconUrlVal = itemObj["icon_url"]
			var descVal = itemObj["description"]
			var colorVal = itemObj["color"]
			var parentIdVal = itemObj["parent_id"]
			var levelVal = itemObj["level"]

			// These field defaults match the categories list closure: icon falls back to icon_url
			// and then "", color to "#4CAF50", parent_id to null and level to 0. Both paths build
			// the same Category from the same row, so a change here must be made in both places.
			var c = Category(
				if (UTSAndroid.`typeof`(idVal) == "string") idVal as String else "",
				if (UTSAndroid.`typeof`(nameVal) == "string") nameVal as String else "",
				if (UTSAndroid.`typeof`(iconVal) == "string") iconVal as String else (if (UTSAndroid.`typeof`(iconUrlVal) == "string") iconUrlVal as String else ""),
				if (UTSAndroid.`typeof`(descVal) == "string") descVal as String else "",
				if (UTSAndroid.`typeof`(colorVal) == "string") colorVal as String else "#4CAF50",
				if (UTSAndroid.`typeof`(parentIdVal) == "string") parentIdVal as String else null,
				if (UTSAndroid.`typeof`(levelVal) == "number") levelVal as Number else 0
			)
			return c
		} catch (error: Throwable) {
			console.error("获取分类异常:", error, " at utils/supabaseService.uts:579")
			return null
		}
	}
}
