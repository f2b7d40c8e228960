/*
 * Holds an optional sign-in result together with an optional user JSON object; both default to
 * null, so an instance with neither is valid.
 */
package uni.UNICONSUMER

import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSObject
import io.dcloud.uts.UTSSourceMapPosition

open class AkSupaSessionInfo(
    var session: AkSupaSignInResult? = null,
    var user: UTSJSONObject? = null
) : UTSObject(), IUTSSourceMap {
    override fun `__$getOriginalPosition`(): UTSSourceMapPosition? {
        return UTSSourceMapPosition("AkSupaSessionInfo", "components/supadb/aksupa.uts", 32, 13)
    }
}
