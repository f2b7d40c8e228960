/*
 * Loads active brands from the ml_brands table, ordered by name through OrderOptions(true), for
 * callers that await invoke. The response is checked for an error and then for null data, and each
 * row is copied into a UTSJSONObject so its fields can be read by key. A row is dropped when
 * is_active marks it inactive. An error, null data or a thrown exception each yields an empty
 * array, so callers cannot tell a failure from a table with no active brands.
 */
package uni.UNICONSUMER

import io.dcloud.uts.JSON
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals
import io.dcloud.uts.utsArrayOf

internal class SupabaseServiceGetBrandsClosure(private val service: SupabaseService) : suspend () -> UTSArray<Brand> {
	override suspend fun invoke(): UTSArray<Brand> {
		try {
			console.log("[getBrands] 开始获取品牌数据...", " at utils/supabaseService.uts:721")

			var response = await(
				supaInstance.from("ml_brands").select("id, name, logo_url, description, is_active").order("name", OrderOptions(true)).execute()
			)

			if (response.error != null) {
				console.error("获取品牌失败:", response.error, " at utils/supabaseService.uts:729")
				return utsArrayOf()
			}

			var rawData = response.data
			if (rawData == null) {
				console.log("[getBrands] 数据为空", " at utils/supabaseService.uts:735")
				return utsArrayOf()
			}

			var brands = utsArrayOf<Brand>()
			var rawList = rawData as UTSArray<Any>
			console.log("[getBrands] 数据条数:", rawList.length, " at utils/supabaseService.uts:741")

			for (item in rawList) {
				// Round-tripping each row through JSON.stringify and JSON.parse turns whatever row
				// type the client returned into a UTSJSONObject. If the result is not an object,
				// the cast throws and the outer catch returns an empty list.
				var itemObj = UTSAndroid.consoleDebugError(JSON.parse(JSON.stringify(item)), " at utils/supabaseService.uts:709") as UTSJSONObject
				var idVal = itemObj["id"]
				var nameVal = itemObj["name"]
				var logoUrlVal = itemObj["logo_url"]
				var descVal = itemObj["description"]
				var isActiveVal = itemObj["is_active"]

				// is_active may arrive as a boolean or as 0/1; a missing value counts as active
				var isActive = true
				if (isActiveVal != null) {
					if (UTSAndroid.`typeof`(isActiveVal) == "boolean") {
						isActive = isActiveVal as Boolean
					} else if (UTSAndroid.`typeof`(isActiveVal) == "number") {
						// For example, 1 gives true, while 0 or 2 gives false; a value of any
						// other type, such as the string "false", leaves isActive true.
						isActive = numberEquals(isActiveVal as Number, 1)
					}
				}

				if (!isActive) continue

				// Any field that is not a string, including a missing one, becomes an empty
				// string, so a Brand is still built for a row without an id.
				var b = Brand(
					if (UTSAndroid.`typeof`(idVal) == "string") idVal as String else "",
					if (UTSAndroid.`typeof`(nameVal) == "string") nameVal as String else "",
					if (UTSAndroid.`typeof`(logoUrlVal) == "string") logoUrlVal as String else "",
					if (UTSAndroid.`typeof`(descVal) == "string") descVal as String else ""
				)

				brands.push(b)
			}

			console.log("[getBrands] 返回品牌数量:", brands.length, " at utils/supabaseService.uts:772")
			return brands
		} catch (error: Throwable) {
			console.error("获取品牌异常:", error, " at utils/supabaseService.uts:775")
			return utsArrayOf()
		}
	}
}
