/*
 * Wraps a Supabase client for a coupon campaign flow: redeeming a campaign coupon, verifying a
 * redemption, checking whether the current user has redeemed, paging the user's scanned records,
 * building a verification ledger and pre-allocating coupons. The constructor creates the client
 * only when both the configured URL and key are non-empty; otherwise it logs an error and leaves
 * the client null. Every method dereferences the client with !!, so the client must have been
 * created first. Methods tied to the signed-in user look up the current user id first and stop
 * early when there is none.
 */
package uni.UNICONSUMER

import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.minus
import io.dcloud.uts.times
import io.dcloud.uts.wrapUTSPromise

/**
 * Supabase 服务类
 * 提供与 Supabase 后端交互的所有方法
 * 包括用户认证、商品管理、优惠券管理、订单管理等功能
 */

/**
 * 值为字符串的字典类型
 * 用于存储通用的键值对数据
 */
typealias SupaDict<T> = Map<String, T>

/**
 * Supabase 服务类
 */
open class SupabaseService : IUTSSourceMap {
	constructor() {
		if (SupabaseConfig.getSupabaseUrl().isNotEmpty() && SupabaseConfig.getSupabaseKey().isNotEmpty()) {
			supaInstance = createSupabaseClient(SupabaseConfig.getSupabaseUrl(), SupabaseConfig.getSupabaseKey());
		} else {
			console.error("Supabase 配置缺失 (Platform: ${PLATFORM})，请检查 local.properties 或 build.gradle.kts");
		}
	}
	
	// Stays null until the constructor finds both configuration values non-empty.
	private var supaInstance: SupabaseClient? = null

	// --- 优惠券稽查系统 ---

	open fun redeemCampaignCoupon(campaignId: String): UTSPromise<AkReqResponse> {
		// With no signed-in user the promise still resolves, carrying an error object rather than
		// rejecting.
		var userId = this.getCurrentUserId()
		if (userId == null) {
			return UTSPromise.resolve(AkReqResponse(
				data = null,
				error = AkReqError(message = "请先登录", details = null, hint = null, code = null)
			))
		}

		// The named RPC performs the redemption on the server, and its response promise is
		// returned as is.
		return this.supaInstance!!.rpc("redeem_campaign_coupon", mutableMapOf(
			"p_user_id" to userId,
			"p_campaign_id" to campaignId
		))
	}

	open fun verifyCouponRedemption(userId: String, campaignId: String): UTSPromise<AkReqResponse> {
		return this.supaInstance!!.rpc("rpc_verify_coupon_redemption", mutableMapOf(
			"p_user_id" to userId,
			"p_campaign_id" to campaignId
		))
	}

	open fun checkUserRedemptionStatus(campaignId: String): UTSPromise<Any?> {
		return wrapUTSPromise {
			val userId = this@SupabaseService.getCurrentUserId()
			if (userId == null) {
				return@wrapUTSPromise false
			}
			// maybeSingle allows zero rows, so the result is true only when the query succeeded
			// and found a matching row.
			val response = await(this@SupabaseService.supaInstance!!.from("ml_user_redemptions").select("*").eq("user_id", userId).eq("campaign_id", campaignId).maybeSingle().execute()) as AkReqResponse
			return@wrapUTSPromise response.error == null && response.data != null
		}
	}

	open fun getUserScannedRecords(page: Number, pageSize: Number): UTSPromise<Any?> {
		return wrapUTSPromise {
			val userId = this@SupabaseService.getCurrentUserId()
			if (userId == null) {
				return@wrapUTSPromise null
			}
			// Pages are 1-based and the range bounds are inclusive, so page 2 with pageSize 10
			// gives range(10, 19).
			val response = await(this@SupabaseService.supaInstance!!.from("ml_user_redemptions").select("*, ml_campaigns(*)").eq("user_id", userId).order("verified_at", OrderOptions(ascending = false)).range((page - 1) * pageSize, page * pageSize - 1).execute()) as AkReqResponse
			return@wrapUTSPromise response.data
		}
	}

	open fun getVerifiedLedger(page: Number, pageSize: Number): UTSPromise<Any?> {
		return wrapUTSPromise {
			val userId = this@SupabaseService.getCurrentUserId()
			if (userId == null) {
				return@wrapUTSPromise null
			}

			// 采用分步查询方式绕开外键缺失导致的 PostgREST 关联报错
			val redemptionsResp = await(this@SupabaseService.supaInstance!!.from("ml_user_redemptions").select("user_id").order("verified_at", OrderOptions(ascending = false)).execute()) as AkReqResponse
			if (redemptionsResp.error != null || redemptionsResp.data == null) {
				return@wrapUTSPromise null
			}
			val reds = redemptionsResp.data as UTSArray<Any?>
			if (reds.isEmpty()) {
				return@wrapUTSPromise reds
			}

			// 2. 批量查询用户
			val ids = reds.map(fun(r): String { return UTSJSONObject(r).getString("user_id") ?: "" }).filter(fun(id): Boolean { return id != "" })
			val usersResp = await(this@SupabaseService.supaInstance!!.from("ml_profiles").select("user_id, name, avatar_url").`in`("user_id", ids as UTSArray<Any>).execute()) as AkReqResponse
			// Profiles are keyed by user_id; if two rows share an id, the later one overwrites the
			// earlier.
			val userMap = UTSJSONObject()
			if (usersResp.data != null) {
				(usersResp.data as UTSArray<Any?>)?.forEach(fun(u: Any?) {
					val obj = UTSJSONObject(u)
					userMap[obj.getString("user_id") ?: ""] = obj
				})
			}

			// 3. 组装返回结果
			return@wrapUTSPromise reds.map(fun(r): Any {
				val obj = UTSJSONObject(r)
				val redeemerId = obj.getString("user_id") ?: ""
				// Missing string fields become empty strings, and each record gets the profile
				// found for its redeemer id.
				return object : UTSJSONObject() {
					var user_id = redeemerId
					var campaign_id = obj.getString("campaign_id") ?: ""
					var verifier_id = obj.getString("verifier_id") ?: ""
					var verified_at = obj.getString("verified_at") ?: ""
					var ml_profiles = userMap.getAny(redeemerId)
				}
			})
		}
	}

	open fun dispatchCouponsToWallets(campaignId: String, amount: Number): UTSPromise<AkReqResponse> {
		// This method does no login check, so the campaign id and amount go straight to the RPC.
		return this.supaInstance!!.rpc("rpc_pre_allocate_campaign_coupons", mutableMapOf(
			"p_campaign_id" to campaignId,
			"p_amount" to amount
		))
	}
}
