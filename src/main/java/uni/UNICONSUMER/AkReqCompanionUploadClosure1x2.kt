/*
 * A JSON object preset with an Accept field requesting JSON.
 */
package uni.UNICONSUMER

import io.dcloud.uts.UTSJSONObject

class AkReqCompanionUploadClosure1x2 internal constructor(): UTSJSONObject() {
    var Accept: String = "application/json"
}
