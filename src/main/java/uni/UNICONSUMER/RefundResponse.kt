package uni.UNICONSUMER

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

/**
 * Result of a refund request or cancellation, with the message to show.
 */
open class RefundResponse (
    @JsonNotNull
    open var success: Boolean,
    @JsonNotNull
    open var message: String
): UTSObject()
