package uni.UNICONSUMER

import io.dcloud.uniapp.UniError
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.encodeURIComponent
import io.dcloud.uts.toString

/**
 * The one shared client; its constructor restores the session kept in storage.
 */
val supaInstance: AkSupa = AkSupa(SUPA_URL, SUPA_KEY)
/**
 * Another getter for the same client; no second AkSupa is created.
 */
val SupaInstance: AkSupa @JvmName("SupaInstance") get() = supaInstance
/**
 * Settles once the stored session has been restored, or found missing.
 */
val supaReady: UTSPromise<Boolean> = supaInstance.ready ?: UTSPromise.resolve(false)
/**
 * Returns the same shared client as supaInstance.
 */
@JvmName("supaInstance")
fun getSupaInstance(): AkSupa {
    return supaInstance
}
/**
 * The user-facing text is the error's message; the technical one goes in details.
 */
fun toUniError(message: String, userMessage: String): UniError {
    return AkReqError(message = userMessage, details = message)
}
/**
 * Turns a where object into `col=eq.val&...`; a null value gives `col=is.null`.
 */
fun buildSupabaseFilterQuery(filter: UTSJSONObject): String? {
    val params = UTSArray<String>()
    for (key in UTSJSONObject.keys(filter)) {
        val v = filter[key]
        if (v == null) {
            params.push("${encodeURIComponent(key)}=is.null")
        } else {
            // Values are turned to text with toString(10) and URL-encoded, so {status: 1} gives
            // "status=eq.1".
            params.push("${encodeURIComponent(key)}=eq.${encodeURIComponent(v.toString(10))}")
        }
    }
    // An empty filter gives null rather than an empty query.
    return if (params.length > 0) params.join("&") else null
}
