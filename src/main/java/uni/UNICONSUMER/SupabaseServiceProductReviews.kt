/*
 * Fetches one page of a product's reviews from the ml_product_reviews table, optionally narrowed
 * by rating and by whether images are present, newest first. Each returned row is copied into a
 * UTSJSONObject and gets three added fields: a display name and avatar taken from the joined user
 * metadata, and an is_liked flag from a separate ml_review_likes lookup for the current user. The
 * returned object carries total, page, limit and data; on a query error or a thrown exception it
 * comes back with total 0 and empty data.
 */
package uni.UNICONSUMER

import io.dcloud.uts.JSON
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSSourceMapPosition
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.inc
import io.dcloud.uts.minus
import io.dcloud.uts.plus
import io.dcloud.uts.times

/**
 * 获取评价列表
 */
class SupabaseServiceGetProductReviewsClosure(
  private val page: Number,
  private val limit: Number,
  private val service: SupabaseService,
  private val productId: String,
  private val rating: Number,
  private val hasImage: Boolean
) : suspend () -> UTSJSONObject {
  override suspend fun invoke(): UTSJSONObject {
    // Pre-filled so the error and exception paths still return an empty page that echoes the
    // requested page and limit.
    var result = UTSJSONObject(
      UTSSourceMapPosition("result", "utils/supabaseService.uts", 5978, 15)
     ).apply {
      set("total", 0)
      set("page", page)
      set("limit", limit)
      set("data", UTSArray<Any>())
    }
    try {
      // When this is null, the per-review like lookup is skipped and every review gets is_liked
      // false.
      val userId = service.getCurrentUserId()
      var query = getSupaInstance().from("ml_product_reviews").select("*, user:auth.users!ml_product_reviews_user_id_fkey(raw_user_meta_data)", SupabaseServiceGetProductReviewsQueryClosure1x1()).eq("product_id", productId)
      // A rating of 0 or below means no rating filter is applied.
      if (rating > 0) {
        query = query.eq("rating", rating)
      }
      if (hasImage) {
        query = query.neq("images", "[]")
      }
      // Example: page 3 with limit 10 gives offset 20 and the inclusive range 20 to 29, so page 1
      // starts at row 0.
      val offset = (page - 1) * limit
      val response = await(query.order("created_at", OrderOptions(false)).range(offset, offset + limit - 1).execute())
      if (response.error != null) {
        console.error("获取评价列表失败:", response.error, " at utils/supabaseService.uts:6506")
        return result
      }
      // Falls back to 0 when the response carries no count.
      val total = response.total ?: 0
      val reviews = response.data as UTSArray<Any>
      val processedReviews = UTSArray<UTSJSONObject>()
      var i: Number = 0
      while (i < reviews.length) {
        val review = reviews[i]
        // The JSON round trip yields a UTSJSONObject that can be read with typed getters and
        // extended with set.
        val processed = UTSAndroid.consoleDebugError(JSON.parse(JSON.stringify(review)), " at utils/supabaseService.uts:6010") as UTSJSONObject
        var userName = "匿名用户"
        var userAvatar = ""
        val userObj = processed.get("user")
        if (userObj != null) {
          // A joined user value that is not already a UTSJSONObject is re-parsed through JSON
          // before its metadata is read.
          val userData = (if (userObj !is UTSJSONObject) {
            UTSAndroid.consoleDebugError(JSON.parse(JSON.stringify(userObj)), " at utils/supabaseService.uts:6021")
          } else {
            userObj
          }) as UTSJSONObject
          val metaObj = userData.get("raw_user_meta_data")
          if (metaObj != null) {
            val metaData = (if (metaObj !is UTSJSONObject) {
              UTSAndroid.consoleDebugError(JSON.parse(JSON.stringify(metaObj)), " at utils/supabaseService.uts:6030")
            } else {
              metaObj
            }) as UTSJSONObject
            // Prefers nickname, then name, then the default anonymous label.
            userName = metaData.getString("nickname") ?: metaData.getString("name") ?: "匿名用户"
            userAvatar = metaData.getString("avatar_url") ?: ""
          }
        }
        val isAnonymous = processed.getBoolean("is_anonymous") ?: false
        // The anonymous flag overrides any name and avatar found in the metadata.
        if (isAnonymous) {
          userName = "匿名用户"
          userAvatar = ""
        }
        processed.set("user_name", userName)
        processed.set("user_avatar", userAvatar)
        var isLiked = false
        if (userId != null) {
          // Runs one extra query per review. A review with no id is looked up with an empty
          // string.
          val checkLikeResponse = await(getSupaInstance().from("ml_review_likes").select("id").eq("review_id", processed.getString("id") ?: "").eq("user_id", userId).limit(1).execute())
          // A failed like lookup leaves isLiked false instead of aborting the whole list.
          if (checkLikeResponse.error == null && checkLikeResponse.data != null) {
            val likeData = checkLikeResponse.data as UTSArray<Any>
            isLiked = likeData.length > 0
          }
        }
        processed.set("is_liked", isLiked)
        processedReviews.push(processed)
        i++
      }
      result.set("total", total)
      result.set("data", processedReviews)
      return result
    }
     catch (e: Throwable) {
      console.error("获取评价列表异常:", e, " at utils/supabaseService.uts:6578")
    }
    return result
  }
}
