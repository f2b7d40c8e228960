/*
 * Runs one HTTP request as a suspendable closure. It optionally refreshes the token, builds a
 * fresh header object from selected caller headers plus the key, bearer token, content type and
 * Accept, and sends the request through the network manager with retries. Each attempt is wrapped
 * in a promise that always resolves: success bodies become parsed JSON, arrays or an empty object,
 * and failures become a response carrying a UniError, so the retry loop only inspects status.
 * Object bodies holding token fields update the stored tokens through AkReq, and a final 401
 * clears the token and shows a toast unless skipRefresh is true.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.UniError
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uts.JSON
import io.dcloud.uts.Math
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.UTSRegExp
import io.dcloud.uts.UTSSourceMapPosition
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.inc
import io.dcloud.uts.numberEquals
import io.dcloud.uts.setTimeout
import io.dcloud.uts.times

import java.lang.reflect.Type

import uts.sdk.modules.DCloudUniNetwork.NetworkManager
import uts.sdk.modules.DCloudUniNetwork.RequestFail
import uts.sdk.modules.DCloudUniNetwork.RequestNetworkListener
import uts.sdk.modules.DCloudUniNetwork.RequestOptions
import uts.sdk.modules.DCloudUniNetwork.RequestSuccess
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * Only a skipRefresh of exactly true skips the refresh and the 401 handling; null behaves like
 * false.
 */
