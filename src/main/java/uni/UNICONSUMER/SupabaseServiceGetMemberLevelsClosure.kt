/*
 * Wraps one query on ml_member_levels, filtered to rows with is_active true and sorted on
 * level_rank, as a no-argument suspending function object, so callers await it and always get an
 * array back.
 */
package uni.UNICONSUMER

import io.dcloud.uts.UTSArray
import io.dcloud.uts.await
import io.dcloud.uts.console

// Loads the active member levels ordered by rank; an empty list on failure
class SupabaseServiceGetMemberLevelsClosure : suspend () -> UTSArray<Any> {
    override suspend fun invoke(): UTSArray<Any> {
        try {
            val res = await(
                getSupaInstance().from("ml_member_levels")
                    .select("*")
                    .eq("is_active", true)
                    .order("level_rank", OrderOptions(true))
                    .execute()
            )
            // Both checks must pass, so a reply carrying an error or a null body yields an empty
            // array instead of a partial result.
            if (res.error == null && res.data != null) {
                return res.data as UTSArray<Any>
            }
            return UTSArray()
        } catch (e: Throwable) {
            console.error("获取会员等级列表失败:", e, " at utils/supabaseService.uts:7560")
            return UTSArray()
        }
    }
}
