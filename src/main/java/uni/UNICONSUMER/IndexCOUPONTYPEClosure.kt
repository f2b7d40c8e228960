/*
 * Maps eight coupon kinds to numeric codes in one JSON object, numbered 1 through 8 in declaration
 * order with no gaps or repeats.
 */
package uni.UNICONSUMER

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSSourceMapPosition

class IndexCOUPONTYPEClosure internal constructor(position: UTSSourceMapPosition) : UTSJSONObject(position) {
    var DISCOUNT_AMOUNT: Number = 1;
    var DISCOUNT_PERCENT: Number = 2;
    var FREE_SHIPPING: Number = 3;
    var NEWBIE: Number = 4;
    var MEMBER: Number = 5;
    var CATEGORY: Number = 6;
    var MERCHANT: Number = 7;
    var LIMITED_TIME: Number = 8
}
