/*
 * Describes one file upload: the target url, local filePath and field name are required, while
 * form fields, headers, apikey, timeout, retry settings and a three-number progress callback are
 * optional and default to null.
 */
package uni.UNICONSUMER

import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSObject
import io.dcloud.uts.UTSSourceMapPosition

open class AkReqUploadOptions(
  @JsonNotNull var url: String,
  @JsonNotNull var filePath: String,
  @JsonNotNull var name: String,
  var formData: UTSJSONObject? = null,
  var headers: UTSJSONObject? = null,
  var apikey: String? = null,
  var timeout: Number? = null,
  var onProgress: ((Number, Number, Number) -> Unit)? = null,
  var retryCount: Number? = null,
  var retryDelayMs: Number? = null
) : UTSObject(), IUTSSourceMap {
  /**
   * Gives every instance the same fixed source-map position.
   */
  override fun `__$getOriginalPosition`(): UTSSourceMapPosition? {
    return UTSSourceMapPosition("AkReqUploadOptions", "uni_modules/ak-req/interface.uts", 14, 13)
  }
}
