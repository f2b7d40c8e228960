/*
 * Holds one coupon row as a UTSJSONObject whose fields become the columns. It matches the fallback
 * payload but also carries merchant_id, which may be null.
 */
package uni.UNICONSUMER

import io.dcloud.uts.Date
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSSourceMapPosition
import io.dcloud.uts.toString
import java.security.SecureRandom
import java.util.concurrent.atomic.AtomicReference

class SupabaseServiceClaimShopCouponInsertDataClosure1x1 internal constructor(userId: String, templateId: String, merchantId: AtomicReference<String?>, expireAt: AtomicReference<String?>, superCallParam: UTSSourceMapPosition) : UTSJSONObject(superCallParam) {
    var user_id: String = userId

    var template_id: String = templateId

    var merchant_id: String? = merchantId.get()

    /**
     * The random suffix is 0–999 with no padding, so it is one to three digits long; a draw of 7
     * adds just "7".
     */
    var coupon_code: String = "C" + Date.now().toString(10) + SecureRandom().nextInt(1000).toString()

    var status: Number = 1

    /**
     * expireAt must hold a value at construction; a null makes !! throw.
     */
    var expire_at: String = expireAt.get()!!

    var received_at: String = Date().toISOString()
}
