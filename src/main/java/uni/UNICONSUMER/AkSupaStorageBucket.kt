/*
 * Uploads a local file into one storage bucket through AkReq.upload. The upload method builds the
 * object URL from the client's base URL, the bucket and the path, and starts the headers with the
 * apikey. It then splits options into headers and form fields, adds a bearer token when AkReq
 * holds one, and awaits the upload inside a promise.
 */
package uni.UNICONSUMER

import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.UTSSourceMapPosition
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.wrapUTSPromise

open class AkSupaStorageBucket(private var supa: AkSupa, private var bucket: String) : IUTSSourceMap {
    override fun `__$getOriginalPosition`(): UTSSourceMapPosition? {
        return UTSSourceMapPosition("AkSupaStorageBucket", "components/supadb/aksupa.uts", 604, 7)
    }
    open fun upload(path: String, filePath: String, options: UTSJSONObject?): UTSPromise<AkReqResponse<Any>> {
        return wrapUTSPromise {
            // For example, base URL B, bucket avatars and path u1/a.png give
            // B/storage/v1/object/avatars/u1/a.png; the path is appended as given.
            val url = "" + supa.baseUrl + "/storage/v1/object/" + bucket + '/' + path
            var headers = _uO("__\$originalPosition" to UTSSourceMapPosition("headers", "components/supadb/aksupa.uts", 613, 13), "apikey" to supa.apikey)
            var formData = object : UTSJSONObject(UTSSourceMapPosition("formData", "components/supadb/aksupa.uts", 614, 15)) {}
            if (options != null && UTSAndroid.`typeof`(options) == "object") {
                // x-upsert goes into the headers, every other option becomes a form field
                if (options.get("x-upsert") != null) {
                    headers.set("x-upsert", options.get("x-upsert"))
                }
                for(k in UTSJSONObject.keys(options)){
                    if (k != "x-upsert") {
                        formData.set(k, options.get(k))
                    }
                }
            }
            // A null or empty token sends the request without Authorization, so only the apikey
            // header identifies it.
            val token = AkReq.token
            if (token != null && token != "") {
                headers.set("Authorization", "Bearer " + token)
            }
            return@wrapUTSPromise await(AkReq.upload(AkReqUploadOptions(url, filePath, "file", formData, headers, supa.apikey)))
        }
    }
}
