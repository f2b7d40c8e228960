package uni.UNICONSUMER

import io.dcloud.uniapp.UniError

/**
 * Error of a failed request, with the fields of the backend's error body.
 */
open class AkReqError(
    message: String,
    open var code: String? = null,
    open var details: Any? = null,
    open var hint: String? = null
) : UniError("AkReq", 0, message)
