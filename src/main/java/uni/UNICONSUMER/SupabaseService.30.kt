package uni.UNICONSUMER

import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.UTSSourceMapPosition
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals
import io.dcloud.uts.wrapUTSPromise

open class SupabaseService : IUTSSourceMap {

    // 获取分享详情
    open fun getShareDetail(shareId: String): UTSPromise<UTSJSONObject> = wrapUTSPromise(SupabaseServiceGetShareDetailClosure(shareId));

// 获取用户的免单奖励记录
    open fun getFreeOrderRewards(): UTSPromise<UTSArray<Any>> = wrapUTSPromise {
        try {
            val userId = this.getCurrentUserId();

            // With no signed-in user this returns an empty list and runs no query, so the result
            // looks the same as having no rewards.
            if (userId == null) {
                return@wrapUTSPromise UTSArray<Any>();
            }

            // Newest records come first.
            val queryBuilder = supaInstance.from("ml_free_order_rewards")
                .select("*")
                .eq("user_id", userId)
                .order("created_at", OrderOptions(ascending = false));
 
            val res = queryBuilder.execute().await();

            // A query error gives an empty list instead of a rejection. The data is cast
            // unchecked, and a non-array would throw and fall into the catch below.
            if (res.error == null && res.data != null) {
                return@wrapUTSPromise res.data as UTSArray<Any>;
            } else {
                return@wrapUTSPromise UTSArray<Any>();
            }
        }
        catch (err: Throwable ) {
            console.error("获取免单奖励记录失败:", err, " at utils/supabaseService.uts:7535");
            return@wrapUTSPromise UTSArray<Any>();
        }
    };

    // 获取所有会员等级列表
    open fun getMemberLevels(): UTSPromise<UTSArray<Any>> = wrapUTSPromise(SupabaseServiceGetMemberLevelsClosure());

// 获取用户会员信息
    open fun getUserMemberInfo(): UTSPromise<UTSJSONObject> = wrapUTSPromise {
        // These defaults are returned as-is when there is no user or any step throws, so callers
        // always get a complete object.
        val result = UTSJSONObject(UTSSourceMapPosition("result", "utils/supabaseService.uts", 6955, 15));
        result.set("member_level", 0);
        result.set("level_name", "普通会员");
        result.set("discount", 1.0);
        result.set("total_spent", 0);
        result.set("next_level", null);
        result.set("progress_percent", 0);
        result.set("manual_level", false);

        try {
            val userId = this.getCurrentUserId();

            if (userId == null) {
                return@wrapUTSPromise result;
            }

            // 查询用户的消费总额和手动等级标记
            val userQueryBuilder = supaInstance.from("ml_user_profiles")
                .select("tier_id, total_spent, manual_level")
                .eq("user_id", userId)
                .limit(1);

            val userRes = userQueryBuilder.execute().await();
            
            // Defaults stand when the profile row is missing or not an object: no tier, zero
            // spent, not manual.
            var tierId: String = "";
            var totalSpent: Number = 0;
            var manualLevel: Number = 0;
            
            if (userRes.error == null && userRes.data != null && UTSArray.isArray(userRes.data)) {
                val data = userRes.data as UTSArray<Any>;
                if (data.length > 0) {
                    val item = data.get(0);
                    if (item is UTSJSONObject) {
                        tierId = item.getString("tier_id") ?: "";
                        totalSpent = item.getNumber("total_spent") ?: 0;
                        val ml = item.getBoolean("manual_level");
                        // A missing or non-true flag is stored as 0. The result later turns it
                        // back into a boolean with == 1.
                        manualLevel = if (ml == true) 1 else 0;
                    }
                }
            }

            // 获取所有等级配置
            val levels = this.getMemberLevels().await();

            var levelName: String = "普通会员";
            var discount: Number = 1.0;
            var nextLevel: UTSJSONObject? = null;
            // Nothing updates this after it is set, so the result always reports 0 progress.
            var progressPercent: Number = 0;
            var currentLevelRank: Number = 0;

            // 遍历等级找到当前等级
            for ( i in levels) {
                    val level = i;
                    var levelId: String = "";
                    var levelNameStr: String = "";
                    var levelRank: Number = 0;
                    var levelDiscount: Number = 1.0;
                    
                    if (level is UTSJSONObject) {
                        levelId = level.getString("id") ?: "";
                        levelNameStr = level.getString("name") ?: "";
                        levelRank = level.getNumber("level_rank") ?: 0;
                        levelDiscount = level.getNumber("discount_rate") ?: 1.0;
                    }
                    
                    // An empty tierId matches no level, so rank stays 0, level name stays "普通会员"
                    // and discount stays 1.0. If two levels share the id, the last one in list
                    // order wins.
                    if (levelId == tierId) {
                        levelName = levelNameStr;
                        discount = levelDiscount;
                        currentLevelRank = levelRank;
                    }
            }

            // 找到下一个等级
            for ( i in levels) {
                    val level = i;
                    var levelRank: Number = 0;
                    var levelNameStr: String = "";
                    var levelMinAmount: Number = 0;
                    
                    if (level is UTSJSONObject) {
                        levelRank = level.getNumber("level_rank") ?: 0;
                        levelNameStr = level.getString("name") ?: "";
                        levelMinAmount = level.getNumber("min_amount") ?: 0;
                    }
                    
                    // Takes the first level in list order whose rank is above the current rank,
                    // not the lowest such rank, so the result depends on how getMemberLevels
                    // orders its list. A non-object entry keeps rank 0 and can never qualify.
                    if (levelRank > currentLevelRank && nextLevel == null) {
                        val nextLevelObj = UTSJSONObject(UTSSourceMapPosition("nextLevelObj", "utils/supabaseService.uts", 7030, 27));
                        // The cast cannot fail here, because a non-object entry keeps rank 0 and
                        // is filtered out by the rank check.
                        val levelObj = level as UTSJSONObject;
                        val id = levelObj.getString("id") ?: "";
                        nextLevelObj.set("id", id);
                        nextLevelObj.set("name", levelNameStr);
                        nextLevelObj.set("min_amount", levelMinAmount);
                        nextLevel = nextLevelObj;
                    }
            }

            result.set("member_level", currentLevelRank);
            result.set("level_name", levelName);
            result.set("discount", discount);
            result.set("total_spent", totalSpent);
            result.set("next_level", nextLevel);
            result.set("progress_percent", progressPercent);
            result.set("manual_level", manualLevel == 1);
            return@wrapUTSPromise result;
        }
        catch (err: Throwable ) {
            console.error("获取用户会员信息失败:", err, " at utils/supabaseService.uts:7672");
            return@wrapUTSPromise result;
        }
    };

// 获取当前等级的消费金额要求
    private fun getCurrentLevelMinAmount(levels: UTSArray<Any>, currentLevel: Number): Number {
        for ( i in levels) {
                val level = i;
                if (level is UTSJSONObject) {
                    // Unlike getUserMemberInfo, this matches a numeric "id" against a level
                    // number. A string id reads as 0 and matches only when currentLevel is 0.
                    val levelId = level.getNumber("id") ?: 0;
                    if (numberEquals(levelId, currentLevel)) {
                        return level.getNumber("min_amount") ?: 0;
                    }
                }
        }
        // A level that is not found counts as needing no spend.
        return 0;
    };

