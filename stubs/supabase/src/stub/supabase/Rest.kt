// Stand-in for the Supabase backend, written from what the client sends: /rest/v1 over PostgreSQL,
// with only the query syntax the client's query builder emits. Every value goes in as a parameter;
// table, column and function names are checked against the catalogue first.
package stub.supabase

import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import java.sql.Connection

/** Columns never served (the password hash in auth.users). */
private val HIDDEN = setOf("encrypted_password")

class Rel(val schema: String, val name: String) {
    val cols = LinkedHashMap<String, String>() // column -> type name
    val sql get() = "${qi(schema)}.${qi(name)}"
}

class Fk(val name: String, val from: Rel, val fromCols: List<String>, val to: Rel, val toCols: List<String>)

class Fn(val name: String) {
    val args = LinkedHashMap<String, String>() // argument -> type name
}

fun qi(name: String) = "\"" + name.replace("\"", "\"\"") + "\""

/** Relations, columns, foreign keys and functions of the schemas public and auth, from information_schema. */
class Catalog(c: Connection) {
    val rels = HashMap<String, Rel>()
    val fks = ArrayList<Fk>()
    val fns = HashMap<String, Fn>()

    init {
        for (r in c.rows("select table_schema, table_name, column_name, udt_name from information_schema.columns where table_schema in ('public', 'auth') order by table_schema, table_name, ordinal_position")) {
            rels.getOrPut("${r[0]}.${r[1]}") { Rel(r[0]!!, r[1]!!) }.cols[r[2]!!] = r[3]!!
        }
        val keys = LinkedHashMap<String, MutableList<List<String?>>>()
        for (r in c.rows(
            """select k.constraint_schema, k.constraint_name, k.table_schema, k.table_name, k.column_name, u.table_schema, u.table_name, u.column_name
               from information_schema.referential_constraints rc
               join information_schema.key_column_usage k on k.constraint_schema = rc.constraint_schema and k.constraint_name = rc.constraint_name
               join information_schema.key_column_usage u on u.constraint_schema = rc.unique_constraint_schema
                 and u.constraint_name = rc.unique_constraint_name and u.ordinal_position = k.position_in_unique_constraint
               where k.table_schema in ('public', 'auth') and u.table_schema in ('public', 'auth')
               order by k.constraint_schema, k.constraint_name, k.table_name, k.ordinal_position"""
        )) keys.getOrPut("${r[0]}.${r[1]}.${r[3]}") { ArrayList() }.add(r)
        for (g in keys.values) {
            val from = rels["${g[0][2]}.${g[0][3]}"] ?: continue
            val to = rels["${g[0][5]}.${g[0][6]}"] ?: continue
            fks.add(Fk(g[0][1]!!, from, g.map { it[4]!! }, to, g.map { it[7]!! }))
        }
        for (r in c.rows(
            """select r.routine_name, p.parameter_name, p.udt_name from information_schema.routines r
               left join information_schema.parameters p on p.specific_schema = r.specific_schema and p.specific_name = r.specific_name and p.parameter_mode = 'IN'
               where r.routine_schema = 'public' and r.routine_type = 'FUNCTION' order by r.routine_name, p.ordinal_position"""
        )) {
            val fn = fns.getOrPut(r[0]!!) { Fn(r[0]!!) }
            if (r[1] != null) fn.args[r[1]!!] = r[2]!!
        }
    }

    fun rel(schema: String, name: String): Rel =
        rels["$schema.$name"] ?: throw Missing(404, restBody("PGRST205", "Could not find the table '$schema.$name' in the schema cache"))

    fun col(rel: Rel, name: String): String {
        if (name in HIDDEN || name !in rel.cols) throw Missing(400, restBody("42703", "column ${rel.name}.$name does not exist"))
        return name
    }
}

/** One item of a select list: a column (children == null), '*', or an embedded relation. */
class Field(val alias: String?, val name: String, val hints: List<String>, val children: List<Field>?)

/** A filter: a leaf `col op value`, or an and/or group. */
class Cond(val neg: Boolean, val col: String = "", val op: String = "", val value: String = "", val or: Boolean = false, val parts: List<Cond>? = null)

class Rest(private val b: Backend) {

