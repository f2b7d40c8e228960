package uni.UNICONSUMER

import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.minus
import io.dcloud.uts.plus
import io.dcloud.uts.times
import io.dcloud.uts.wrapUTSPromise

/**
 * Supabase 服务封装
 * 
 * 1. 资产与钱包：
 *    - 余额管理：充值（RPC recharge_wallet）与提现（RPC withdraw_wallet）。
 *    - 账单记录：获取交易流水（ml_wallet_transactions），按创建时间倒序分页。
 * 2. 红包、银行卡与积分记录：按当前用户获取列表。
 */
open class SupabaseService : IUTSSourceMap {
	
	/**
	 * Returns one page of the current user's wallet transactions, newest first; no user, a query
	 * error, null data or any thrown exception all yield an empty array, never a rejection.
	 */
	fun getTransactions(page: Number = 1, limit: Number = 20): UTSPromise<UTSArray<Any?>> {
		return wrapUTSPromise<UTSArray<Any?>>(suspend w@{
		
			try {
				// A missing user ends the call before any query, so the eq filter never runs with
				// a null id.
				val userId = this!!.getCurrentUserId()
				if (userId == null) {
					return@w UTSArray<Any?>()
				}
				
				// Converts the 1-based page into an inclusive row range: page 1, limit 20 gives
				// rows 0..19; page 3 gives rows 40..59.
				val from: Number = (page - 1) * limit
				// range() is inclusive at both ends, hence the minus 1; otherwise each page would
				// return limit + 1 rows and overlap the next page.
				val to: Number = from + limit - 1
				
				val response = supaInstance.from("ml_wallet_transactions").select("*")
					.eq("user_id", userId)
					.order("created_at", OrderOptions(ascending = false))
					.range(from, to)
					.execute().await()

				if (response.error != null) {
					console.error("获取交易记录失败:", response.error, " at utils/supabaseService.uts:4330")
					return@w UTSArray<Any?>()
				}

				val data = response.data
				if (data != null) {
					// Assumes select("*") returns an array; a non-array payload throws here and is
					// caught below as an empty result.
					return@w data as UTSArray<Any?>
				} else {
					return@w UTSArray<Any?>()
				}
			} catch (e: Throwable) {
				console.error("获取交易记录异常:", e, " at utils/supabaseService.uts:4343")
				return@w UTSArray<Any?>()
			}
		}
		)
	}
	
	/**
	 * Same contract as getTransactions but unpaged, and errors are swallowed without logging.
	 */
	fun getPointRecords(): UTSPromise<UTSArray<Any?>> {
		return wrapUTSPromise<UTSArray<Any?>>(suspend w@{
			try {
				val u = this!!.getCurrentUserId() ?: return@w UTSArray<Any?>()
				val res = supaInstance.from("ml_point_records")
					.select("*")
					.eq("user_id", u)
					.order("created_at", OrderOptions(ascending = false))
					.execute().await()
				if (res.error != null) {
					return@w UTSArray<Any?>()
				}
				val d = res.data
				return@w if (d != null) d as UTSArray<Any?> else UTSArray<Any?>()
			} catch (e: Throwable) {
				return@w UTSArray<Any?>()
			}
		})
	}
	
	// 红包接口
	fun getUserRedPackets(): UTSPromise<UTSArray<Any?>> {
		return wrapUTSPromise<UTSArray<Any?>>(suspend w@{
			try {
				val userId = this!!.getCurrentUserId() ?: return@w UTSArray()
				val response = supaInstance.from("ml_user_red_packets").select("*")
					.eq("user_id", userId)
					.order("created_at", OrderOptions(ascending = false))
					.execute().await()
					
				if (response.error != null) {
					console.error("获取红包失败:", response.error, " at utils/supabaseService.uts:4398")
					return@w UTSArray()
				}
				
				val data = response.data
				if (data != null) {
					return@w data as UTSArray<Any?>
				} else {
					return@w UTSArray()
				}
			} catch (e: Throwable) {
				console.error("获取红包异常:", e, " at utils/supabaseService.uts:4409")
				return@w UTSArray()
			}
		}
		)
	}

	fun getUserBankCards(): UTSPromise<UTSArray<Any?>> {
		return wrapUTSPromise<UTSArray<Any?>>(suspend w@{
			try {
				val userId = this!!.getCurrentUserId() ?: return@w UTSArray()
				val response = supaInstance.from("ml_user_bank_cards").select("*")
					.eq("user_id", userId)
					.order("created_at", OrderOptions(ascending = false))
					.execute().await()

				if (response.error != null) {
					console.error("获取银行卡失败:", response.error, " at utils/supabaseService.uts:4432")
					return@w UTSArray()
				}

				val data = response.data
				if (data != null) {
					return@w data as UTSArray<Any?>
				} else {
					return@w UTSArray()
				}
			} catch (e: Throwable) {
				console.error("获取银行卡异常:", e, " at utils/supabaseService.uts:4443")
				return@w UTSArray()
			}
		}
		)
	}

	/**
	 * Resolves true only when the RPC returns an object whose success field is true; an RPC error,
	 * a non-object payload, a missing success field or an exception all give false.
	 */
	fun rechargeBalance(amount: Number): UTSPromise<Boolean> {
		return wrapUTSPromise<Boolean>(suspend w@{
			try {
				val userId = this!!.getCurrentUserId() ?: return@w false
				val response = supaInstance.rpc("recharge_wallet", SupabaseServiceRechargeBalanceResClosure1x1(userId, amount) as UTSJSONObject).await()

				if (response.error != null) {
					console.error("充值失败RPC:", response.error, " at utils/supabaseService.uts:4461")
					return@w false
				}
				
				val d = response.data
				if (d is UTSJSONObject) {
					// A null success value is treated as failure rather than success.
					return@w d.getBoolean("success") ?: false
				}
				return@w false
			} catch (e: Throwable) {
				console.error("充值异常:", e, " at utils/supabaseService.uts:4473")
				return@w false
			}
		}
		)
	}

	/**
	 * Same result rules as rechargeBalance, using withdraw_wallet; the amount goes to the RPC
	 * unchecked here.
	 */
	fun withdrawBalance(amount: Number): UTSPromise<Boolean> {
		return wrapUTSPromise<Boolean>(suspend w@{
			try {
				val userId = this!!.getCurrentUserId() ?: return@w false
				val response = supaInstance.rpc("withdraw_wallet", SupabaseServiceWithdrawBalanceResClosure1x1(userId, amount) as UTSJSONObject).await()

				if (response.error != null) {
					console.error("提现失败RPC:", response.error, " at utils/supabaseService.uts:4490")
					return@w false
				}

				val d = response.data
				if (d is UTSJSONObject) {
					return@w d.getBoolean("success") ?: false
				}
				return@w false
			} catch (e: Throwable) {
				console.error("提现异常:", e, " at utils/supabaseService.uts:4500")
				return@w false
			}
		})
	}
}
