/*
 * Maps five mall user roles to numeric codes 1 through 5, held as fields of one JSON object.
 */
package uni.UNICONSUMER

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSSourceMapPosition

class IndexMALLUSERTYPEClosure internal constructor(position: UTSSourceMapPosition) : UTSJSONObject(position) {
    var CONSUMER: Number = 1;
    var MERCHANT: Number = 2;
    var DELIVERY: Number = 3;
    var SERVICE: Number = 4;
    var ADMIN: Number = 5
}
