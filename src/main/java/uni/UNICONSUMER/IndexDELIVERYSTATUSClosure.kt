/*
 * Maps six delivery stages to numeric codes 1 through 6 in one JSON object, in declaration order
 * with no gaps.
 */
package uni.UNICONSUMER

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSSourceMapPosition

class IndexDELIVERYSTATUSClosure internal constructor(position: UTSSourceMapPosition) : UTSJSONObject(position) {
    var PENDING: Number = 1;
    var ASSIGNED: Number = 2;
    var PICKED_UP: Number = 3;
    var IN_TRANSIT: Number = 4;
    var DELIVERED: Number = 5;
    var FAILED: Number = 6
}
