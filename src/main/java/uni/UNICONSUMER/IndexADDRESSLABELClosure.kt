/*
 * Holds four address label strings as fields of one JSON object, and each value is its field name
 * in lowercase.
 */
package uni.UNICONSUMER

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSSourceMapPosition

class IndexADDRESSLABELClosure internal constructor(position: UTSSourceMapPosition) : UTSJSONObject(position) {
    var HOME: String = "home";
    var OFFICE: String = "office";
    var SCHOOL: String = "school";
    var OTHER: String = "other"
}
