/*
 * Carries a request result: status and headers are required, while data, error, the paging values
 * and origin are optional and mutable; T types no field, so data stays Any?.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.UniError
import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSObject
import io.dcloud.uts.UTSSourceMapPosition

open class AkReqResponse<T>(
  @JsonNotNull var status: Number,
  var data: Any? = null,
  @JsonNotNull var headers: UTSJSONObject,
  var error: UniError? = null,
  var total: Number? = null,
  var page: Number? = null,
  var limit: Number? = null,
  var hasmore: Boolean? = null,
  var origin: Any? = null
) : UTSObject(), IUTSSourceMap {
  /**
   * Returns a fixed source-map position, whatever the instance holds.
   */
  override fun `__$getOriginalPosition`(): UTSSourceMapPosition? {
    return UTSSourceMapPosition("AkReqResponse", "uni_modules/ak-req/interface.uts", 28, 13)
  }
}
