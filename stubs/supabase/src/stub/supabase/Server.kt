// Stand-in for the Supabase backend (auth, REST over PostgreSQL, storage), written from what the
// client (AkReq, AkSupa, SupabaseService) sends. This file: the HTTP server and shared helpers.
package stub.supabase

import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.postgresql.util.PSQLException
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.sql.Connection
import java.sql.DriverManager
import java.sql.SQLException
import java.sql.Types
import java.util.Properties
import java.util.concurrent.Executors

/** An answer other than success; the body is sent as it is. */
open class ApiError(val status: Int, val body: JsonObject) : Exception(body.toString())

/** A name the catalogue does not know (the catalogue is reloaded once before this is answered). */
class Missing(status: Int, body: JsonObject) : ApiError(status, body)

/** Error body in the REST shape: code, message, details, hint. */
fun restBody(code: String, message: String, details: String? = null, hint: String? = null) = JsonObject().apply {
    addProperty("code", code)
    addProperty("message", message)
    addProperty("details", details)
    addProperty("hint", hint)
}

fun restError(status: Int, code: String, message: String) = ApiError(status, restBody(code, message))

class Backend(private val jdbcUrl: String, private val dbUser: String, val storageDir: File) {
    @Volatile
    var catalog: Catalog? = null
    val auth = Auth(this)
    val rest = Rest(this)
    val storage = Storage(this)

    fun connect(): Connection = DriverManager.getConnection(jdbcUrl, Properties().apply {
        setProperty("user", dbUser)
        setProperty("options", "-c TimeZone=UTC")
    })

    fun handle(ex: HttpExchange) {
        try {
            val path = ex.requestURI.rawPath
            when {
                path.startsWith("/auth/v1/") -> connect().use { auth.handle(ex, it, path.removePrefix("/auth/v1/")) }
                path.startsWith("/rest/v1/") -> connect().use { rest.handle(ex, it, path.removePrefix("/rest/v1/")) }
                path.startsWith("/storage/v1/object/") -> storage.handle(ex, path.removePrefix("/storage/v1/object/"))
                else -> throw restError(404, "404", "Not found: $path")
            }
        } catch (e: ApiError) {
            send(ex, e.status, e.body.toString())
        } catch (e: SQLException) {
            val sm = (e as? PSQLException)?.serverErrorMessage
            val state = e.sqlState ?: ""
            val status = when {
                state == "23505" || state == "23503" -> 409
                // Insufficient privilege is always 403 here, while PostgREST answers 401 when the
                // request carries no user.
                state == "42501" -> 403
                // Other class-42 states, such as an unknown table or function, get 400 here, while
                // PostgREST answers 404.
                state.startsWith("22") || state.startsWith("23") || state.startsWith("42") || state == "P0001" -> 400
                else -> 500
            }
            send(ex, status, restBody(state, sm?.message ?: e.message ?: "", sm?.detail, sm?.hint).toString())
        } catch (e: Exception) {
            e.printStackTrace()
            send(ex, 500, restBody("500", e.toString()).toString())
        } finally {
            ex.close()
        }
    }
}

/** Sends a JSON body (or none when body is null) with the given extra headers. */
fun send(ex: HttpExchange, status: Int, body: String?, headers: Map<String, String> = emptyMap()) {
    for ((k, v) in headers) ex.responseHeaders.add(k, v)
    if (body == null) {
        ex.sendResponseHeaders(status, -1)
        return
    }
    val bytes = body.toByteArray(Charsets.UTF_8)
    ex.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
    ex.sendResponseHeaders(status, bytes.size.toLong())
    ex.responseBody.write(bytes)
}

fun bodyText(ex: HttpExchange): String = ex.requestBody.readBytes().toString(Charsets.UTF_8)

/** Percent-decoding of one query part; a '%' not followed by two hex digits stays as it is, '+' too. */
fun decode(s: String): String {
    val out = ByteArrayOutputStream()
    var i = 0
    while (i < s.length) {
        val c = s[i]
        if (c == '%' && i + 2 < s.length && Character.digit(s[i + 1], 16) >= 0 && Character.digit(s[i + 2], 16) >= 0) {
            out.write(Character.digit(s[i + 1], 16) * 16 + Character.digit(s[i + 2], 16))
            i += 3
        } else {
            out.write(c.toString().toByteArray(Charsets.UTF_8))
            i++
        }
    }
    return out.toString(Charsets.UTF_8)
}

/** Query parameters in their order, decoded once. */
fun queryParams(ex: HttpExchange): List<Pair<String, String>> =
    (ex.requestURI.rawQuery ?: "").split("&").filter { it.isNotEmpty() }.map {
        val i = it.indexOf('=')
        if (i < 0) decode(it) to "" else decode(it.substring(0, i)) to decode(it.substring(i + 1))
    }

/** Runs a statement with string (or null) parameters and returns its rows as strings. */
fun Connection.rows(sql: String, params: List<String?> = emptyList()): List<List<String?>> =
    prepareStatement(sql).use { st ->
        params.forEachIndexed { i, p -> if (p == null) st.setNull(i + 1, Types.VARCHAR) else st.setString(i + 1, p) }
        val out = ArrayList<List<String?>>()
        if (st.execute()) {
            st.resultSet.use { rs ->
                val n = rs.metaData.columnCount
                while (rs.next()) out.add((1..n).map { rs.getString(it) })
            }
        }
        out
    }

fun Connection.value(sql: String, vararg params: String?): String? = rows(sql, params.toList()).firstOrNull()?.get(0)

/** Starts the server on 127.0.0.1 (port 0 = any free port), creating the auth tokens table if missing. */
fun start(port: Int, jdbcUrl: String, dbUser: String, storageDir: java.io.File): HttpServer {
    val backend = Backend(jdbcUrl, dbUser, storageDir)
    backend.connect().use {
        it.rows("create table if not exists auth.tokens (access_token text primary key, refresh_token text not null, " +
            "user_id uuid not null references auth.users (id) on delete cascade, expires_at bigint not null)")
        it.rows("create index if not exists tokens_refresh_token_idx on auth.tokens (refresh_token)")
    }
    val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    server.createContext("/") { backend.handle(it) }
    server.executor = Executors.newCachedThreadPool { r -> Thread(r, "supabase-stub").apply { isDaemon = true } }
    server.start()
    return server
}

fun main() {
    val env = System.getenv()
    val server = start(
        env["SUPA_PORT"]?.toInt() ?: 54321,
        env["SUPA_DB_URL"] ?: "jdbc:postgresql://127.0.0.1:54329/supabase",
        env["SUPA_DB_USER"] ?: "postgres",
        File(env["SUPA_STORAGE_DIR"] ?: ".supabase-data/storage")
    )
    println("supabase stand-in listening on http://127.0.0.1:${server.address.port}")
}
