/*
 * Maps three verification states to numeric codes, and unlike the other numeric sets here,
 * counting starts at 0 for UNVERIFIED.
 */
package uni.UNICONSUMER

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSSourceMapPosition

class IndexVERIFICATIONSTATUSClosure internal constructor(position: UTSSourceMapPosition) : UTSJSONObject(position) {
    var UNVERIFIED: Number = 0;
    var VERIFIED: Number = 1;
    var FAILED: Number = 2
}
