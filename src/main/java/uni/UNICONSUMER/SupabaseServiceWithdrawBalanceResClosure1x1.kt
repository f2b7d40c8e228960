/*
 * An object whose p_user_id and p_amount fields carry the given user id and amount.
 */
package uni.UNICONSUMER

import io.dcloud.uts.UTSJSONObject

class SupabaseServiceWithdrawBalanceResClosure1x1(userId: String, amount: Number) : UTSJSONObject() {
	var p_user_id: String? = userId
	var p_amount: Number = amount
}
