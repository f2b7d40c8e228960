/*
 * Builds the payload for a new refund record, copying the caller's values and filling in defaults:
 * an empty description, an empty image array and status 1.
 */
package uni.UNICONSUMER

import io.dcloud.uts.Date
import io.dcloud.uts.Math
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSSourceMapPosition
import io.dcloud.uts._uA
import io.dcloud.uts.toString
import io.dcloud.uts.times

class SupabaseServiceCreateRefundPayloadClosure1x1 internal constructor(
    userId: String?,
    orderId: String,
    refundType: Number?,
    refundReason: String?,
    refundAmount: Number?,
    description: String?,
    images: UTSArray<*>?,
    superCallParam: UTSSourceMapPosition
) : UTSJSONObject(superCallParam) {
    var user_id: String? = userId
    var order_id: String = orderId
    /**
     * Made from "REF", the current epoch milliseconds in base 10, and then an unpadded random
     * integer from 0 to 999.
     */
    var refund_no: String = "REF" + Date.now().toString(10) + Math.floor(Math.random() * 1000).toString(10)
    var refund_type: Number? = refundType
    var refund_reason: String? = refundReason
    var refund_amount: Number? = refundAmount
    var description: String = description ?: ""
    var images: UTSArray<*> = images ?: _uA<Any>()
    var status: Number = 1
}
