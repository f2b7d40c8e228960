/*
 * UTSJSONObject subclass keeping the given string unchanged in its raw field.
 */
package uni.UNICONSUMER

import io.dcloud.uts.UTSJSONObject

class AkReqCompanionRequestDoOnceClosure1x1x1x1x1(strData: String) : UTSJSONObject() {
    var raw = strData
}
