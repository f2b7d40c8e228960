/*
 * Claims a coupon template for a user and returns true on success. It reads the template row by id
 * and derives an expiry and a merchant id from it. It then builds an insert payload and writes it
 * to ml_user_coupons. If the insert error text mentions merchant_id, it retries once with a
 * payload that has no merchant reference. Every failure path, thrown exceptions included, logs and
 * returns false instead of propagating.
 */
package uni.UNICONSUMER

import io.dcloud.uts.Date
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSSourceMapPosition
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.includes
import io.dcloud.uts.numberEquals
import io.dcloud.uts.plus
import io.dcloud.uts.times
import java.util.concurrent.atomic.AtomicReference

/**
 * 领取店铺优惠券
 * 用户领取商家发放的优惠券
 */
class SupabaseServiceClaimShopCouponClosure(
    private val templateId: String,
    private val userId: String
) : suspend () -> Boolean {

	override suspend fun invoke(): Boolean {
		try {
			console.log("Claiming coupon templateId:", templateId, "userId:", userId, " at utils/supabaseService.uts:5368")
			// 1. Get Template Info
			val tmplRes = await(supaInstance.from("ml_coupon_templates").select("*").eq("id", templateId).limit(1).execute())
			// A query error and a null data field are checked separately so each logs its own
			// message; both end the claim with false.
			if (tmplRes.error != null) {
				console.error("Claim Coupon: Template query error", tmplRes.error, " at utils/supabaseService.uts:5379")
				return false
			}
			
			if (tmplRes.data == null) {
				console.error("Claim Coupon: Template data response is null", " at utils/supabaseService.uts:5385")
				return false
			}

			// The cast assumes the data is an array; any other type throws, is caught below and
			// yields false.
			val dataList = tmplRes.data as UTSArray<Any>
			if (numberEquals(dataList.length, 0)) {
				console.error("Claim Coupon: Template not found (empty list)", " at utils/supabaseService.uts:5391")
				return false
			}

			// Only the first row is read, and limit(1) keeps the result to at most one row.
			val template: Any = dataList[0]
			var validDays: Number = 0
			var endTimeStr: String? = null
			// The AtomicReference itself goes to the payload builder; it is set here and may be
			// nulled below before that hand-off.
			val merchantId = AtomicReference<String?>()
			
			// Non-UTSJSONObject rows go through a stringify-then-parse round trip so the same
			// getters apply; a missing valid_days becomes 0.
			if (template is UTSJSONObject) {
				validDays = template.getNumber("valid_days") ?: 0
				endTimeStr = template.getString("end_time")
				merchantId.set(template.getString("merchant_id"))
			} else {
				val tJson = UTSAndroid.consoleDebugError(JSON.parse(JSON.stringify(template)), " at utils/supabaseService.uts:5013") as UTSJSONObject
				validDays = tJson.getNumber("valid_days") ?: 0
				endTimeStr = tJson.getString("end_time")
				merchantId.set(tJson.getString("merchant_id"))
			}
			
			// Calculate Expiration
			val expireAt = AtomicReference<String?>()
			expireAt.set(Date(Date.now() + 2592000000L).toISOString()) // Default 30 days
			// A positive valid_days wins, e.g. 7 gives now plus 7 × 86400000 ms; otherwise a
			// non-empty end_time is used as-is; otherwise the default stays.
			if (validDays > 0) {
				expireAt.set(Date(Date.now() + validDays * 86400000).toISOString())
			} else if (endTimeStr != null && endTimeStr != "") {
				expireAt.set(endTimeStr)
			}
			
			// An empty merchant_id becomes null; a null one stays null, since the safe call yields
			// null, which is not equal to 0.
			if (merchantId.get()?.length == 0) {
				merchantId.set(null)
			}
			
			// 2. Insert to User Coupons
			val insertData: UTSJSONObject = SupabaseServiceClaimShopCouponInsertDataClosure1x1(
				userId,
				templateId,
				merchantId,
				expireAt,
				UTSSourceMapPosition("insertData", "utils/supabaseService.uts", 5031, 19)
			)
			
			console.log("Claim Coupon Insert Payload:", JSON.stringify(insertData), " at utils/supabaseService.uts:5437")

			val response = await(supaInstance.from("ml_user_coupons")
				.insert(insertData)
				.execute())
				
			if (response.error != null) {
				console.error("Claim Coupon: Insert failed:", JSON.stringify(response.error), " at utils/supabaseService.uts:5445")
				// Retry without merchant_id when the error mentions it
				if (JSON.stringify(response.error).includes("merchant_id")) {
					console.log("Retrying without merchant_id...", " at utils/supabaseService.uts:5448")

					// This payload carries the user, template and expiry but no merchant
					// reference.
					val fallbackData: UTSJSONObject = SupabaseServiceClaimShopCouponFallbackDataClosure1x1(
						userId,
						templateId,
						expireAt,
						UTSSourceMapPosition("fallbackData", "utils/supabaseService.uts", 5050, 27)
					)
					val res2 = await(supaInstance.from("ml_user_coupons").insert(fallbackData).execute())
					// A failed retry falls through to return false without logging its own error.
					if (res2.error == null) return true
				}
				return false
			}
			
			return true
		} catch (e: Throwable) {
			console.error("Claim coupon error:", e, " at utils/supabaseService.uts:5464")
			return false
		}
	}
}
