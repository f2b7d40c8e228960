/*
 * Holds one coupon row as a UTSJSONObject whose fields become the columns, with no merchant_id.
 * All values are fixed at construction, including a generated code and the receive time.
 */
package uni.UNICONSUMER

import io.dcloud.uts.Date
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSSourceMapPosition
import io.dcloud.uts.toString
import java.security.SecureRandom
import java.util.concurrent.atomic.AtomicReference

class SupabaseServiceClaimShopCouponFallbackDataClosure1x1 internal constructor(userId: String, templateId: String, expireAt: AtomicReference<String?>, superCallParam: UTSSourceMapPosition) : UTSJSONObject(superCallParam) {
    var user_id: String = userId

    var template_id: String = templateId

    /**
     * The code is "C", then the current epoch milliseconds in base 10, then a random 0–9999 padded
     * to four digits, so a draw of 42 ends in "0042".
     */
    var coupon_code: String = "C" + Date.now().toString(10) + SecureRandom().nextInt(10000).toString().padStart(4, '0')

    var status: Number = 1

    /**
     * expireAt must hold a value at construction; a null makes !! throw.
     */
    var expire_at: String = expireAt.get()!!

    var received_at: String = Date().toISOString()
}
