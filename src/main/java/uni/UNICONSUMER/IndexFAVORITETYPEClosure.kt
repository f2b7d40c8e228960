/*
 * Holds two favorite target kinds as lowercase strings, and each value equals its field name.
 */
package uni.UNICONSUMER

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSSourceMapPosition

class IndexFAVORITETYPEClosure internal constructor(position: UTSSourceMapPosition) : UTSJSONObject(position) {
    var PRODUCT: String = "product";
    var SHOP: String = "shop"
}
