/*
 * Holds five subscription status strings in one JSON object, and each value is its field name in
 * lowercase, underscores kept.
 */
package uni.UNICONSUMER

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSSourceMapPosition

class IndexSUBSCRIPTIONSTATUSClosure internal constructor(position: UTSSourceMapPosition) : UTSJSONObject(position) {
    var TRIAL: String = "trial";
    var ACTIVE: String = "active";
    var PAST_DUE: String = "past_due";
    var CANCELED: String = "canceled";
    var EXPIRED: String = "expired"
}
