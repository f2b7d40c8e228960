package uni.UNICONSUMER

import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.wrapUTSPromise

open class SupabaseService : IUTSSourceMap {

    open fun addBankCard(card: UTSJSONObject): UTSPromise<Boolean> {
        return wrapUTSPromise<Boolean>(suspend w@{
            try {
                val userId = getCurrentUserId();
                // With no signed-in user the call resolves to false without querying, the same
                // result as a failed insert.
                if (userId == null) {
                    return@w false;
                }
                // The caller's card object is changed in place so that the row is owned by the
                // current user.
                card.set("user_id", userId);
                val r = await<AkReqResponse>(supaInstance.from("ml_user_bank_cards").insert(card).execute());
                if (r.error != null) {
                    console.error("添加银行卡失败:", r.error, " at utils/supabaseService.uts:4520");
                    return@w false;
                }
                return@w true;
            }
            catch (e: Throwable) {
                console.error("添加银行卡异常:", e, " at utils/supabaseService.uts:4525");
                return@w false;
            }
        })
    }

    open fun deleteBankCard(cardId: String): UTSPromise<Boolean> {
        return wrapUTSPromise<Boolean>(suspend w@{
            try {
                val userId = getCurrentUserId();
                if (userId == null) {
                    return@w false;
                }
                // Filtering on user_id as well as id limits the delete to the current user's own
                // card.
                val r = await<AkReqResponse>(
                    supaInstance.from("ml_user_bank_cards")
                        .eq("id", cardId)
                        .eq("user_id", userId)
                        .delete()
                        .execute());
                // A delete that matches no rows still has no error, so this returns true even when
                // nothing was removed.
                if (r.error != null) {
                    console.error("删除银行卡失败:", r.error, " at utils/supabaseService.uts:4544");
                    return@w false;
                }
                return@w true;
            }
            catch (e: Throwable) {
                console.error("删除银行卡异常:", e, " at utils/supabaseService.uts:4549");
                return@w false;
            }
        })
    }

    open fun checkFavorite(productId: String): UTSPromise<Boolean> {
        return wrapUTSPromise<Boolean>(suspend w@{
            try {
                val userId = getCurrentUserId();
                console.log("[CheckFav] Checking for User: " + userId + ", Product: " + productId, " at utils/supabaseService.uts:4558");
                if (userId == null) {
                    return@w false;
                }

                // Query the favorite row for this user and product
                val response = await<AkReqResponse>(
                    supaInstance.from("ml_user_favorites")
                        .select("*")
                        .eq("user_id", userId)
                        .eq("target_id", productId)
                        .eq("target_type", "1")
                        .limit(1)
                        .execute());

                if (response.error != null) {
                    console.error("[CheckFav] Error: " + JSON.stringify(response.error), " at utils/supabaseService.uts:4574");
                    return@w false;
                }

                // Data should be array, check length
                val data = response.data;
                
                // Handle Array
                if (UTSArray.isArray(data)) {
                    val arr = data as UTSArray<Any>;
                    if (arr.length > 0) {
                        
                        val item = arr[0];
                        // Check target_id if it exists
                        var targetId = "";
                        // Rows may come back as UTSJSONObject or as another map type; the other
                        // case is round-tripped through JSON so that getString can read target_id.
                        if (item is UTSJSONObject) {
                             targetId = (item as UTSJSONObject).getString("target_id") ?: "";
                        } else {
                             // try parse
                             val d = UTSAndroid.consoleDebugError(JSON.parse(JSON.stringify(item)), " at utils/supabaseService.uts:4249") as UTSJSONObject
                             targetId = d.getString("target_id") ?: "";
                        }
                        
                        // A row whose target_id does not match the queried product is not counted
                        // as a favorite. An empty or missing target_id is still accepted as a
                        // match.
                        if (targetId != "" && targetId != productId) {
                             console.error("[CheckFav] ID Mismatch! Query " + productId + ", Got " + targetId, " at utils/supabaseService.uts:4593");
                             return@w false;
                        }
                        return@w true;
                    }
                } else {
                    // Handle Object
                    if (data is UTSJSONObject) {
                        val targetId = (data as UTSJSONObject).getString("target_id") ?: "";
                        if (targetId != "" && targetId != productId) return@w false;
                        return@w true;
                    }
                }
                // Reached when data is an empty array or neither an array nor an object; both
                // count as not favorited.
                return@w false;
            }
            catch (e: Throwable) {
                console.error("[CheckFav] Exception: " + e, " at utils/supabaseService.uts:4610");
                return@w false;
            }
        })
    }

    open fun toggleFavorite(productId: String): UTSPromise<Boolean> {
        return wrapUTSPromise<Boolean>(suspend w@{
            try {
                val userId = getCurrentUserId();
                if (userId == null) {
                    return@w false;
                }
                console.log("[ToggleFav] Toggling for " + productId, " at utils/supabaseService.uts:4620");

                // The result is the favorite state after the call: true means the product ends up
                // favorited, false means it does not.
                val isCollected = await<Boolean>(checkFavorite(productId));
                console.log("[ToggleFav] Current status: " + isCollected, " at utils/supabaseService.uts:4624");

                if (isCollected) {
                    val r = await<AkReqResponse>(
                        supaInstance.from("ml_user_favorites")
                            .eq("user_id", userId)
                            .eq("target_id", productId)
                            .eq("target_type", "1")
                            .delete()
                            .execute());

                    if (r.error != null) {
                        console.error("取消收藏失败:", r.error, " at utils/supabaseService.uts:4636");
                        // The delete failed, so the row is still there and the state stays
                        // favorited.
                        return@w true;
                    }
                    return@w false;
                } else {
                    // No row was found, so one is inserted; a row the check missed could end up
                    // duplicated.
                    val r = await<AkReqResponse>(
                        supaInstance.from("ml_user_favorites")
                            .insert(SupabaseServiceToggleFavoriteResponseClosure1x1(userId, productId))
                            .execute());

                    if (r.error != null) {
                        console.error("添加收藏失败:", r.error, " at utils/supabaseService.uts:4652");
                        // The insert failed, so the state stays not favorited.
                        return@w false;
                    }
                    return@w true;
                }
            }
            catch (e: Throwable) {
                console.error("切换收藏状态异常:", e, " at utils/supabaseService.uts:4658");
                // 出错时重新检查状态
                return@w await<Boolean>(checkFavorite(productId));
            }
        })
    }
}