    fun handle(ex: HttpExchange, c: Connection, path: String) {
        b.auth.userOf(ex, c) { restError(401, "PGRST301", "JWT expired") }
        val body = if (ex.requestMethod == "POST" || ex.requestMethod == "PATCH") bodyText(ex) else ""
        val fresh = b.catalog == null
        try {
            serve(ex, c, path, body)
        } catch (e: Missing) {
            if (fresh) throw e
            b.catalog = null
            serve(ex, c, path, body)
        }
    }

    private fun serve(ex: HttpExchange, c: Connection, path: String, body: String) {
        val cat = b.catalog ?: Catalog(c).also { b.catalog = it }
        val name = decode(path)
        // Functions are called only with POST here; PostgREST also accepts GET for them.
        if (name.startsWith("rpc/") && ex.requestMethod == "POST") return rpc(ex, c, cat, name.removePrefix("rpc/"), body)
        val rel = cat.rel("public", name)
        val params = queryParams(ex)
        val prefer = (ex.requestHeaders["Prefer"] ?: emptyList()).flatMap { it.split(',') }.map { it.trim() }
        // A filter on an embedded relation's column, such as author.name=eq.x, fails here as an
        // unknown column, while PostgREST applies it to the embedded rows.
        val filters = params.filter { it.first !in setOf("select", "order", "limit", "offset", "columns") }.map { (k, v) ->
            if (k == "or" || k == "and") Cond(false, or = k == "or", parts = splitTop(inParens(v)).map { parseCond(it) }) else leaf(k, v)
        }
        val q = Sql(cat)
        val represent = "return=representation" in prefer
        when (ex.requestMethod) {
            "GET" -> select(ex, c, q, rel, params, filters, prefer)
            "POST" -> {
                // The Prefer resolution setting and the on_conflict parameter are not read, so an
                // upsert arrives as a plain insert, unlike PostgREST, which merges or ignores
                // duplicates.
                val el = json(body)
                val objs = if (el.isJsonArray) el.asJsonArray.toList() else listOf(el)
                if (objs.isEmpty() || objs.any { !it.isJsonObject }) throw restError(400, "PGRST102", "Empty or invalid json")
                // Objects with different keys are all inserted: a key an object lacks becomes null
                // rather than the column default. PostgREST rejects a bulk insert whose objects'
                // keys differ, unless the columns parameter, ignored here, is given.
                val cols = objs.flatMap { it.asJsonObject.keySet() }.distinct().map { qi(cat.col(rel, it)) }.joinToString(", ")
                if (cols.isEmpty()) throw restError(400, "PGRST102", "Empty or invalid json")
                val rows = c.value(
                    "with r as (insert into ${rel.sql} ($cols) select $cols from json_populate_recordset(null::${rel.sql}, ?::json) returning *) " +
                        "select coalesce(json_agg(r), '[]'::json)::text from r",
                    if (el.isJsonArray) body else "[$body]"
                )
                send(ex, 201, if (represent) rows else null)
            }
            "PATCH" -> {
                val el = json(body)
                if (!el.isJsonObject || el.asJsonObject.size() == 0) throw restError(400, "PGRST102", "Empty or invalid json")
                val set = el.asJsonObject.keySet().joinToString(", ") { "${qi(cat.col(rel, it))} = j.${qi(it)}" }
                q.params.add(body)
                val where = q.where(rel, "t0", filters, emptyList())
                val rows = c.value(
                    "with r as (update ${rel.sql} t0 set $set from json_populate_record(null::${rel.sql}, ?::json) j where $where returning t0.*) " +
                        "select coalesce(json_agg(r), '[]'::json)::text from r", *q.params.toTypedArray()
                )
                if (represent) send(ex, 200, rows) else send(ex, 204, null)
            }
            "DELETE" -> {
                val where = q.where(rel, "t0", filters, emptyList())
                val rows = c.value(
                    "with r as (delete from ${rel.sql} t0 where $where returning t0.*) select coalesce(json_agg(r), '[]'::json)::text from r",
                    *q.params.toTypedArray()
                )
                if (represent) send(ex, 200, rows) else send(ex, 204, null)
            }
            else -> throw restError(405, "PGRST117", "Unsupported HTTP method: ${ex.requestMethod}")
        }
    }

