/*
 * Maps four payment methods to numeric codes 1 through 4, held as fields of one JSON object.
 */
package uni.UNICONSUMER

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSSourceMapPosition

class IndexPAYMENTMETHODClosure internal constructor(position: UTSSourceMapPosition) : UTSJSONObject(position) {
    var WECHAT: Number = 1;
    var ALIPAY: Number = 2;
    var UNIONPAY: Number = 3;
    var BALANCE: Number = 4
}
