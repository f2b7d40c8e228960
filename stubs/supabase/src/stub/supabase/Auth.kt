// Stand-in for the Supabase backend, written from what the client sends: the auth endpoints, a
// plain sign-in with opaque tokens kept in auth.tokens (no mail; a new account signs in at once).
package stub.supabase

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import java.security.MessageDigest
import java.security.SecureRandom
import java.sql.Connection
import java.time.Instant
import java.util.Base64
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec

/** Seconds an access token lives; the refresh token stays valid. */
const val TOKEN_TTL = 3600L

fun authError(status: Int, errorCode: String, msg: String) = ApiError(status, JsonObject().apply {
    addProperty("code", status)
    addProperty("error_code", errorCode)
    addProperty("msg", msg)
})

class Auth(private val b: Backend) {
    private val random = SecureRandom()

    fun handle(ex: HttpExchange, c: Connection, path: String) {
        // Paths not matched here, such as logout or verify, answer 404, while Supabase's auth
        // service serves them.
        when ("${ex.requestMethod} $path") {
            "POST signup" -> signUp(ex, c)
            "POST token" -> when (queryParams(ex).firstOrNull { it.first == "grant_type" }?.second) {
                "password" -> password(ex, c)
                "refresh_token" -> refresh(ex, c)
                else -> throw authError(400, "validation_failed", "unsupported_grant_type")
            }
            "GET user" -> send(ex, 200, userJson(c, requireUser(ex, c)))
            "PUT user" -> {
                val uid = requireUser(ex, c)
                // Only data is read from the body and merged into the user metadata; a new email
                // or password in the body is ignored, whereas Supabase's auth service applies
                // those as well.
                val data = jsonBody(ex).get("data")
                if (data != null && data.isJsonObject) {
                    c.rows("update auth.users set raw_user_meta_data = raw_user_meta_data || ?::jsonb, updated_at = now() where id = ?::uuid", listOf(data.toString(), uid))
                }
                send(ex, 200, userJson(c, uid))
            }
            // no mail is sent
            "POST recover" -> send(ex, 200, "{}")
            else -> throw authError(404, "not_found", "Not found: ${ex.requestMethod} /auth/v1/$path")
        }
    }

    /** The user id of the request's bearer token, null when anonymous (no token, or the apikey itself). */
    fun userOf(ex: HttpExchange, c: Connection, bad: () -> ApiError): String? {
        val token = (ex.requestHeaders.getFirst("Authorization") ?: return null).substringAfter(' ', "").trim()
        if (token.isEmpty() || token == ex.requestHeaders.getFirst("apikey")) return null
        val row = c.rows("select user_id::text, expires_at from auth.tokens where access_token = ?", listOf(token)).firstOrNull()
        if (row == null || row[1]!!.toLong() < Instant.now().epochSecond) throw bad()
        return row[0]
    }

    private fun requireUser(ex: HttpExchange, c: Connection): String =
        userOf(ex, c) { authError(401, "bad_jwt", "invalid JWT: token is invalid or expired") }
            ?: throw authError(401, "no_authorization", "This endpoint requires a Bearer token")

    private fun signUp(ex: HttpExchange, c: Connection) {
        val body = jsonBody(ex)
        val email = body.str("email")?.trim()?.lowercase() ?: ""
        val password = body.str("password") ?: ""
        if (!email.contains('@')) throw authError(400, "validation_failed", "Unable to validate email address: invalid format")
        // Any non-empty password passes here; Supabase's auth service rejects one shorter than six
        // characters by default.
        if (password.isEmpty()) throw authError(400, "validation_failed", "Signup requires a valid password")
        if (c.value("select id from auth.users where email = ?", email) != null) {
            throw authError(422, "user_already_exists", "User already registered")
        }
        val meta = body.get("data")?.takeIf { it.isJsonObject }?.toString() ?: "{}"
        val id = c.value("insert into auth.users (email, encrypted_password, raw_user_meta_data) values (?, ?, ?::jsonb) returning id::text", email, hash(password), meta)!!
        send(ex, 200, session(c, id, newToken()))
    }