    private fun select(ex: HttpExchange, c: Connection, q: Sql, rel: Rel, params: List<Pair<String, String>>, filters: List<Cond>, prefer: List<String>) {
        fun param(k: String) = params.lastOrNull { it.first == k }?.second
        fun number(k: String, v: String) = v.toIntOrNull()?.takeIf { it >= 0 } ?: throw restError(400, "PGRST100", "\"$v\" is not a valid $k")
        val fields = parseSelect(param("select") ?: "*")
        val inners = ArrayList<String>()
        val list = q.selectList(rel, "t0", fields, inners)
        val where = q.where(rel, "t0", filters, inners)
        val order = param("order")?.split(',')?.filter { it.isNotEmpty() }?.joinToString(", ") { term ->
            val p = term.split('.')
            "t0.${qi(q.cat.col(rel, p[0]))}" + p.drop(1).joinToString("") {
                // Only asc and desc may follow a column here; PostgREST also takes nullsfirst and
                // nullslast and can order by embedded columns.
                when (it) {
                    "asc" -> " asc"; "desc" -> " desc"
                    else -> throw restError(400, "PGRST100", "\"$term\" is not a valid order")
                }
            }
        }
        // the Range header (from-to) and limit/offset both narrow the window
        var offset = param("offset")?.let { number("offset", it) } ?: 0
        var limit = param("limit")?.let { number("limit", it) }
        Regex("^(\\d+)-(\\d*)$").find(ex.requestHeaders.getFirst("Range")?.trim() ?: "")?.let { m ->
            val from = m.groupValues[1].toInt()
            offset += from
            val to = m.groupValues[2].toIntOrNull()
            if (to != null) limit = minOf(limit ?: Int.MAX_VALUE, to - from + 1).coerceAtLeast(0)
        }
        val inner = "select $list from ${rel.sql} t0 where $where" + (order?.let { " order by $it" } ?: "") +
            (limit?.let { " limit $it" } ?: "") + " offset $offset"
        // the client's single() asks for one object with `single-object` plus limit=1; no row gives []
        val single = "single-object" in prefer && limit == 1
        val row = c.rows(
            if (single) "select row_to_json(q)::text, 1 from ($inner) q"
            else "select coalesce(json_agg(q), '[]'::json)::text, count(*) from ($inner) q", q.params
        ).firstOrNull()
        // A single() that finds no row is answered with [], where PostgREST answers 406 when one
        // object is asked for and zero or several rows match.
        val data = row?.get(0) ?: "[]"
        val n = row?.get(1)?.toInt() ?: 0
        // Only count=exact is counted; with count=planned or count=estimated the total here stays
        // *, whereas PostgREST reports an estimate.
        val total = if ("count=exact" in prefer) c.value("select count(*) from ${rel.sql} t0 where $where", *q.params.toTypedArray()) else "*"
        val range = if (n == 0) "*/$total" else "$offset-${offset + n - 1}/$total"
        send(ex, 200, data, mapOf("content-range" to range))
    }

    private fun rpc(ex: HttpExchange, c: Connection, cat: Catalog, name: String, body: String) {
        val args = json(body.ifBlank { "{}" }).takeIf { it.isJsonObject }?.asJsonObject ?: throw restError(400, "PGRST102", "Empty or invalid json")
        val fn = cat.fns[name]?.takeIf { it.args.keys.containsAll(args.keySet()) }
            ?: throw Missing(404, restBody("PGRST202", "Could not find the function public.$name(${args.keySet().joinToString(", ")}) in the schema cache"))
        val values = args.entrySet().map { (_, v) -> if (v.isJsonNull) null else if (v.isJsonPrimitive) v.asString else v.toString() }
        val call = args.keySet().joinToString(", ") { "${qi(it)} => ?::${qi(fn.args[it]!!)}" }
        val out = c.rows("select to_json(public.${qi(name)}($call))::text", values).map { it[0] }
        // One result row is sent as a bare value, so a set-returning function that yields one row
        // comes back without the array PostgREST wraps it in. Zero rows give [].
        send(ex, 200, if (out.size == 1) out[0] ?: "null" else out.joinToString(",", "[", "]"))
    }

    private fun json(body: String): JsonElement = try {
        JsonParser.parseString(body)
    } catch (e: Exception) {
        throw restError(400, "PGRST102", "Empty or invalid json")
    }

    // ---- the query syntax ----

    /** `col=op.value` or `col=not.op.value` (top level) */
    private fun leaf(col: String, opValue: String): Cond {
        val neg = opValue.startsWith("not.")
        val rest = opValue.removePrefix("not.")
        val dot = rest.indexOf('.')
        return Cond(neg, col, if (dot < 0) rest else rest.substring(0, dot), if (dot < 0) "" else rest.substring(dot + 1))
    }

