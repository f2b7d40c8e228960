/*
 * Holds the configuration of one ak-req request, in which url is required and marked @JsonNotNull.
 * Every other field is nullable and stays null unless the caller sets it.
 */
package uni.UNICONSUMER

import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSObject
import io.dcloud.uts.UTSSourceMapPosition

/**
 * AkReqOptions 请求配置
 */
@Suppress("ARCHITECTURE_WARNING")
open class AkReqOptions(
    @JsonNotNull
    var url: String,
    var method: String? = null,
    var data: Any? = null,
    var headers: UTSJSONObject? = null,
    var timeout: Number? = null,
    var contentType: String? = null,
    var retryCount: Number? = null,
    var retryDelayMs: Number? = null,
) : UTSObject(), IUTSSourceMap {
    /**
     * Returns a fixed source-map position for this type.
     */
    override fun `__$getOriginalPosition`(): UTSSourceMapPosition? {
        return UTSSourceMapPosition("AkReqOptions", "uni_modules/ak-req/interface.uts", 2, 13)
    }
}
