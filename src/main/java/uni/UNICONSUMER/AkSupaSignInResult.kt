/*
 * Carries the access and refresh tokens and the expiry time returned by a sign-in, along with the
 * full response in raw. Only user, token_type and expires_in may be null.
 */
package uni.UNICONSUMER

import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSObject
import io.dcloud.uts.UTSSourceMapPosition

open class AkSupaSignInResult(
    @JsonNotNull
    var access_token: String,
    @JsonNotNull
    var refresh_token: String,
    @JsonNotNull
    var expires_at: Number,
    var user: UTSJSONObject? = null,
    var token_type: String? = null,
    var expires_in: Number? = null,
    @JsonNotNull
    var raw: UTSJSONObject
) : UTSObject(), IUTSSourceMap {
    override fun `__$getOriginalPosition`(): UTSSourceMapPosition? {
        return UTSSourceMapPosition("AkSupaSignInResult", "components/supadb/aksupa.uts", 4, 13)
    }
}