    /** An item inside or=(…): `col.op.value`, `and(…)`, `or(…)`, with an optional `not.` before the group. */
    private fun parseCond(s: String): Cond {
        val neg = s.startsWith("not.")
        val t = s.removePrefix("not.")
        if ((t.startsWith("and(") || t.startsWith("or(")) && t.endsWith(")")) {
            return Cond(neg, or = t.startsWith("or("), parts = splitTop(t.substring(t.indexOf('(') + 1, t.length - 1)).map { parseCond(it) })
        }
        val dot = s.indexOf('.')
        if (dot < 0) throw restError(400, "PGRST100", "\"$s\" is not a valid filter")
        return leaf(s.substring(0, dot), s.substring(dot + 1))
    }

    private fun inParens(v: String): String {
        if (!v.startsWith("(") || !v.endsWith(")")) throw restError(400, "PGRST100", "\"$v\" is not a valid logic tree")
        return v.substring(1, v.length - 1)
    }

    /** Parses a select list; whitespace outside double quotes is dropped first. */
    fun parseSelect(raw: String): List<Field> {
        val t = StringBuilder()
        var quoted = false
        for (ch in raw) {
            if (ch == '"') quoted = !quoted
            if (quoted || !ch.isWhitespace()) t.append(ch)
        }
        val s = t.toString()
        var i = 0
        fun bad(): Nothing = throw restError(400, "PGRST100", "\"$raw\" is not a valid select")
        fun token(): String {
            val out = StringBuilder()
            if (i < s.length && s[i] == '"') {
                i++
                while (i < s.length && s[i] != '"') out.append(s[i++])
                if (i++ >= s.length) bad()
            } else {
                while (i < s.length && s[i] !in ":!(),") out.append(s[i++])
            }
            if (out.isEmpty()) bad()
            return out.toString()
        }
        fun items(): List<Field> {
            val out = ArrayList<Field>()
            while (i < s.length && s[i] != ')') {
                var name = token()
                var alias: String? = null
                if (i < s.length && s[i] == ':') {
                    i++
                    alias = name
                    name = token()
                }
                val hints = ArrayList<String>()
                while (i < s.length && s[i] == '!') {
                    i++
                    hints.add(token())
                }
                var children: List<Field>? = null
                if (i < s.length && s[i] == '(') {
                    i++
                    children = items()
                    if (i >= s.length || s[i] != ')') bad()
                    i++
                }
                out.add(Field(alias, name, hints, children))
                if (i < s.length && s[i] == ',') i++ else if (i < s.length && s[i] != ')') bad()
            }
            return out
        }
        val fields = items()
        if (i != s.length) bad()
        return fields
    }
}

/** Splits at commas outside parentheses and double quotes. */
fun splitTop(s: String): List<String> {
    val out = ArrayList<String>()
    var depth = 0
    var quoted = false
    var start = 0
    for ((i, ch) in s.withIndex()) {
        when {
            ch == '"' -> quoted = !quoted
            quoted -> {}
            ch == '(' -> depth++
            ch == ')' -> depth--
            ch == ',' && depth == 0 -> {
                out.add(s.substring(start, i))
                start = i + 1
            }
        }
    }
    out.add(s.substring(start))
    return out.filter { it.isNotEmpty() }
}

fun unquote(v: String): String =
    if (v.length >= 2 && v.startsWith("\"") && v.endsWith("\"")) v.substring(1, v.length - 1).replace("\\\"", "\"").replace("\\\\", "\\") else v

/** Builds the SQL text of one request; values collect in `params` in the order of their placeholders. */
class Sql(val cat: Catalog) {
    val params = ArrayList<String?>()
    private var n = 0

