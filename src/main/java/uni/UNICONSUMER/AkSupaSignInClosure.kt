/*
 * Signs in by email and password, posting to the auth token endpoint with the password grant and
 * the apikey header. On a status from 200 to 399, it reads the tokens from the body and passes
 * them to AkReq.setToken. It then stores the session and user on the AkSupa instance and returns
 * the session. On any other status it throws a UTSError, with a message taken from the response
 * body or a fallback key.
 */
package uni.UNICONSUMER

import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSSourceMapPosition
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.includes

/** Supabase 认证登录 */
internal class AkSupaSignInClosure(
	private val supa: AkSupa,
	private val email: String,
	private val password: String
) : suspend () -> AkSupaSignInResult
{
	override suspend fun invoke(): AkSupaSignInResult
	{
		// 校验配置
		if (supa.apikey == null || supa.apikey!!.trim() == "" || supa.apikey == "your-anon-key") {
			// This is thrown before any request is made, when apikey is null, blank or still the
			// placeholder.
			throw UTSError("Supabase 配置错误：请在 ak/config.uts 中设置 SUPA_KEY（当前为占位符）")
		}

		val headers = UTSJSONObject(UTSSourceMapPosition("headers", "components/supadb/aksupa.uts", 737, 15))
		headers.set("apikey", supa.apikey)
		headers.set("Content-Type", "application/json")

		val reqData = UTSJSONObject(UTSSourceMapPosition("reqData", "components/supadb/aksupa.uts", 740, 15))
		reqData.set("email", email)
		reqData.set("password", password)

		val res = AkReq.request(AkReqOptions(
			url = "${supa.baseUrl}/auth/v1/token?grant_type=password",
			method = "POST",
			data = reqData,
			headers = headers,
			contentType = "application/json"
		), false).await()

		// A missing status becomes 0, which sends the call to the failure path.
		val status: Number = res.status ?: 0
		// Redirect statuses from 300 to 399 are also treated as a successful login here.
		if (status >= 200 && status < 400) {
			var data : UTSJSONObject
			// A body that cannot be parsed yields an empty object, so the tokens become empty
			// strings and expires_at becomes 0.
			try { data = UTSJSONObject(res.data) } catch (e: Throwable) { data = UTSJSONObject(UTSJSONObject()) }

			val access_token = data.getString("access_token") ?: ""
			val refresh_token = data.getString("refresh_token") ?: ""
			val expires_at: Number = data.getNumber("expires_at") ?: 0
			val user = data.getJSON("user")

			AkReq.setToken(access_token, refresh_token, expires_at)

			val session = AkSupaSignInResult(
				access_token,
				refresh_token,
				expires_at,
				user,
				data.getString("token_type") ?: "",
				data.getNumber("expires_in") ?: 0,
				data
			)

			supa.session = session
			supa.user = user

			return session
		}

		var msg = "user.login.login_failed"
		try {
			if (res.data != null) {
				val obj = UTSJSONObject(res.data, UTSSourceMapPosition("obj", "components/supadb/aksupa.uts", 756, 27))

				// Takes the first non-null value among the error keys, in order. For example, a
				// body with only error_description "x" gives "x".
				val rawMsg =
					obj.getString("message") ?:
					obj.getString("error") ?:
					obj.getString("msg") ?:
					obj.getString("description") ?:
					obj.getString("error_description") ?:
					""

				// Text containing the invalid-credentials phrase maps to a fixed
				// wrong-username-or-password message. Any other non-empty text passes through
				// unchanged.
				if (rawMsg.includes("Invalid login credentials")) {
					msg = "用户名或密码错误"
				} else if (rawMsg != "") {
					msg = rawMsg
				}
			}
		} catch (e: Throwable) { }

		// Failures while parsing the error body are ignored, so msg stays the login_failed key.
		throw UTSError(msg)
	}
}
