// Stand-in for the app framework's network module: real HTTP on java.net.http, run off the main loop: written from the call sites.
package uts.sdk.modules.DCloudUniNetwork

import io.dcloud.uniapp.UniError
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSMainLoop
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.URI
import java.net.URLEncoder
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.net.http.HttpTimeoutException
import java.time.Duration

/**
 * Only success and fail callbacks exist here; the framework's request options also take complete,
 * which is called after either of them.
 */
open class RequestOptions<T>(
    var url: String,
    var data: Any? = null,
    var header: UTSJSONObject? = null,
    var method: String? = "GET",
    var timeout: Number? = 60000,
    var success: ((RequestSuccess<T>) -> Unit)? = null,
    var fail: ((RequestFail) -> Unit)? = null
)

open class RequestSuccess<T>(val data: T?, val statusCode: Number, val header: Any)

open class RequestFail(errCode: Number, errMsg: String) : UniError("uni-request", errCode, errMsg)

// carries the type the data is wanted in; any JSON value is handed on as parsed
open class RequestNetworkListener<T>(val options: RequestOptions<T>, val type: java.lang.reflect.Type, val clzName: String)

/**
 * An empty class here, with no abort(); the framework's RequestTask can abort the request it
 * belongs to.
 */
open class RequestTask

class NetworkManager {
    @Suppress("UNCHECKED_CAST")
    fun <T> request(options: RequestOptions<T>, listener: RequestNetworkListener<T>): RequestTask {
        val req = { requestBuilder(options.url, options.method ?: "GET", options.header, options.timeout, options.data) }
        UTSMainLoop.background({ Http.client.send(req(), HttpResponse.BodyHandlers.ofString()) }) { result ->
            result.fold({ rsp ->
                options.success?.invoke(RequestSuccess(bodyValue(rsp.body()) as T?, rsp.statusCode(), headerObject(rsp)))
            }, { e -> options.fail?.invoke(RequestFail(Http.errCode(e), "request:fail " + (e.message ?: e.toString()))) })
        }
        return RequestTask()
    }

    companion object {
        private val instance = NetworkManager()
        fun getInstance(): NetworkManager = instance
    }
}

open class UploadFileOptions(
    var url: String,
    var filePath: String,
    var name: String,
    var header: UTSJSONObject? = null,
    var formData: UTSJSONObject? = null,
    var timeout: Number? = 60000,
    var success: ((UploadFileSuccess) -> Unit)? = null,
    var fail: ((UploadFileFail) -> Unit)? = null
)

open class UploadFileSuccess(val data: String, val statusCode: Number)

open class UploadFileFail(errCode: Number, errMsg: String) : UniError("uni-uploadFile", errCode, errMsg)

open class OnProgressUpdateResult(val progress: Number, val totalBytesSent: Number, val totalBytesExpectedToSend: Number)

open class UploadTask {
    internal val listeners = mutableListOf<(OnProgressUpdateResult) -> Unit>()
    fun onProgressUpdate(cb: (OnProgressUpdateResult) -> Unit) {
        listeners.add(cb)
    }
}

// multipart/form-data POST of one file and the form fields
fun uploadFileOverHttp(options: UploadFileOptions): UploadTask {
    val task = UploadTask()
    UTSMainLoop.background({
        val file = File(options.filePath.removePrefix("file://"))
        val boundary = "----uni" + System.nanoTime()
        val body = ByteArrayOutputStream()
        fun part(head: String) = body.write(("--$boundary\r\n$head\r\n\r\n").toByteArray())
        val form = options.formData
        if (form != null) for (k in UTSJSONObject.keys(form)) {
            part("Content-Disposition: form-data; name=\"$k\"")
            body.write((plain(form[k]) + "\r\n").toByteArray())
        }
        part("Content-Disposition: form-data; name=\"${options.name}\"; filename=\"${file.name}\"\r\nContent-Type: " +
            (java.net.URLConnection.guessContentTypeFromName(file.name) ?: "application/octet-stream"))
        body.write(file.readBytes())
        body.write("\r\n--$boundary--\r\n".toByteArray())
        val bytes = body.toByteArray()
        val b = HttpRequest.newBuilder(Http.uri(options.url)).POST(HttpRequest.BodyPublishers.ofByteArray(bytes))
        Http.headers(b, options.header, setOf("content-type"))
        b.header("Content-Type", "multipart/form-data; boundary=$boundary")
        Http.timeout(b, options.timeout)
        val rsp = Http.client.send(b.build(), HttpResponse.BodyHandlers.ofString())
        // Progress is reported once, at 100 and only after the response has arrived. The
        // framework's upload task reports progress repeatedly while the bytes are being sent.
        UTSMainLoop.post { for (l in task.listeners.toList()) l(OnProgressUpdateResult(100, bytes.size, bytes.size)) }
        rsp
    }) { result ->
        result.fold({ rsp -> options.success?.invoke(UploadFileSuccess(rsp.body(), rsp.statusCode())) },
            { e -> options.fail?.invoke(UploadFileFail(Http.errCode(e), "uploadFile:fail " + (e.message ?: e.toString()))) })
    }
    return task
}

