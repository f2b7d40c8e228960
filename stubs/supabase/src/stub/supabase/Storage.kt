// Stand-in for the Supabase backend, written from what the client sends: storage objects kept as
// files under the storage folder (multipart upload, public download).
package stub.supabase

import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import java.io.File
import java.net.URLConnection
import java.util.UUID

fun storageError(status: Int, error: String, message: String) = ApiError(status, JsonObject().apply {
    addProperty("statusCode", status.toString())
    addProperty("error", error)
    addProperty("message", message)
})

class Storage(private val b: Backend) {

    /** path: `<bucket>/<key>` for an upload, `public/<bucket>/<key>` for a download */
    fun handle(ex: HttpExchange, path: String) {
        val segments = path.split('/').map { decode(it) }
        when {
            ex.requestMethod == "GET" && segments.firstOrNull() == "public" -> {
                val f = file(segments.drop(1))
                if (!f.isFile) throw storageError(404, "not_found", "Object not found")
                // The type is guessed from the file name here, whereas Supabase Storage answers
                // with the content type recorded at upload.
                ex.responseHeaders.set("Content-Type", URLConnection.guessContentTypeFromName(f.name) ?: "application/octet-stream")
                ex.sendResponseHeaders(200, f.length())
                f.inputStream().use { it.copyTo(ex.responseBody) }
            }
            ex.requestMethod == "POST" -> {
                val bytes = multipartFile(ex.requestBody.readBytes(), ex.requestHeaders.getFirst("Content-Type") ?: "", "file")
                    ?: throw storageError(400, "invalid_request", "multipart form field 'file' is missing")
                val f = file(segments)
                f.parentFile.mkdirs()
                // An existing file is overwritten with no upsert check, unlike Supabase Storage,
                // which refuses an upload to a key that already exists unless upsert is asked for.
                f.writeBytes(bytes)
                send(ex, 200, JsonObject().apply {
                    addProperty("Key", segments.joinToString("/"))
                    addProperty("Id", UUID.randomUUID().toString())
                }.toString())
            }
            else -> throw storageError(404, "not_found", "Not found")
        }
    }

    /** The file of `<bucket>/<key...>` inside the storage folder. */
    private fun file(segments: List<String>): File {
        if (segments.size < 2 || segments.any { it.isEmpty() || it == "." || it == ".." || '/' in it || '\\' in it }) {
            throw storageError(400, "invalid_key", "Invalid object path")
        }
        return File(b.storageDir, segments.joinToString(File.separator))
    }

    /** The content of the multipart part named `field`, or null. */
    private fun multipartFile(body: ByteArray, contentType: String, field: String): ByteArray? {
        val boundary = Regex("boundary=\"?([^\";]+)\"?").find(contentType)?.groupValues?.get(1) ?: return null
        val next = "\r\n--$boundary".toByteArray(Charsets.ISO_8859_1)
        var pos = indexOf(body, "--$boundary".toByteArray(Charsets.ISO_8859_1), 0)
        while (pos >= 0) {
            val headStart = pos + boundary.length + 4 // "--" boundary CRLF
            val headEnd = indexOf(body, "\r\n\r\n".toByteArray(), headStart)
            if (headEnd < 0) return null
            val end = indexOf(body, next, headEnd + 4)
            if (end < 0) return null
            val head = String(body, headStart, headEnd - headStart, Charsets.UTF_8)
            if (Regex("name=\"?${Regex.escape(field)}\"?(;|\\s|$)").containsMatchIn(head)) return body.copyOfRange(headEnd + 4, end)
            pos = end + 2
        }
        return null
    }

    private fun indexOf(hay: ByteArray, needle: ByteArray, from: Int): Int {
        outer@ for (i in from..hay.size - needle.size) {
            for (j in needle.indices) if (hay[i + j] != needle[j]) continue@outer
            return i
        }
        return -1
    }
}
