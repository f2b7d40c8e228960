package uni.UNICONSUMER

import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.minus
import io.dcloud.uts.numberEquals
import io.dcloud.uts.parseFloat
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
		// The client is built only when both URL and key are set. Otherwise supaInstance stays
		// null and every method that uses it with !! will throw.
		if (SupabaseConfig.getSupabaseUrl().isNotEmpty() && SupabaseConfig.getSupabaseKey().isNotEmpty()) {
			supaInstance = createSupabaseClient(SupabaseConfig.getSupabaseUrl(), SupabaseConfig.getSupabaseKey());
		} else {
			console.error("Supabase 配置缺失 (Platform: ${PLATFORM})，请检查 local.properties 或 build.gradle.kts");
		}
	}
	
	private var supaInstance: SupabaseClient? = null

	// --- 优惠券稽查系统 ---

	open fun redeemCampaignCoupon(campaignId: String): UTSPromise<AkReqResponse> {
		var userId = this.getCurrentUserId()
		// When nobody is logged in, this resolves to an error response instead of rejecting, so
		// callers handle both cases in the same way.
		if (userId == null) {
			return UTSPromise.resolve(AkReqResponse(
				data = null,
				error = AkReqError(message = "请先登录", details = null, hint = null, code = null)
			))
		}

		// The !! throws if the constructor skipped client creation because the URL or key was
		// empty.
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
				// Logged-out users resolve to false instead of an error.
				return@wrapUTSPromise false
			}
			val response = await(this@SupabaseService.supaInstance!!.from("ml_user_redemptions").select("*").eq("user_id", userId).eq("campaign_id", campaignId).maybeSingle().execute()) as AkReqResponse
			// True only when a row exists with no error. maybeSingle means a missing row gives
			// null data, and that reads as not redeemed.
			return@wrapUTSPromise response.error == null && response.data != null
		}
	}

	open fun getUserScannedRecords(page: Number, pageSize: Number): UTSPromise<Any?> {
		return wrapUTSPromise {
			val userId = this@SupabaseService.getCurrentUserId()
			if (userId == null) {
				return@wrapUTSPromise null
			}
			// Page is 1-based and range is inclusive. Page 1, pageSize 20 asks for rows 0 to 19,
			// newest verified_at first.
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
			// Only user_id is selected here, so campaign_id, verifier_id and verified_at in the
			// assembled rows always come out as "".
			val reds = redemptionsResp.data as UTSArray<Any?>
			if (reds.isEmpty()) {
				return@wrapUTSPromise reds
			}

			// 2. 批量查询用户
			val ids = reds.map(fun(r): String { return UTSJSONObject(r).getString("user_id") ?: "" }).filter(fun(id): Boolean { return id != "" })
			val usersResp = await(this@SupabaseService.supaInstance!!.from("ml_profiles").select("user_id, name, avatar_url").`in`("user_id", ids as UTSArray<Any>).execute()) as AkReqResponse
			val userMap = UTSJSONObject()
			if (usersResp.data != null) {
				(usersResp.data as UTSArray<Any?>)?.forEach(fun(u: Any?) {
					val obj = UTSJSONObject(u)
					// Profiles are keyed by user_id. A redeemer with no matching profile gets
					// ml_profiles null in the result.
					userMap[obj.getString("user_id") ?: ""] = obj
				})
			}

			// 3. 组装返回结果
			return@wrapUTSPromise reds.map(fun(r): Any {
				val obj = UTSJSONObject(r)
				val redeemerId = obj.getString("user_id") ?: ""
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
		return this.supaInstance!!.rpc("rpc_pre_allocate_campaign_coupons", mutableMapOf(
			"p_campaign_id" to campaignId,
			"p_amount" to amount
		))
	}

	// --- 售后 ---

	/**
	 * 分页获取当前用户的售后记录（附带订单与商品信息）
	 */
	open fun getRefunds(statusList: UTSArray<Number> = _uA(), page: Number = 1, pageSize: Number = 10): UTSPromise<UTSArray<Any>> {
		return wrapUTSPromise {
			try {
				val userId = this@SupabaseService.getCurrentUserId()
				if (userId == null) {
					return@wrapUTSPromise _uA<Any>()
				}
				// 使用全局客户端实例
				var query = uni.UNICONSUMER.supaInstance.from("ml_refunds").select("\n                *,\n                order:ml_orders!inner (\n                    order_no,\n                    created_at,\n                    ml_order_items (\n                        product_id,\n                        product_name,\n                        image_url\n                    )\n                )\n            ").eq("user_id", userId).order("created_at", OrderOptions(ascending = false))
				if (statusList.length > 0) {
					query = query.`in`("status", statusList as UTSArray<Any>)
				}
				query = query.range((page - 1) * pageSize, page * pageSize - 1)
				val response = await(query.execute())
				if (response.error != null) {
					console.error("\u83b7\u53d6\u552e\u540e\u5217\u8868\u5931\u8d25:", response.error, " at utils/supabaseService.uts:4141")
					return@wrapUTSPromise _uA<Any>()
				}
				return@wrapUTSPromise response.data ?: _uA<Any>()
			} catch (e: Throwable) {
				console.error("\u83b7\u53d6\u552e\u540e\u5217\u8868\u5f02\u5e38:", e, " at utils/supabaseService.uts:4154")
				return@wrapUTSPromise _uA<Any>()
			}
		} as UTSPromise<UTSArray<Any>>
	}

	open fun deleteRefund(refundId: String): UTSPromise<Boolean> {
		return wrapUTSPromise(SupabaseServiceDeleteRefundClosure(refundId))
	}

	// --- 钱包与积分 ---

	/**
	 * 获取用户余额，钱包表无记录时回退到用户资料
	 */
	open fun getUserBalanceNumber(): UTSPromise<Number> {
		return wrapUTSPromise {
			try {
				val userId = this@SupabaseService.getCurrentUserId()
				console.log("[Supabase] getUserBalance userId:", userId, " at utils/supabaseService.uts:4183")
				if (userId == null) {
					return@wrapUTSPromise 0
				}
				val walletRes = await(uni.UNICONSUMER.supaInstance.from("ml_user_wallets").select("balance").eq("user_id", userId).single().execute())
				if (walletRes.error != null) {
					console.error("[Supabase] getUserBalance error:", walletRes.error, " at utils/supabaseService.uts:4195")
				} else {
					console.log("[Supabase] getUserBalance data:", walletRes.data, " at utils/supabaseService.uts:4197")
				}
				if (walletRes.error == null && walletRes.data != null) {
					var data = walletRes.data
					// The response may be an array even after single(). Only its first row is
					// read, and an empty array is passed on unchanged.
					if (UTSArray.isArray(data)) {
						val arr = data as UTSArray<Any>
						if (arr.length > 0) {
							data = arr[0]
						}
					}
					var kVal: Number = 0
					// Balance may come back as a number or as a string. If getNumber yields 0
					// while a string value exists, parseFloat reads the text, so "12.50" becomes
					// 12.5.
					if (data is UTSJSONObject) {
						kVal = data.getNumber("balance") ?: 0
						// 数值为 0 时尝试按字符串解析
						if (numberEquals(kVal, 0) && data.getString("balance") != null) {
							kVal = parseFloat(data.getString("balance")!!)
						}
						return@wrapUTSPromise kVal
					}
					// Rows that are not UTSJSONObject are converted by a JSON round trip so the
					// same getNumber and getString reads work on them.
					val jsonObj = UTSAndroid.consoleDebugError(JSON.parse(JSON.stringify(data)), " at utils/supabaseService.uts:3905") as UTSJSONObject
					kVal = jsonObj.getNumber("balance") ?: 0
					if (numberEquals(kVal, 0) && jsonObj.getString("balance") != null) {
						kVal = parseFloat(jsonObj.getString("balance")!!)
					}
					return@wrapUTSPromise kVal
				}
				// This fallback also runs when the wallet query returns an error, not only when it
				// returns no row, so a query error still yields the profile balance.
				console.log("[Supabase] Wallet table empty, checking profile...", " at utils/supabaseService.uts:4229")
				val profile = await(this@SupabaseService.getUserProfile())
				if (profile != null) {
					if (profile is UTSJSONObject) {
						return@wrapUTSPromise profile.getNumber("balance") ?: 0
					}
					val pObj = UTSAndroid.consoleDebugError(JSON.parse(JSON.stringify(profile)), " at utils/supabaseService.uts:3921") as UTSJSONObject
					return@wrapUTSPromise pObj.getNumber("balance") ?: 0
				}
				return@wrapUTSPromise 0
			} catch (e: Throwable) {
				console.error("[Supabase] getUserBalance exception:", e, " at utils/supabaseService.uts:4243")
				return@wrapUTSPromise 0
			}
		}
	}

	/**
	 * 获取用户积分，积分表无记录时回退到用户资料
	 */
	open fun getUserPoints(): UTSPromise<Number> {
		return wrapUTSPromise {
			try {
				val userId = this@SupabaseService.getCurrentUserId()
				console.log("[Supabase] getUserPoints userId:", userId, " at utils/supabaseService.uts:4252")
				if (userId == null) {
					return@wrapUTSPromise 0
				}
				val res = await(uni.UNICONSUMER.supaInstance.from("ml_user_points").select("points").eq("user_id", userId).single().execute())
				if (res.error != null) {
					console.error("[Supabase] getUserPoints error:", res.error, " at utils/supabaseService.uts:4264")
				} else {
					console.log("[Supabase] getUserPoints data:", res.data, " at utils/supabaseService.uts:4266")
				}
				if (res.error == null && res.data != null) {
					var data = res.data
					if (UTSArray.isArray(data)) {
						val arr = data as UTSArray<Any>
						if (arr.length > 0) {
							data = arr[0]
						}
					}
					if (data is UTSJSONObject) {
						return@wrapUTSPromise data.getNumber("points") ?: 0
					}
					val jsonObj = UTSAndroid.consoleDebugError(JSON.parse(JSON.stringify(data)), " at utils/supabaseService.uts:3966") as UTSJSONObject
					return@wrapUTSPromise jsonObj.getNumber("points") ?: 0
				}
				// As with balance, a points query error or a missing row falls back to the
				// profile. Unlike balance, a string-typed points value is not parsed and reads as
				// 0.
				val profile = await(this@SupabaseService.getUserProfile())
				if (profile != null) {
					if (profile is UTSJSONObject) {
						return@wrapUTSPromise profile.getNumber("points") ?: 0
					}
					val pObj = UTSAndroid.consoleDebugError(JSON.parse(JSON.stringify(profile)), " at utils/supabaseService.uts:3980") as UTSJSONObject
					return@wrapUTSPromise pObj.getNumber("points") ?: 0
				}
				return@wrapUTSPromise 0
			} catch (e: Throwable) {
				console.error("[Supabase] getUserPoints exception:", e, " at utils/supabaseService.uts:4304")
				return@wrapUTSPromise 0
			}
		}
	}
}
