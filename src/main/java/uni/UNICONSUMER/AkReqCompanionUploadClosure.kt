/*
 * Uploads one file through uni.uploadFile, first running an awaited token refresh keyed by an
 * apikey and then merging the stored token and the apikey into the request headers. Each attempt
 * is wrapped in a promise that resolves on both success and failure, so the retry loop only has to
 * inspect the returned status. A JSON body that carries access_token, refresh_token and expires_at
 * replaces the stored token through AkReq.setToken. Statuses outside 200–399 are retried with an
 * exponentially growing delay, and the last response is returned once the retries run out.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.UniError
import io.dcloud.uniapp.extapi.uploadFile as uni_uploadFile
import io.dcloud.uts.JSON
import io.dcloud.uts.Math
import io.dcloud.uts.Object
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.inc
import io.dcloud.uts.numberEquals
import io.dcloud.uts.setTimeout
import io.dcloud.uts.times
import uts.sdk.modules.DCloudUniNetwork.OnProgressUpdateResult
import uts.sdk.modules.DCloudUniNetwork.UploadFileFail
import uts.sdk.modules.DCloudUniNetwork.UploadFileOptions
import uts.sdk.modules.DCloudUniNetwork.UploadFileSuccess
import uts.sdk.modules.DCloudUniNetwork.UploadTask

/**
 * 文件上传请求
 * 自动注入 token/apikey，并在需要时静默刷新令牌；失败时按指数退避重试
 */
internal class AkReqCompanionUploadClosure(
	private val options: AkReqUploadOptions
) : suspend () -> AkReqResponse<Any> {
	override suspend fun invoke(): AkReqResponse<Any> {
		// 统一构造请求头（只做按需刷新，不做全局复用）
		var apikey: String? = null
		// An apikey in the caller's headers takes precedence, and options.apikey is used only when
		// the headers have none.
		val hdr = options.headers
		if (hdr != null) {
			apikey = hdr.getString("apikey")
		}
		if (apikey == null && options.apikey != null) {
			apikey = options.apikey
		}
		// The refresh is awaited before AkReq.token is read below, so the headers carry the
		// refreshed token.
		await(AkReq.refreshTokenIfNeeded(apikey))

		var headers: UTSJSONObject = (options.headers ?: UTSJSONObject())
		val tk = AkReq.token
		if (tk != null && tk.isNotEmpty()) {
			// Merging into a fresh UTSJSONObject leaves options.headers unmodified, and later
			// sources override keys from earlier ones.
			headers = Object.assign<UTSJSONObject>(UTSJSONObject(), headers, AkReqCompanionUploadClosure1x1(tk))
		}
		if (apikey != null && apikey!!.isNotEmpty()) {
			headers = Object.assign<UTSJSONObject>(UTSJSONObject(), headers, _uO("apikey" to apikey))
		}
		// The AkReqCompanionUploadClosure1x2 object is the merge target, so any key the caller
		// also sets overrides its value.
		headers = Object.assign<UTSJSONObject>(AkReqCompanionUploadClosure1x2(), headers)

		val timeout = options.timeout ?: 10000
		// Math.max clamps a negative retry count or delay to 0, so zero retries means exactly one
		// attempt.
		val maxRetry = Math.max(0, options.retryCount ?: 0)
		val baseDelay = Math.max(0, options.retryDelayMs ?: 300)

		fun uploadOnce(): UTSPromise<AkReqResponse<Any>> {
			return UTSPromise(fun(
				resolve: (AkReqResponse<Any>) -> Unit,
				@Suppress("UNUSED_PARAMETER")
				reject: (error: Any) -> Unit
			) {
				val task = uni_uploadFile(UploadFileOptions(
					url = options.url,
					filePath = options.filePath,
					name = options.name,
					header = headers,
					formData = options.formData ?: UTSJSONObject(),
					timeout = timeout,
					success = fun(res: UploadFileSuccess){
						var parsed: UTSJSONObject? = null
						try {
							// An unparsable body, or one that is not a JSON object, makes the cast
							// or the parse throw, which leaves parsed null.
							parsed = UTSAndroid.consoleDebugError(JSON.parse(res.data), " at uni_modules/ak-req/ak-req.uts:310") as UTSJSONObject
						} catch (_error: Throwable) {
							parsed = null
						}
						if (parsed != null) {
							val atk = parsed!!.getString("access_token")
							val rtk = parsed!!.getString("refresh_token")
							val ex = parsed!!.getNumber("expires_at")
							if (atk != null && rtk != null && ex != null) {
								AkReq.setToken(atk, rtk, ex)
							}
						}
						// The headers passed here are the request headers that were sent, not the
						// response headers.
						resolve(AkReq.createResponse<Any>(res.statusCode, parsed ?: UTSJSONObject(), headers))
					},
					fail = fun(err: UploadFileFail){
						// A failure resolves instead of rejecting, and a non-numeric errCode
						// becomes status 0, which falls outside 200–399 and so is retried.
						val code = if (err.errCode != null && UTSAndroid.`typeof`(err.errCode) == "number") err.errCode else 0
						resolve(AkReq.createResponse<Any>(code, UTSJSONObject(), UTSJSONObject(), UniError("uni-upload", code, err.errMsg ?: "upload fail")))
					}
				)) as UploadTask?
				if (options.onProgress != null && task != null) {
					task.onProgressUpdate(fun(res: OnProgressUpdateResult){
						val percent = res.progress
						val sent = res.totalBytesSent
						val expected = res.totalBytesExpectedToSend
						options.onProgress?.invoke(percent, sent, expected)
					})
				}
			})
		}

		var attempt: Number = 0
		var lastRes: AkReqResponse<Any>? = null
		// The loop makes maxRetry + 1 attempts in total; for example, retryCount 2 with a delay of
		// 300 waits 300 ms and then 600 ms between three attempts.
		while (attempt <= maxRetry) {
			val res = await(uploadOnce())
			lastRes = res
			val status = res.status ?: 0
			if (status >= 200 && status < 400) {
				return res
			}
			// No sleep follows the final attempt.
			if (numberEquals(attempt, maxRetry)) {
				break
			}
			val delay = baseDelay * Math.pow(2, attempt)
			await(UTSPromise(fun(resolve: (Unit) -> Unit, _reject: (error: Any) -> Unit) {
				setTimeout(fun(){
					resolve(Unit)
				}, delay)
			}))
			attempt++
		}

		// lastRes is set because maxRetry is at least 0, so the loop body runs at least once.
		return lastRes!!
	}
}
