/*
 * A JSON object whose Authorization field carries the given token as a Bearer value.
 */
package uni.UNICONSUMER

import io.dcloud.uts.UTSJSONObject

class AkReqCompanionUploadClosure1x1 internal constructor(token: String): UTSJSONObject() {
    var Authorization: String = "Bearer $token"
}
