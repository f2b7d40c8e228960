package uni.UNICONSUMER

import io.dcloud.uts.UTSJSONObject

/**
 * Summary of a profile check response: its status and whether data came back.
 */
class IndexEnsureUserProfileClosure1x1 internal constructor(checkRes: AkReqResponse<Any>) : UTSJSONObject() {
    var status: Number;
    var hasData: Boolean;
    init{
        this.status = checkRes.status;
        // hasData is false only for a null body; an empty object still counts as data.
        this.hasData = checkRes.data != null
    }
}