    private fun password(ex: HttpExchange, c: Connection) {
        val body = jsonBody(ex)
        val row = c.rows("select id::text, encrypted_password from auth.users where email = ?", listOf(body.str("email")?.trim()?.lowercase() ?: "")).firstOrNull()
        if (row == null || !verify(body.str("password") ?: "", row[1]!!)) {
            throw authError(400, "invalid_credentials", "Invalid login credentials")
        }
        send(ex, 200, session(c, row[0]!!, newToken()))
    }

    private fun refresh(ex: HttpExchange, c: Connection) {
        val rt = jsonBody(ex).str("refresh_token") ?: ""
        val uid = c.value("select user_id::text from auth.tokens where refresh_token = ? limit 1", rt)
            ?: throw authError(400, "refresh_token_not_found", "Invalid Refresh Token: Refresh Token Not Found")
        c.rows("delete from auth.tokens where refresh_token = ? and expires_at < ?::bigint", listOf(rt, Instant.now().epochSecond.toString()))
        // Answers with the same refresh token that was sent, where Supabase rotates it and returns
        // a new refresh token on each refresh.
        send(ex, 200, session(c, uid, rt))
    }

    /** A new access token for the user, answered in the token-response shape. */
    private fun session(c: Connection, uid: String, refreshToken: String): String {
        val access = newToken()
        val expiresAt = Instant.now().epochSecond + TOKEN_TTL
        c.rows("insert into auth.tokens (access_token, refresh_token, user_id, expires_at) values (?, ?, ?::uuid, ?::bigint)", listOf(access, refreshToken, uid, expiresAt.toString()))
        return JsonObject().apply {
            addProperty("access_token", access)
            addProperty("token_type", "bearer")
            addProperty("expires_in", TOKEN_TTL)
            addProperty("expires_at", expiresAt)
            addProperty("refresh_token", refreshToken)
            add("user", JsonParser.parseString(userJson(c, uid)))
        }.toString()
    }

    private fun userJson(c: Connection, uid: String): String = c.value(
        """select json_build_object('id', id, 'aud', 'authenticated', 'role', 'authenticated', 'email', email,
             'email_confirmed_at', created_at, 'user_metadata', raw_user_meta_data,
             'app_metadata', json_build_object('provider', 'email', 'providers', json_build_array('email')),
             'created_at', created_at, 'updated_at', updated_at)::text from auth.users where id = ?::uuid""", uid
    ) ?: throw authError(404, "user_not_found", "User not found")

    private fun jsonBody(ex: HttpExchange): JsonObject = try {
        JsonParser.parseString(bodyText(ex)).asJsonObject
    } catch (e: Exception) {
        throw authError(400, "bad_json", "Could not parse request body as JSON")
    }

    private fun JsonObject.str(k: String): String? = get(k)?.takeIf { it.isJsonPrimitive }?.asString

    private fun newToken(): String = Base64.getUrlEncoder().withoutPadding().encodeToString(ByteArray(32).also { random.nextBytes(it) })

    // Passwords are stored as PBKDF2 with SHA-256 in this stub's own format, not as the bcrypt
    // hashes Supabase's auth service keeps in encrypted_password.
    private fun hash(pw: String, salt: ByteArray = ByteArray(16).also { random.nextBytes(it) }): String {
        val key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(PBEKeySpec(pw.toCharArray(), salt, 10000, 256)).encoded
        return "pbkdf2$" + Base64.getEncoder().encodeToString(salt) + "$" + Base64.getEncoder().encodeToString(key)
    }

    private fun verify(pw: String, stored: String): Boolean {
        val parts = stored.split('$')
        if (parts.size != 3) return false
        return MessageDigest.isEqual(hash(pw, Base64.getDecoder().decode(parts[1])).toByteArray(), stored.toByteArray())
    }
}
