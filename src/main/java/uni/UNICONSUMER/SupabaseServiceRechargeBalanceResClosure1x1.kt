/*
 * Holds a user id and amount as the fields p_user_id and p_amount.
 */
package uni.UNICONSUMER

import io.dcloud.uts.UTSJSONObject

class SupabaseServiceRechargeBalanceResClosure1x1 internal constructor(userId: String?, amount: Number) : UTSJSONObject() {
    var p_user_id: String? = `userId`;
    var p_amount: Number = `amount`;
}
