/*
 * Holds two subscription period names as lowercase strings in one JSON object.
 */
package uni.UNICONSUMER

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSSourceMapPosition

class IndexSUBSCRIPTIONPERIODClosure internal constructor(position: UTSSourceMapPosition) : UTSJSONObject(position) {
    var MONTHLY: String = "monthly";
    var YEARLY: String = "yearly"
}
