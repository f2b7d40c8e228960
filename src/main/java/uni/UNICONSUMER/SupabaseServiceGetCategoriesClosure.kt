/*
 * Loads every row of ml_categories, ordered by name through OrderOptions(true), and maps each row
 * to a Category without filtering any out. A response error, null data or any thrown exception
 * yields an empty array; each case is logged except null data. Each row is copied through JSON
 * into a UTSJSONObject, and its fields are read with per-field type checks and defaults.
 */
package uni.UNICONSUMER

import io.dcloud.uts.JSON
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.utsArrayOf

// 获取分类
internal class SupabaseServiceGetCategoriesClosure(private val service: SupabaseService) : suspend () -> UTSArray<Category> {
	override suspend fun invoke(): UTSArray<Category> {
		try {
			var response = await(
				supaInstance.from("ml_categories").select("*").order("name", OrderOptions(true)).execute()
			)

			if (response.error != null) {
				console.error("获取分类失败:", response.error, " at utils/supabaseService.uts:490")
				return utsArrayOf()
			}

			var rawData = response.data
			if (rawData == null) {
				return utsArrayOf()
			}

			var categories = utsArrayOf<Category>()
			var rawList = rawData as UTSArray<Any>
			for (item in rawList) {
				var itemObj = UTSAndroid.consoleDebugError(JSON.parse(JSON.stringify(item)), " at utils/supabaseService.uts:481") as UTSJSONObject
				var idVal = itemObj["id"]
				var nameVal = itemObj["name"]
				var iconVal = itemObj["icon"]
				var iconUrlVal = itemObj["icon_url"]
				var descVal = itemObj["description"]
				var colorVal = itemObj["color"]
				var parentIdVal = itemObj["parent_id"]
				var levelVal = itemObj["level"]

				// The icon comes from icon, then icon_url, then an empty string. A non-string
				// color becomes "#4CAF50", a non-string parent_id becomes null and a non-numeric
				// level becomes 0. A row with only id and name therefore gives icon "", color
				// "#4CAF50", no parent and level 0.
				var c = Category(
					if (UTSAndroid.`typeof`(idVal) == "string") idVal as String else "",
					if (UTSAndroid.`typeof`(nameVal) == "string") nameVal as String else "",
					if (UTSAndroid.`typeof`(iconVal) == "string") iconVal as String else (if (UTSAndroid.`typeof`(iconUrlVal) == "string") iconUrlVal as String else ""),
					if (UTSAndroid.`typeof`(descVal) == "string") descVal as String else "",
					if (UTSAndroid.`typeof`(colorVal) == "string") colorVal as String else "#4CAF50",
					if (UTSAndroid.`typeof`(parentIdVal) == "string") parentIdVal as String else null,
					if (UTSAndroid.`typeof`(levelVal) == "number") levelVal as Number else 0
				)
				categories.push(c)
			}
			return categories
		} catch (error: Throwable) {
			console.error("获取分类异常:", error, " at utils/supabaseService.uts:526")
			return utsArrayOf()
		}
	}
}
