/*
 * Returns the sub-categories of one parent category. Every row of ml_categories is fetched,
 * ordered by sort_order, and the rows are filtered on the client by comparing parent_id with
 * parentId. Each matching row is copied into a UTSJSONObject through a JSON round trip and mapped
 * to a Category with level fixed at 2. A query error, null data or any exception yields an empty
 * array, which looks the same as "no children".
 */
package uni.UNICONSUMER

import io.dcloud.uts.JSON
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uA
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.inc

internal class SupabaseServiceGetSubCategoriesClosure(
    private val parentId: String,
    private val service: SupabaseService
) : suspend () -> UTSArray<Category> {
    override suspend fun invoke(): UTSArray<Category> {
        try {
            console.log("[getSubCategories] 开始获取子分类, parentId:", parentId, " at utils/supabaseService.uts:638")
            
            // 先查询所有分类，然后在客户端过滤 parent_id
            val response = await(supaInstance.from("ml_categories")
                .select("*")
                .order("sort_order", OrderOptions(true))
                .`execute`())

            console.log("[getSubCategories] 查询完成", " at utils/supabaseService.uts:645")
            
            if (response.error != null) {
                console.error("获取子分类失败:", response.error, " at utils/supabaseService.uts:648")
                return _uA()
            }

            val rawData = response.data
            if (rawData == null) {
                console.log("[getSubCategories] 数据为空", " at utils/supabaseService.uts:654")
                return _uA()
            }

            val categories: UTSArray<Category> = _uA()
            // A non-array payload makes this cast throw, and the catch then returns an empty
            // array.
            val rawList = rawData as UTSArray<Any>
            console.log("[getSubCategories] 原始数据条数:", rawList.length, " at utils/supabaseService.uts:660")
            
            // 在客户端过滤 parent_id
            val parentIdValue = parentId
            // index is a uts Number and is compared with the imported compareTo.
            var index: Number = 0
            while (index < rawList.length) {
                val item = rawList[index]
                
                // 通过 JSON 序列化把 item 转为 UTSJSONObject
                val itemObj = UTSAndroid.consoleDebugError(JSON.parse(JSON.stringify(item)), " at utils/supabaseService.uts:626") as UTSJSONObject
                
                // 过滤 parent_id（使用局部变量）
                val parentIdField = safeGetString(itemObj, "parent_id")
                // A row with an empty parent_id never matches, so with parentId "" the result is
                // always empty, even when top-level rows exist.
                if (parentIdField.length > 0 && parentIdField == parentIdValue) {
                    val cat = Category(
                        id = safeGetString(itemObj, "id"),
                        name = safeGetString(itemObj, "name"),
                        icon = service.getCategoryIcon(itemObj),
                        description = safeGetString(itemObj, "description"),
                        color = if (safeGetString(itemObj, "color").length > 0) safeGetString(itemObj, "color") else "#ff5000",
                        parent_id = safeGetString(itemObj, "parent_id"),
                        level = 2,
                        slug = safeGetString(itemObj, "slug")
                    )
                    // Rows are pushed in query order, so the result keeps the sort_order sequence.
                    categories.push(cat)
                }
                index++
            }
            
            console.log("[getSubCategories] 返回分类数量:", categories.length, " at utils/supabaseService.uts:686")
            return categories
        } catch (error: Throwable) {
            console.error("获取子分类异常:", error, " at utils/supabaseService.uts:689")
            return _uA()
        }
    }
}
