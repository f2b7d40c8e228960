/*
 * Sends a request and, on a 401 that is not already a retry, refreshes the session and resends the
 * same options with a new Authorization header. If the refresh fails, the stored user_id and token
 * are removed and an error is thrown instead of returning the 401.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.extapi.removeStorageSync
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals

internal class AkSupaRequestWithAutoRefreshClosure(
	private val reqOptions: AkReqOptions,
	private val isRetry: Boolean,
	private val supa: AkSupa,
) : suspend () -> AkReqResponse<Any> {

	override suspend fun invoke(): AkReqResponse<Any> {
		val res = await(AkReq.request(reqOptions, false))
		val isJwtExpired = numberEquals(res.status, 401)
		val isUnauthorized = numberEquals(res.status, 401)
		// A non-401 response, or any response when isRetry is set, is returned as is, so one
		// invoke sends at most two requests.
		if (!(isJwtExpired || isUnauthorized) || isRetry) {
			return res
		}
		val refreshed = await(supa.refreshSession())
		if (!refreshed) {
			removeStorageSync("user_id")
			removeStorageSync("token")
			console.log("登录已过期，请重新登录", " at components/supadb/aksupa.uts:1133")
			throw toUniError("登录已过期，请重新登录", "用户认证失败")
		}
		val headers = reqOptions.headers ?: UTSJSONObject()
		// The retry goes out with the refreshed token.
		headers.set(
			"Authorization",
			"Bearer " + (AkReq.token ?: ""),
		)
		// The options object is changed in place, so the caller's reqOptions keeps the new header
		// afterward.
		reqOptions.headers = headers
		return await(AkReq.request(reqOptions, false))
	}
}