    companion object {
        private fun parseShopFromRawString(itemObj: UTSJSONObject, key: String): String {
            val kVal = itemObj.get(key);
            if (kVal == null) return "";
            // A value that is not a string gives "" instead of failing on the cast.
            return if (UTSAndroid.`typeof`(kVal) == "string") (kVal as String) else "";
        }

        private fun parseShopFromRawNumber(itemObj: UTSJSONObject, key: String): Number {
            val kVal = itemObj.get(key);
            if (kVal == null) return 0;
            // A value that is not a number gives 0, so a numeric string such as "5" becomes 0.
            return if (UTSAndroid.`typeof`(kVal) == "number") (kVal as Number) else 0;
        }
    }

// 获取用户会员等级变更记录
    open fun getMemberLevelLogs(): UTSPromise<UTSArray<Any>> = wrapUTSPromise {
        try {
            val userId = this.getCurrentUserId();

            if (userId == null) {
                return@wrapUTSPromise UTSArray<Any>();
            }

            val queryBuilder = supaInstance.from("ml_member_level_logs")
                .select("*")
                .eq("user_id", userId)
                .order("created_at", OrderOptions(ascending = false));

            val res = queryBuilder.execute().await();

            // This follows the same rules as getFreeOrderRewards: no user, a query error or a
            // thrown exception all give an empty list.
            if (res.error == null && res.data != null) {
                return@wrapUTSPromise res.data as UTSArray<Any>;
            } else {
                return@wrapUTSPromise UTSArray<Any>();
            }
        }
        catch (err: Throwable ) {
            console.error("获取会员等级变更记录失败:", err, " at utils/supabaseService.uts:7715");
            return@wrapUTSPromise UTSArray<Any>();
        }
    };
}
