package uni.UNICONSUMER

import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.Math
import io.dcloud.uts.Set
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.inc
import io.dcloud.uts.minus
import io.dcloud.uts.plus
import io.dcloud.uts.times
import io.dcloud.uts.toLowerCase
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.wrapUTSPromise

/**
 * Supabase 后端服务类
 */
open class SupabaseService : IUTSSourceMap {

    // ==================== 评价 API ====================

    /**
     * 提交商品评价
     */
    fun submitProductReviews(reviews: UTSArray<UTSJSONObject>): UTSPromise<Boolean> {
        return wrapUTSPromise {
            try {
                var i: Number = 0
                // Reviews are inserted one at a time. On the first failure the method returns
                // false, and reviews already inserted stay stored, so a retry can create
                // duplicates.
                while (i < reviews.length) {
                    val result = await(
                        supaInstance
                            .from("ml_product_reviews")
                            .insert(reviews[i])
                            .execute()
                    )
                    if (result.error != null) {
                        console.error("提交商品评价失败:", result.error, " at utils/supabaseService.uts:5576")
                        return@wrapUTSPromise false
                    }
                    i++
                }
                return@wrapUTSPromise true
            } catch (e: Throwable) {
                console.error("提交商品评价失败:", e, " at utils/supabaseService.uts:5582")
                return@wrapUTSPromise false
            }
        }
    }

    /**
     * 提交店铺评价
     */
    fun submitShopReview(review: UTSJSONObject): UTSPromise<Boolean> {
        return wrapUTSPromise(SupabaseServiceSubmitShopReviewClosure(review))
    }

    // ==================== 订单状态更新 ====================

    /**
     * 更新订单状态
     */
    fun updateOrderStatus(orderId: String, status: Number): UTSPromise<Boolean> {
        return wrapUTSPromise(SupabaseServiceUpdateOrderStatusClosure(status, orderId))
    }

    // ==================== 搜索 API ====================

    /**
     * 获取热搜关键词（统计最近搜索记录中出现次数最多的关键词）
     */
    fun getHotKeywords(limit: Number = 10): UTSPromise<UTSArray<String>> {
        return wrapUTSPromise {
            // 关键词及其出现次数
            class KeywordEntry(val keyword: String, val count: Number)

            try {
                // 从 ml_search_history 表查询最近的搜索记录，用于统计热搜
                val result = await(
                    supaInstance
                        .from("ml_search_history")
                        .select("keyword")
                        .order("created_at", OrderOptions(false))
                        .limit(100)
                        .execute()
                )

                /**
                 * An error or missing data gives an empty list, not a rejected promise, so callers
                 * cannot tell a failure from no results.
                 */
                if (result.error != null || result.data == null) {
                    return@wrapUTSPromise utsArrayOf<String>()
                }

                // 统计关键词出现次数
                val keywordCount = Map<String, Number>()
                /**
                 * Each row is re-serialized and parsed so that it can be read as a UTSJSONObject
                 * whatever concrete type the client returned.
                 */
                val dataList = result.data as UTSArray<Any>

                var i: Number = 0
                while (i < dataList.length) {
                    val item = dataList[i]
                    val jsonStr = JSON.stringify(item)
                    val obj = UTSAndroid.consoleDebugError(JSON.parse(jsonStr), " at utils/supabaseService.uts:5231") as UTSJSONObject
                    // Keywords are lowercased and trimmed before counting, so "Phone" and " phone"
                    // count as one entry; empty keywords are ignored.
                    val keyword = safeGetString(obj, "keyword").toLowerCase().trim()

                    if (keyword.length > 0) {
                        val count = keywordCount.get(keyword) ?: 0
                        keywordCount.set(keyword, count.plus(1))
                    }
                    i++
                }

                // 按出现次数排序，取前 limit 个
                val entryArray = utsArrayOf<KeywordEntry>()
                keywordCount.forEach({ value: Number, key: String ->
                    entryArray.push(KeywordEntry(keyword = key, count = value))
                })

                /**
                 * Sorting is by count, descending. For counts 3, 5 and 1 the order is 5, 3, 1;
                 * entries with equal counts have no defined order here.
                 */
                entryArray.sort(fun(a: KeywordEntry, b: KeywordEntry): Number {
                    return b.count - a.count
                })

                val hotKeywords = utsArrayOf<String>()
                /**
                 * If there are fewer distinct keywords than limit, all of them are returned, e.g.
                 * 4 keywords with limit 10 gives 4 entries.
                 */
                val maxCount = Math.min(entryArray.length, limit)
                var j: Number = 0
                while (j < maxCount) {
                    hotKeywords.push(entryArray[j].keyword)
                    j++
                }

                return@wrapUTSPromise hotKeywords
            } catch (e: Throwable) {
                console.error("获取热搜词失败:", e, " at utils/supabaseService.uts:5677")
                return@wrapUTSPromise utsArrayOf<String>()
            }
        }
    }

    /**
     * 获取用户搜索历史（去重，最近使用优先）
     */
    fun getUserSearchHistory(limit: Number = 10): UTSPromise<UTSArray<String>> {
        return wrapUTSPromise {
            try {
                var userId = getCurrentUserId()
                // A user who is not logged in gets an empty list, with no query made.
                if (userId == null) {
                    // 未登录时返回空数组
                    return@wrapUTSPromise utsArrayOf<String>()
                }

                // Twice the limit is fetched as headroom for duplicates and for rows dropped by
                // the user check below.
                val result = await(
                    supaInstance
                        .from("ml_search_history")
                        .select("keyword,user_id")
                        .order("created_at", OrderOptions(false))
                        .limit(limit.times(2))
                        .execute()
                )

                if (result.error == null && result.data != null) {
                    val keywords = utsArrayOf<String>()
                    val dataList = result.data as UTSArray<Any>
                    val seenKeywords = Set<String>()

                    var i: Number = 0
                    while (i < dataList.length) {
                        val item = dataList[i]
                        val jsonStr = JSON.stringify(item)
                        val obj = UTSAndroid.consoleDebugError(JSON.parse(jsonStr), " at utils/supabaseService.uts:5290") as UTSJSONObject

                        // 只保留当前用户的记录
                        val itemUserId = (obj.get("user_id") as? String) ?: ""
                        // Rows are fetched without a user filter, so other users' rows are skipped
                        // here; with only limit*2 rows fetched, fewer than limit keywords can come
                        // back even when the user has more history.
                        if (itemUserId != userId) {
                            i++
                            continue
                        }

                        // Unlike the hot-keyword count, case is kept here, so "Phone" and "phone"
                        // are listed separately.
                        val keyword = safeGetString(obj, "keyword").trim()

                        // Rows arrive newest first, so the first time a keyword is seen is its
                        // latest use; later repeats are dropped.
                        if (keyword.length > 0 && !seenKeywords.has(keyword)) {
                            keywords.push(keyword)
                            seenKeywords.add(keyword)

                            // Returns early once limit distinct keywords have been collected.
                            if (keywords.length >= limit) {
                                return@wrapUTSPromise keywords
                            }
                        }
                        i++
                    }

                    return@wrapUTSPromise keywords
                }

                return@wrapUTSPromise utsArrayOf<String>()
            } catch (e: Throwable) {
                console.error("获取用户搜索历史失败:", e, " at utils/supabaseService.uts:5724")
                return@wrapUTSPromise utsArrayOf<String>()
            }
        }
    }

}
