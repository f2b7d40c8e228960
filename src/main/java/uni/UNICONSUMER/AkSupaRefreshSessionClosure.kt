/*
 * Exchanges the current session's refresh token for new credentials. invoke posts the token to the
 * token endpoint with the refresh_token grant. On a 200 reply with a body, finishRefresh replaces
 * supa.session and supa.user and hands the new tokens to AkReq. A missing session or refresh
 * token, a thrown error or any other status returns false and leaves that state unchanged.
 */
package uni.UNICONSUMER

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSSourceMapPosition
import io.dcloud.uts.await
import io.dcloud.uts.numberEquals

/**
 * 刷新会话（执行 refresh_token -> access_token）
 */
internal class AkSupaRefreshSessionClosure(
	private val supa: AkSupa,
) : suspend () -> Boolean {

	override suspend fun invoke(): Boolean {
		val currentSession = supa.session
		val refreshToken = currentSession?.refresh_token
		if (currentSession == null || refreshToken == null) {
			return false
		}
		try {
			val headers = UTSJSONObject(UTSSourceMapPosition("headers", "components/supadb/aksupa.uts", 1036, 19))
			headers.set("apikey", supa.apikey)
			headers.set("Content-Type", "application/json")
			val data = UTSJSONObject(UTSSourceMapPosition("data", "components/supadb/aksupa.uts", 1039, 19))
			// This reads supa.session again rather than the captured refreshToken, so it sends
			// whatever the session holds when this line runs.
			data.set("refresh_token", supa.session?.refresh_token)
			val url = supa.baseUrl + "/auth/v1/token?grant_type=refresh_token"
			val res = await(
				AkReq.request(
					AkReqOptions(
						url = url,
						method = "POST",
						data = data,
						headers = headers,
						contentType = "application/json",
					),
					false,
				),
			)
			return finishRefresh(res)
		} catch (e: Throwable) {
			return false
		}
	}

	private fun finishRefresh(res: Any): Boolean {
		return try {
			val uniRes = (res as AkReqResponse<*>)
			// Only exactly 200 counts as success here, whereas hydration accepts any status from
			// 200 to 399.
			if (numberEquals(uniRes.status, 200) && uniRes.data != null) {
				val responseData = uniRes.data as UTSJSONObject
				// Missing fields fall back to empty strings or 0 rather than failing, so a 200
				// body without access_token stores an empty token.
				val newAccessToken = responseData.getString("access_token") ?: ""
				val newRefreshToken = responseData.getString("refresh_token") ?: ""
				val newExpiresAt = responseData.getNumber("expires_at") ?: 0
				val newUser = responseData.getJSON("user")
				val newTokenType = responseData.getString("token_type") ?: ""
				val expiresIn = responseData.getNumber("expires_in") ?: 0
				supa.session = AkSupaSignInResult(
					access_token = newAccessToken,
					refresh_token = newRefreshToken,
					expires_at = newExpiresAt,
					user = newUser,
					token_type = newTokenType,
					expires_in = expiresIn,
					raw = responseData,
				)
				supa.user = newUser
				// Later requests that read AkReq.token then carry the new access token.
				AkReq.setToken(newAccessToken, newRefreshToken, newExpiresAt)
				true
			} else {
				false
			}
		} catch (e: Throwable) {
			false
		}
	}
}
