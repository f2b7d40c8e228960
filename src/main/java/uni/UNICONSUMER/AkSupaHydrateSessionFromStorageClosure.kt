/*
 * Restores the signed-in user on an AkSupa instance from the token that AkReq already holds.
 * invoke sends that token to the auth user endpoint, and finishHydrate turns a 2xx or 3xx reply
 * into supa.user. A missing token, a failed request or an unparsable reply yields false instead of
 * throwing.
 */
package uni.UNICONSUMER

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.compareTo

internal class AkSupaHydrateSessionFromStorageClosure(
	private val supa: AkSupa,
) : suspend () -> Boolean {

	override suspend fun invoke(): Boolean {
		return try {
			val rawToken = AkReq.token
			// An empty token counts as missing, and the early return skips the request.
			val token = if (rawToken != null && rawToken != "") {
				rawToken
			} else {
				return false
			}
			val headers = _uO(
				Pair("apikey", supa.apikey),
				Pair("Authorization", "Bearer " + token),
				Pair("Content-Type", "application/json"),
			)
			val url = supa.baseUrl + "/auth/v1/user"
			val res = await(AkReq.request(AkReqOptions(url = url, method = "GET", headers = headers), false))
			finishHydrate(res, token)
		} catch (e: Throwable) {
			false
		}
	}

	private fun finishHydrate(res: Any, token: String): Boolean {
		return try {
			val status = (res as AkReqResponse<*>).status ?: 0
			// Statuses 200 through 399 count as success, so a 304 is accepted; a null status
			// becomes 0 and fails.
			if (status >= 200 && status < 400) {
				val user: UTSJSONObject? = try {
					UTSJSONObject(res.data)
				} catch (e: Throwable) {
					null
				}
				if (user == null) {
					return false
				}
				supa.user = user
				// An existing session is kept; only when none exists is one built here, with
				// expires_in 0 and refresh token and expiry defaulting to empty and 0.
				if (supa.session == null) {
					val refreshToken = AkReq.refreshToken ?: ""
					val expiresAt = AkReq.expiresAt ?: 0
					supa.session = AkSupaSignInResult(
						access_token = token,
						refresh_token = refreshToken,
						expires_at = expiresAt,
						user = user,
						token_type = "bearer",
						expires_in = 0 as Number,
						raw = user,
					)
				}
				true
			} else {
				false
			}
		} catch (e: Throwable) {
			false
		}
	}
}