internal class AkReqCompanionRequestClosure(
    private val skipRefresh: Boolean?,
    private val options: AkReqOptions
) : suspend () -> AkReqResponse<Any> {

    override suspend fun invoke(): AkReqResponse<Any> {

        // 1. Auth Check
        if (skipRefresh != true) {
            var apikey: String? = null
            val headersObj = options.headers
            if (headersObj != null) {
                apikey = headersObj.getString("apikey")
            }
            // The refresh is awaited before the header step so that getToken further down reads
            // the refreshed token.
            AkReq.refreshTokenIfNeeded(apikey).await()
        }

        // 2. Prepare Headers
        val newHeaders = UTSJSONObject(UTSSourceMapPosition("newHeaders", "uni_modules/ak-req/ak-req.uts", 123, 15))
        // Copy existing headers
        if (options.headers != null) {
            // Only these five caller headers are copied; any other header in options.headers is
            // dropped.
            val h = options.headers!!
            h.getString("apikey")?.let { newHeaders["apikey"] = it }
            h.getString("Content-Type")?.let { newHeaders["Content-Type"] = it }
            h.getString("Prefer")?.let { newHeaders["Prefer"] = it }
            h.getString("Authorization")?.let { newHeaders["Authorization"] = it }
            h.getString("Range")?.let { newHeaders["Range"] = it }
        }

        // A caller-supplied apikey wins, and SUPA_KEY fills in only when none was given.
        if (newHeaders.getString("apikey") == null && !SUPA_KEY.isNullOrEmpty()) {
            newHeaders["apikey"] = SUPA_KEY
        }

        val token = AkReq.getToken()
        // A stored token always overrides any Authorization header copied from the caller.
        if (!token.isNullOrEmpty()) {
            newHeaders["Authorization"] = "Bearer $token"
        }

        if (newHeaders.getString("Content-Type") == null) {
            val ct = options.contentType ?: "application/json"
            // An explicit empty contentType suppresses the Content-Type header, while null falls
            // back to JSON.
            if (ct != "") {
                newHeaders["Content-Type"] = ct
            }
        }

        newHeaders["Accept"] = "application/json"
        // the api key and the bearer token are masked in the log
        console.log(
            "[AkReq.request] headers:",
            JSON.stringify(newHeaders)?.replace(Regex("\"(apikey|Authorization)\":\"[^\"]*\""), "\"$1\":\"***\""),
            " at uni_modules/ak-req/ak-req.uts:175"
        )

        // 3. Execution Logic
        val headers = newHeaders
        val timeout: Number = options.timeout ?: 10000
        // Negative option values are clamped to 0, so the loop below runs at least once.
        val maxRetry: Number = Math.max(0, options.retryCount ?: 0)
        val baseDelay: Number = Math.max(0, options.retryDelayMs ?: 300)

        // Builds a new promise per call, so each retry issues a fresh request with the same
        // headers.
        val doOnce = {
            UTSPromise<AkReqResponse<Any>> { resolve, _ ->
                val method = options.method ?: "GET"
                val requestOptions = RequestOptions<Any>(
                    url = options.url,
                    data = options.data,
                    header = headers,
                    method = method,
                    timeout = timeout,
                    success = { rsp: RequestSuccess<Any> ->
                        if (options.method == "HEAD") {
                            resolve(AkReq.createResponse(rsp.statusCode, UTSArray<UTSJSONObject>(), rsp.header as UTSJSONObject))
                        } else {
                            var resData: Any? = null

                            if (UTSAndroid.`typeof`(rsp.data) == "string") {
                                val str = rsp.data as String
                                // Empty or whitespace-only text counts as no body and ends up as
                                // an empty object at resolve time.
                                if (str.length > 0 && UTSRegExp("[^\\s]", "").test(str)) {
                                    try {
                                        resData = UTSAndroid.consoleDebugError(JSON.parse(str), " at uni_modules/ak-req/ak-req.uts:196") as UTSJSONObject
                                    } catch (e: Throwable) {
                                        // Text that is not valid JSON is kept by wrapping the raw
                                        // string in an object instead of failing the request.
                                        resData = UTSJSONObject(AkReqCompanionRequestDoOnceClosure1x1x1x1x1(str))
                                    }
                                } else {
                                    resData = null
                                }
                            } else if (UTSArray.isArray(rsp.data)) {
                                resData = rsp.data as UTSArray<UTSJSONObject>
                            } else {
                                resData = rsp.data as UTSJSONObject?
                                // Token extraction logic
                                val json = resData
                                if (json != null) {
                                    val at = json.getString("access_token")
                                    val rt = json.getString("refresh_token")
                                    val ea = json.getNumber("expires_at")
                                    // Tokens are stored only when all three fields are present,
                                    // and there is no status check on this path.
                                    if (at != null && rt != null && ea != null) {
                                        AkReq.setToken(at, rt, ea)
                                    }
                                }
                            }

                            resolve(AkReq.createResponse(rsp.statusCode, resData ?: UTSJSONObject(), rsp.header as UTSJSONObject))
                        }
                    },
                    fail = { err: RequestFail ->
                        val errStatus: Number = if (err.errCode != null && UTSAndroid.`typeof`(err.errCode) === "number") err.errCode!! else 0
                        resolve(AkReq.createResponse(
                            errStatus,
                            UTSJSONObject(),
                            UTSJSONObject(),
                            UniError("uni-request", errStatus, err.errMsg ?: "request fail")
                        ))
                    }
                )
                val type: Type = AkReqCompanionRequestInvokeSuspendLambdaLambdaInlinedRequestClosure1x3x2x1().type
                val clzName = AkReqCompanionRequestInvokeSuspendLambdaLambdaInlinedRequestClosure1x3x2x2().rawType.name
                // The type and class name from the two helper objects are passed with the options
                // to the listener that performs the call.
                NetworkManager.getInstance().request(requestOptions, RequestNetworkListener(requestOptions, type, clzName))
            }
        }

        var attempt: Number = 0
        var lastRes: AkReqResponse<Any>? = null

        while (attempt <= maxRetry) {
            val res = doOnce().await()
            lastRes = res
            val status: Number = res.status ?: 0
            // Only 2xx and 3xx count as success; every other status, including the 0 set for
            // failures, is retried.
            val ok = status >= 200 && status < 400
            if (ok) return res
            // No wait follows the last attempt; the loop stops with that response as the final
            // result.
            if (numberEquals(attempt, maxRetry)) break
            // Exponential backoff, for example with the default 300 ms and retryCount 2 there are
            // three attempts with waits of 300 and then 600 ms between them.
            val delay = baseDelay * Math.pow(2, attempt)
            UTSPromise<Unit> { r, _ ->
                setTimeout({ r(Unit) }, delay)
            }.await()
            attempt++
        }

        // lastRes is always set because the loop body runs at least once.
        val finalRes = lastRes!!

        if (numberEquals(finalRes.status, 401) && skipRefresh != true) {
            // Errors from clearing the token or showing the toast are swallowed, so the 401
            // response is still returned.
            try {
                AkReq.clearToken()
                showToast(ShowToastOptions("未授权或登录已过期，请重新登录", "none"))
            } catch (e: Throwable) {}
        }

        return finalRes
    }
}
