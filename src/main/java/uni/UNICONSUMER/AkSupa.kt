/*
 * Wraps a Supabase-style backend in one client that returns a UTSPromise from each call: auth
 * calls go under /auth/v1, and table, filter and RPC calls go under /rest/v1. The client holds
 * baseUrl, apikey and the current session and user. Construction starts reading a stored session
 * and keeps that promise in ready. select, insert, update, delete and rpc build apikey, JSON and
 * Bearer headers from AkReq.getToken() and send them through requestWithAutoRefresh. On an
 * expired-token answer, that method awaits refreshSession once and retries, or signs out if the
 * refresh fails. resetPassword, signUp and updateUserMetadata call AkReq.request directly and so
 * never take that refresh path.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.extapi.getStorageSync as uni_getStorageSync
import io.dcloud.uniapp.extapi.setStorageSync as uni_setStorageSync
import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.UTSSourceMapPosition
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.encodeURIComponent
import io.dcloud.uts.includes
import io.dcloud.uts.numberEquals
import io.dcloud.uts.toString
import io.dcloud.uts.wrapUTSPromise

open class AkSupa (baseUrl:String, apikey:String) : IUTSSourceMap {
	var baseUrl: String
	var apikey: String
	/**
	 * signOut clears this together with user. getSession_2 copies both into a new
	 * AkSupaSessionInfo on every call.
	 */
	open var session: AkSupaSignInResult? = null
	open var user: UTSJSONObject? = null
	var storage: AkSupaStorageApi
	/**
	 * Callers can await this to know the stored session has been read. It stays null if building
	 * the hydration promise throws, because the init block swallows that error.
	 */
	open var ready: UTSPromise<Boolean>? = null
	init {
		this.baseUrl = baseUrl
		this.apikey = apikey
		// The storage API receives this client itself, so baseUrl and apikey are assigned before
		// it is built.
		this.storage = AkSupaStorageApi(this)
		try {
			this.ready = this.hydrateSessionFromStorage()
		} catch (e_: Throwable) {
		}
	}
	override fun `__$getOriginalPosition`(): UTSSourceMapPosition? {
		return UTSSourceMapPosition("AkSupa", "components/supadb/aksupa.uts", 649, 14)
	}
	open fun hydrateSessionFromStorage(): UTSPromise<Boolean> {
		return wrapUTSPromise(AkSupaHydrateSessionFromStorageClosure(this))
	}
	open fun resetPassword(email: String): UTSPromise<Boolean> {
		return wrapUTSPromise(suspend w@{
			// Supabase Auth API for password recovery
			val url = "${this.baseUrl}/auth/v1/recover"
			val headers = _uO("apikey" to this.apikey, "Content-Type" to "application/json")
			val data = _uO("email" to email)
			val res = AkReq.request(AkReqOptions(url = url, method = "POST", data = data, headers = headers, contentType = "application/json"), false).await()
			// Only status 200 counts as success. Any other status, 204 included, resolves to false
			// rather than rejecting.
			return@w numberEquals(res.status, 200)
		})
	}
	open fun signOut(): UTSPromise<Unit> {
		return wrapUTSPromise(suspend {
			// Only the in-memory fields are cleared here. Nothing is written to storage and no
			// request is sent.
			this.session = null
			this.user = null
		})
	}
	open fun signIn(email: String, password: String): UTSPromise<AkSupaSignInResult> {
		return wrapUTSPromise(AkSupaSignInClosure(this, email, password))
	}
	open fun getSession_2(): AkSupaSessionInfo {
		return AkSupaSessionInfo(session = this.session, user = this.user)
	}
	fun getSession(): AkSupaSessionInfo = this.getSession_2()
	/**
	 * Computed on each read, so two reads give two distinct snapshot objects.
	 */
	val session_2: AkSupaSessionInfo @JvmName("session_2") get() = this.getSession_2()
	@JvmName("user_") fun getUser(): UTSJSONObject? = this.user
	@JvmName("storage_") fun getStorage(): AkSupaStorageApi = this.storage
	@JvmName("baseUrl_") fun getBaseUrl(): String = this.baseUrl
	open fun signUp(email: String, password: String, options: UTSJSONObject? = null): UTSPromise<UTSJSONObject> {
		return wrapUTSPromise(suspend w@{
			val headers = UTSJSONObject()
			headers["apikey"] = this.apikey
			headers["Content-Type"] = "application/json"
			val data = UTSJSONObject()
			data["email"] = email
			data["password"] = password
			// Only the data key of options is forwarded, nested as data in the body. Any other
			// option keys are ignored.
			if (options !== null) {
				val optData = options.getJSON("data")
				if (optData !== null) {
					data["data"] = optData
				}
			}
			val url = "${this.baseUrl}/auth/v1/signup"
			val res = AkReq.request(AkReqOptions(url = url, method = "POST", data = data, headers = headers, contentType = "application/json"), false).await()
			return@w res.data as UTSJSONObject
		})
	}
	open fun select(table: String, filter: String?, options: AkSupaSelectOptions?): UTSPromise<AkReqResponse<Any>> {
		return wrapUTSPromise(suspend w@{
			var url = this.baseUrl + "/rest/v1/" + table;
			val headers = UTSJSONObject()
			headers["apikey"] = this.apikey
			headers["Content-Type"] = "application/json"
			// With no token this sends "Bearer " followed by nothing. The same pattern recurs in
			// the other data calls.
			headers["Authorization"] = "Bearer ${AkReq.getToken() ?: ""}"
			val params = UTSArray<String>()
			if (options != null) {
				// A non-empty columns value becomes the select param. The null and empty cases add
				// select=* further down, so exactly one select param is present whenever options
				// is given.
				if (options.columns != null && options.columns != "") {
					params.push("select=${UTSAndroid.consoleDebugError(encodeURIComponent(options.columns ?: ""), " at components/supadb/aksupa.uts:844")}")
				}
				if (options.limit != null) {
					params.push("limit=${options.limit!!.toString(10)}")
				}
				if (options.order != null && options.order != "") {
					params.push("order=${UTSAndroid.consoleDebugError(encodeURIComponent(options.order ?: ""), " at components/supadb/aksupa.uts:850")}")
				}
				// Paging uses Range headers instead of query params and is added only when both
				// ends are given. For example, rangeFrom 0 and rangeTo 9 give Range: 0-9.
				if (options.rangeFrom != null && options.rangeTo != null) {
					headers["Range"] = "${options.rangeFrom!!.toString(10)}-${options.rangeTo!!.toString(10)}"
					headers["Range-Unit"] = "items"
				}
				// count takes precedence over getcount when both are set, and its value goes
				// straight into Prefer, e.g. count=exact.
				val count = options.count ?: options.getcount
				if (count != null) {
					headers["Prefer"] = "count=${count}"
				}
				// head and single append to any Prefer already set, separated by commas. With
				// count "exact" and head true, Prefer becomes count=exact,return=minimal, and the
				// method later switches to HEAD.
				if (options.head == true) {
					if (headers["Prefer"] != null) {
						headers["Prefer"] = "${(headers["Prefer"] as String)},return=minimal"
					} else {
						headers["Prefer"] = "return=minimal"
					}
				}
				if (options.single == true) {
					if (headers["Prefer"] != null) {
						headers["Prefer"] = "${(headers["Prefer"] as String)},return=representation,single-object"
					} else {
						headers["Prefer"] = "return=representation,single-object"
					}
				}
				// Default select=* if no columns specified
				if (options.columns == null) {
					params.push("select=*")
				} else if (options.columns == "") {
					params.push("select=*")
				}
			} else {
				params.push("select=*")
			}
			// The filter is appended verbatim after the built params, so it must already be a
			// query fragment. Options holding only limit 5 plus filter id=eq.5 yield
			// ?limit=5&select=*&id=eq.5, and null options yield ?select=*&id=eq.5.
			if (filter != null && filter !== "") {
				params.push(filter)
			}
			if (params.length > 0) { url = url + "?" + params.join("&") }
			var method = "GET"
			if (options != null && options.head == true) {
				method = "HEAD"
			}
			var reqOptions = AkReqOptions(url = url, headers = headers, method = method)
			return@w this.requestWithAutoRefresh(reqOptions).await()
		})
	}
	open fun select_uts(table: String, filter: UTSJSONObject?, options: AkSupaSelectOptions?): UTSPromise<AkReqResponse<Any>> {
		// A missing filter or options is replaced by an empty object before the closure runs, so
		// the closure never receives null.
		return wrapUTSPromise(suspend { AkSupaSelectUtsClosure(filter ?: UTSJSONObject(), this, table, options ?: AkSupaSelectOptions())().await() })
	}
	open fun insert(table: String, row: Any): UTSPromise<AkReqResponse<Any>> {
		return wrapUTSPromise(suspend w@{
			val url = this.baseUrl + "/rest/v1/" + table
			val headers = UTSJSONObject()
			headers["apikey"] = this.apikey
			headers["Content-Type"] = "application/json"
			headers["Authorization"] = "Bearer ${AkReq.getToken() ?: ""}"
			// Asks the server to send the stored rows back in the response body.
			headers["Prefer"] = "return=representation"
			val reqOptions = AkReqOptions(url = url, method = "POST", data = row, headers = headers, contentType = "application/json")
			return@w this.requestWithAutoRefresh(reqOptions).await()
		})
	}
	open fun update(table: String, filter: String?, values: UTSJSONObject): UTSPromise<AkReqResponse<Any>> {
		return wrapUTSPromise(suspend w@{
			var url = this.baseUrl + "/rest/v1/" + table;
			// Unlike select, no select param is added. A null or empty filter leaves the URL
			// without a query string, and any other filter is used verbatim.
			if (filter != null && filter !== "") {
				url = url + "?" + filter
			}
			var headers = UTSJSONObject()
			headers["apikey"] = this.apikey
			headers["Content-Type"] = "application/json"
			headers["Authorization"] = "Bearer ${AkReq.getToken() ?: ""}"
			headers["Prefer"] = "return=representation"
			val reqOptions = AkReqOptions(url = url, method = "PATCH", data = values, headers = headers, contentType = "application/json")
			return@w this.requestWithAutoRefresh(reqOptions).await()
		})
	}
	open fun delete(table: String, filter: String?): UTSPromise<AkReqResponse<Any>> {
		return wrapUTSPromise(suspend w@{
			var url = this.baseUrl + "/rest/v1/" + table;
			if (filter != null && filter !== "") {
				url = url + "?" + filter
			}
			var headers = UTSJSONObject()
			headers["apikey"] = this.apikey
			headers["Content-Type"] = "application/json"
			headers["Authorization"] = "Bearer ${AkReq.getToken() ?: ""}"
			headers["Prefer"] = "return=representation"
			// No body is sent; Prefer asks for the deleted rows back.
			val reqOptions = AkReqOptions(url = url, method = "DELETE", headers = headers, contentType = "application/json")
			return@w this.requestWithAutoRefresh(reqOptions).await()
		})
	}
	open fun rpc(functionName: String, params: UTSJSONObject?): UTSPromise<AkReqResponse<Any>> {
		return wrapUTSPromise(suspend w@{
			val url = this.baseUrl + "/rest/v1/rpc/" + functionName
			val headers = UTSJSONObject()
			headers["apikey"] = this.apikey
			headers["Content-Type"] = "application/json"
			headers["Authorization"] = "Bearer ${AkReq.getToken() ?: ""}"
			// A null params becomes an empty JSON object, so the POST always carries a body.
			val body = params ?: UTSJSONObject()
			val reqOptions = AkReqOptions(url = url, method = "POST", data = body, headers = headers, contentType = "application/json")
			return@w this.requestWithAutoRefresh(reqOptions).await()
		})
	}
	open fun from(tableName: String): AkSupaQueryBuilder {
		return AkSupaQueryBuilder(this, tableName)
	}
	open fun channel(topic: String): AkSupaRealtimeChannel {
		return AkSupaRealtimeChannel(this, topic)
	}
	open fun removeChannel(channel: AkSupaRealtimeChannel): UTSPromise<String> {
		// Unsubscribes and then resolves "ok" unconditionally, without waiting on the channel.
		channel.unsubscribe()
		return UTSPromise.resolve("ok")
	}
	// Session management methods
	open fun refreshSession(): UTSPromise<Boolean> {
		return wrapUTSPromise(AkSupaRefreshSessionClosure(this))
	}
	open fun updateUserMetadata(metadata: UTSJSONObject): UTSPromise<UTSJSONObject> {
		return wrapUTSPromise(suspend w@{
			val headers = UTSJSONObject()
			headers["apikey"] = this.apikey
			headers["Content-Type"] = "application/json"
			headers["Authorization"] = "Bearer ${AkReq.getToken() ?: ""}"
			val data = UTSJSONObject()
			// metadata is nested under data in the body rather than sent at top level.
			data["data"] = metadata
			val url = "${this.baseUrl}/auth/v1/user"
			// Use no-auto-refresh for user metadata updates
			val res = AkReq.request(AkReqOptions(url = url, method = "PUT", data = data, headers = headers, contentType = "application/json"), false).await()
			return@w res.data as UTSJSONObject
		})
	}
	// Helper method to automatically handle token refresh
	open fun requestWithAutoRefresh(reqOptions: AkReqOptions, isRetry: Boolean = false): UTSPromise<AkReqResponse<Any>> {
		// isRetry is false on the first call and true on the single recursive retry, which caps
		// the refresh-and-retry cycle at one round.
		return wrapUTSPromise(suspend w@{
			// Determine caller table and URL upfront for diagnostics
			var table = "<unknown>"
			var url = reqOptions.url
			if (url.indexOf("/rest/v1/") > -1) {
				val partAfter = url.substring(url.indexOf("/rest/v1/") + 9);
				val qIndex = partAfter.indexOf("?");
				if (qIndex > -1) {
					table = partAfter.substring(0, qIndex)
				} else {
					table = partAfter
				}
			}
			console.log("[Orin] 🌐 [REQUEST] ${reqOptions.method} ${url} for table: ${table}", " at components/supadb/aksupa.uts:364")
			// For GET only, query params are logged for diagnostics: select= params are skipped,
			// col= params are logged as columns, and other key=value pairs are logged as fields.
			// Nothing here changes the request.
			if (reqOptions.method == "GET") {
				val q = url.indexOf("?")
				if (q >= 0) {
					val queryParams = url.substring(q + 1);
					val paramPairs = queryParams.split("&")
					paramPairs.forEach(fun(param) {
						if (param.startsWith("select=") == true) {
						}
						else if (param.startsWith("col=") == true) {
							val colValue = param.split("=")[1];
							console.log("[Orin] 🎯 [SELECT] ${colValue} for table: ${table}", " at components/supadb/aksupa.uts:373")
						}
						else if (param.indexOf("=") > -1) {
							val parts = param.split("=")
							if (parts.size >= 2) {
								console.log("[Orin] 📊 [FIELD] ${parts[0]} = ${parts[1]} for table: ${table}", " at components/supadb/aksupa.uts:380")
							}
						}
					})
				}
			}
			// Initialize AkReq if needed
			if (AkReq.baseUrl == null) {
				// init runs only while AkReq.baseUrl is null, so once it is set, another client's
				// baseUrl does not replace it here.
				AkReq.init(this.baseUrl)
			}
			// Called before every request, so the client passed most recently to setSupa is the
			// one that sent the latest request.
			AkReq.setSupa(this)
			try {
				val res = AkReq.request(reqOptions).await()
				// 200, 201 and 204 count as success and are returned untouched. Any other status
				// is checked for an expired token.
				val ok = (numberEquals(res.status, 200) || numberEquals(res.status, 201) || numberEquals(res.status, 204))
				if (!ok) {
					val message = (res.error?.message) ?: ""
					// Any one of these marks the token as expired: status 401, a message
					// containing "jwt" or "expired" in any letter case, or error code PGRST301.
					// For example, a 400 whose message says "JWT expired" also qualifies.
					val isJwtExpired = numberEquals(res.status, 401) || message.lowercase().includes("jwt") || message.lowercase().includes("expired") || (res.error as? AkReqError)?.code == "PGRST301"
					if (isJwtExpired && !isRetry) {
						val refreshSuccess = this.refreshSession().await()
						if (refreshSuccess) {
							// Retry once after refresh
							return@w this.requestWithAutoRefresh(reqOptions, true).await()
						} else {
							// A failed refresh clears session and user, and the original failed
							// response is still returned to the caller.
							this.signOut().await()
						}
					}
				}
				// Non-expiry failures, and an expiry on the retry itself, are returned unchanged
				// rather than raised.
				return@w res
			} catch (error: Throwable) {
				// Any thrown error, including one from refreshSession or the retry, becomes a
				// resolved response with status 500 and code REQUEST_FAILED. Callers must
				// therefore check status rather than catch.
				return@w AkReqResponse(headers = UTSJSONObject(), status = 500, error = AkReqError(message = "requestWithAutoRefresh failed: ${error.message}", code = "REQUEST_FAILED"))
			}
		})
	}
}