private fun plain(v: Any?): String = if (v is String) v else JSON.stringify(v) ?: ""

// A GET sends its data as query parameters, other methods as the body (JSON unless a string).
private fun requestBuilder(url: String, method: String, header: UTSJSONObject?, timeout: Number?, data: Any?): HttpRequest {
    val m = method.uppercase()
    var target = url
    var body: String? = null
    if (data != null) {
        if (m == "GET" || m == "HEAD") {
            if (data is UTSJSONObject) {
                val q = UTSJSONObject.keys(data).filter { data[it] != null }.joinToString("&") {
                    URLEncoder.encode(it, "UTF-8") + "=" + URLEncoder.encode(plain(data[it]), "UTF-8")
                }
                if (q != "") target += (if (target.contains("?")) "&" else "?") + q
            }
        } else {
            body = plain(data)
        }
    }
    val b = HttpRequest.newBuilder(Http.uri(target))
    b.method(m, if (body != null) HttpRequest.BodyPublishers.ofString(body) else HttpRequest.BodyPublishers.noBody())
    Http.headers(b, header, emptySet())
    if (body != null && header?.get("Content-Type") == null && header?.get("content-type") == null) {
        b.header("Content-Type", "application/json")
    }
    Http.timeout(b, timeout)
    return b.build()
}

// A JSON body arrives parsed; any other body as its text.
private fun bodyValue(text: String): Any? {
    if (text.isBlank()) return text
    return try {
        val v = JSON.parse(text)
        if (v is UTSJSONObject || v is UTSArray<*>) v else text
    } catch (e: Throwable) {
        text
    }
}

private fun headerObject(rsp: HttpResponse<*>): UTSJSONObject {
    val h = UTSJSONObject()
    for ((k, v) in rsp.headers().map()) h[k.lowercase()] = v.joinToString(",")
    return h
}

internal object Http {
    val client: HttpClient = HttpClient.newBuilder().version(HttpClient.Version.HTTP_1_1).connectTimeout(Duration.ofSeconds(10)).build()
    // headers the HTTP client sets itself
    private val restricted = setOf("connection", "content-length", "host", "expect", "upgrade")

    fun headers(b: HttpRequest.Builder, header: UTSJSONObject?, skip: Set<String>) {
        if (header == null) return
        for (k in UTSJSONObject.keys(header)) {
            val v = header[k] ?: continue
            if (k.lowercase() in restricted || k.lowercase() in skip) continue
            b.header(k, plain(v))
        }
    }

    // as a phone's HTTP stack does: characters a URI can't hold, and a stray %, are percent-encoded
    fun uri(url: String): URI = URI(Regex("%(?![0-9A-Fa-f]{2})|[^A-Za-z0-9\\-._~:/?#\\[\\]@!$&'()*+,;=%]").replace(url) { m ->
        m.value.toByteArray(Charsets.UTF_8).joinToString("") { "%%%02X".format(it) }
    })

    fun timeout(b: HttpRequest.Builder, ms: Number?) {
        if (ms != null && ms.toLong() > 0) b.timeout(Duration.ofMillis(ms.toLong()))
    }

    // 5: timed out; 600003: no connection or the exchange broke off
    fun errCode(e: Throwable): Number = if (e is HttpTimeoutException) 5 else 600003
}
