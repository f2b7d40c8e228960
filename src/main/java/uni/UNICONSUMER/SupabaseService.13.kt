package uni.UNICONSUMER

import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.inc
import io.dcloud.uts.numberEquals
import io.dcloud.uts.toString
import io.dcloud.uts.wrapUTSPromise

open class SupabaseService : IUTSSourceMap {

  // 收藏相关方法
  open fun getFavorites(): UTSPromise<UTSArray<Any>> {
    return wrapUTSPromise(suspend w@{
        try {
            val userId = this.getCurrentUserId()
          
            if (userId == null) {
                // 未登录时返回空数组
                return@w UTSArray<Any>()
            }
            // 直接通过 user_id 查询收藏表
            val response = getSupaInstance().from("ml_user_favorites").select("*")
                .eq("user_id", userId)
                .eq("target_type", "1")
                .order("created_at", OrderOptions(ascending = false))
                .execute().await()

            // Every failure path, including a query error, returns an empty array, so callers
            // cannot tell failure from having no favorites.
            if (response.error != null) {
                return@w UTSArray<Any>()
            }

            val favorites = response.data as UTSArray<Any>
            
            if (numberEquals(favorites.length, 0)) {
                return@w UTSArray<Any>()
            }

            // 提取所有收藏的产品 ID (target_id)
            val productIds = UTSArray<String>()
            var i: Number = 0
            while (i < favorites.length) {
                val item = favorites[i]
                val itemObj = if (item is UTSJSONObject) item else UTSAndroid.consoleDebugError(JSON.parse(JSON.stringify(item)), " at utils/supabaseService.uts:4353") as UTSJSONObject
                val targetIdRaw = itemObj.get("target_id")
                var pid = ""
                if (targetIdRaw != null) {
                    // target_id may arrive as a string or a number; both become the same string
                    // key, e.g. 42 becomes "42", so it matches the string ids in productMap.
                    if (UTSAndroid.`typeof`(targetIdRaw) === "string") {
                        pid = targetIdRaw as String
                    } else if (UTSAndroid.`typeof`(targetIdRaw) === "number") {
                        pid = (targetIdRaw as Number).toString(10)
                    }
                }
                // An empty pid means target_id was null or another type; it is not sent to the
                // product query.
                if (pid !== "") {
                    productIds.push(pid)
                }
                i++
            }

            // Returning early here avoids sending an empty id list to the product query.
            if (numberEquals(productIds.length, 0)) {
                return@w UTSArray<Any>()
            }

            // 批量查询产品信息
            val anyProductIds = productIds as UTSArray<Any>
            // One batched query fetches every favorited product at once rather than one query per
            // favorite; duplicate ids only repeat a value in the list.
            val productRes = getSupaInstance().from("ml_products")
                .select("id, name, main_image_url, base_price, sale_count")
                .`in`("id", anyProductIds)
                .execute().await()

            if (productRes.error != null) {
                return@w UTSArray<Any>()
            }

            val products = productRes.data as UTSArray<Any>
            val productMap = Map<String, Any>()
            var j: Number = 0
            while (j < products.length) {
                val p = products[j]
                var pid = ""
                if (p is UTSJSONObject) {
                    // Products whose id does not come back as a string get an empty key and are
                    // never matched.
                    pid = p.getString("id") ?: ""
                } else {
                    val pObj = UTSAndroid.consoleDebugError(JSON.parse(JSON.stringify(p)), " at utils/supabaseService.uts:4392") as UTSJSONObject
                    pid = pObj.getString("id") ?: ""
                }
                if (pid !== "") {
                    productMap.set(pid, p)
                }
                j++
            }

            // 将产品信息合并到收藏记录中，模拟 ml_products 字段结构
            val result = UTSArray<Any>()
            var k: Number = 0
            // Favorite order from the query (newest first) is kept; favorites whose product row is
            // missing or whose target_id is empty are dropped, so the result can be shorter than
            // the favorites list.
            while (k < favorites.length) {
                val item = favorites[k]
                // Both branches copy the row through a JSON round trip, so setting ml_products
                // never changes the object held in the query result.
                val newItem = if (item is UTSJSONObject) UTSAndroid.consoleDebugError(JSON.parse(JSON.stringify(item)), " at utils/supabaseService.uts:4404") as UTSJSONObject else UTSAndroid.consoleDebugError(JSON.parse(JSON.stringify(item)), " at utils/supabaseService.uts:4407") as UTSJSONObject
                val targetIdRaw = newItem.get("target_id")
                var targetId = ""
                if (targetIdRaw != null) {
                    if (UTSAndroid.`typeof`(targetIdRaw) === "string") {
                        targetId = targetIdRaw as String
                    } else if (UTSAndroid.`typeof`(targetIdRaw) === "number") {
                        targetId = (targetIdRaw as Number).toString(10)
                    }
                }
                if (targetId !== "") {
                    val product = productMap.get(targetId)
                    if (product !== null) {
                        // 设置 ml_products 字段
                        newItem.set("ml_products", product)
                        result.push(newItem)
                    }
                }
                k++
            }
            return@w result
        }
        catch (e: Throwable) {
            console.error("获取收藏列表异常:", e, " at utils/supabaseService.uts:4779")
            return@w UTSArray<Any>()
        }
    })
  }


}
