/*
 * Hands out bucket handles: each from call builds a new AkSupaStorageBucket for the named bucket,
 * all sharing this instance's AkSupa client.
 */
package uni.UNICONSUMER

import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.UTSSourceMapPosition

open class AkSupaStorageApi(private var _supa: AkSupa) : IUTSSourceMap {
    override fun `__$getOriginalPosition`(): UTSSourceMapPosition? {
        return UTSSourceMapPosition("AkSupaStorageApi", "components/supadb/aksupa.uts", 640, 14)
    }
    open fun from(bucket: String): AkSupaStorageBucket {
        return AkSupaStorageBucket(_supa, bucket)
    }
}