    fun selectList(rel: Rel, a: String, fields: List<Field>, inners: MutableList<String>): String {
        val parts = ArrayList<String>()
        for (f in fields) {
            if (f.children == null) {
                parts += if (f.name == "*") {
                    if (rel.cols.keys.any { it in HIDDEN }) rel.cols.keys.filter { it !in HIDDEN }.joinToString(", ") { "$a.${qi(it)}" } else "$a.*"
                } else {
                    "$a.${qi(cat.col(rel, f.name))} as ${qi(f.alias ?: f.name)}"
                }
                continue
            }
            // embedded rows along a foreign key: to-one gives an object (or null), to-many an array
            val (schema, name) = if ('.' in f.name) f.name.substringBefore('.') to f.name.substringAfter('.') else "public" to f.name
            val target = cat.rel(schema, name)
            val hint = f.hints.firstOrNull { it != "inner" && it != "left" }
            // Only a direct foreign key between the two tables is followed. PostgREST also embeds
            // across a junction table (many-to-many), which gives PGRST200 here.
            val fks = cat.fks.filter { (it.from === rel && it.to === target) || (it.from === target && it.to === rel) }
                .filter { hint == null || it.name == hint || it.fromCols == listOf(hint) }
            if (fks.isEmpty()) throw Missing(400, restBody("PGRST200", "Could not find a relationship between '${rel.name}' and '${target.name}' in the schema cache"))
            if (fks.size > 1) throw restError(300, "PGRST201", "Could not embed because more than one relationship was found for '${rel.name}' and '${target.name}'")
            val fk = fks[0]
            val toOne = fk.from === rel
            fun join(c: String) = fk.fromCols.indices.joinToString(" and ") { i ->
                if (toOne) "$c.${qi(fk.toCols[i])} = $a.${qi(fk.fromCols[i])}" else "$c.${qi(fk.fromCols[i])} = $a.${qi(fk.toCols[i])}"
            }
            val c = "t${++n}"
            val sub = "select ${selectList(target, c, f.children.ifEmpty { listOf(Field(null, "*", emptyList(), null)) }, ArrayList())} from ${target.sql} $c where ${join(c)}"
            parts += (if (toOne) "(select row_to_json(x) from ($sub) x)" else "(select coalesce(json_agg(x), '[]'::json) from ($sub) x)") +
                " as ${qi(f.alias ?: target.name)}"
            if ("inner" in f.hints) {
                val e = "t${++n}"
                inners += "exists (select 1 from ${target.sql} $e where ${join(e)})"
            }
        }
        return parts.ifEmpty { listOf("$a.*") }.joinToString(", ")
    }

    fun where(rel: Rel, a: String, conds: List<Cond>, extra: List<String>): String =
        (conds.map { cond(rel, a, it) } + extra).ifEmpty { listOf("true") }.joinToString(" and ")

    private fun cond(rel: Rel, a: String, c: Cond): String {
        val sql = if (c.parts != null) {
            "(" + c.parts.map { cond(rel, a, it) }.ifEmpty { listOf("true") }.joinToString(if (c.or) " or " else " and ") + ")"
        } else {
            val col = "$a.${qi(cat.col(rel, c.col))}"
            val type = qi(rel.cols[c.col]!!)
            fun bind(v: String): String {
                params.add(v)
                return "?::$type"
            }
            // Here is accepts only null or no value, and any other operator fails as not valid.
            // PostgREST also takes is.true, is.false and is.unknown, and operators such as cs, cd,
            // ov and fts.
            when (c.op) {
                "eq" -> "$col = ${bind(unquote(c.value))}"
                "neq" -> "$col <> ${bind(unquote(c.value))}"
                "gt" -> "$col > ${bind(unquote(c.value))}"
                "gte" -> "$col >= ${bind(unquote(c.value))}"
                "lt" -> "$col < ${bind(unquote(c.value))}"
                "lte" -> "$col <= ${bind(unquote(c.value))}"
                "like", "ilike" -> {
                    params.add(unquote(c.value).replace('*', '%'))
                    "$col::text ${c.op} ?"
                }
                "in" -> {
                    val items = splitTop(if (c.value.startsWith("(") && c.value.endsWith(")")) c.value.substring(1, c.value.length - 1) else c.value)
                    if (items.isEmpty()) "false" else "$col in (" + items.joinToString(", ") { bind(unquote(it)) } + ")"
                }
                // `is` with no value (the client's `not.is`) reads as `is null`
                "is" -> when (c.value.lowercase()) {
                    "", "null" -> "$col is null"
                    else -> throw restError(400, "PGRST100", "\"${c.value}\" is not a valid value for is")
                }
                else -> throw restError(400, "PGRST100", "\"${c.op}\" is not a valid operator")
            }
        }
        return if (c.neg) "not ($sql)" else sql
    }
}
