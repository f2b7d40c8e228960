/*
 * Maps eight order stages to numeric codes 1 through 8 in one JSON object, and the values follow
 * declaration order without gaps.
 */
package uni.UNICONSUMER

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSSourceMapPosition

class IndexORDERSTATUSClosure internal constructor(position: UTSSourceMapPosition) : UTSJSONObject(position) {
    var PENDING_PAYMENT: Number = 1;
    var PAID: Number = 2;
    var SHIPPED: Number = 3;
    var DELIVERED: Number = 4;
    var COMPLETED: Number = 5;
    var CANCELLED: Number = 6;
    var REFUNDING: Number = 7;
    var REFUNDED: Number = 8
}
