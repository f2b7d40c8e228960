// Stand-in for the app framework's language runtime (UTSJSONObject, JSON through Gson, typed conversion): written from the call sites.
package io.dcloud.uts

import com.google.gson.JsonElement
import com.google.gson.Strictness
import com.google.gson.internal.bind.TypeAdapters
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import java.lang.reflect.Field
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType
import kotlin.reflect.full.primaryConstructor
import kotlin.reflect.jvm.isAccessible
import kotlin.reflect.jvm.javaType
import kotlin.reflect.typeOf

/** A JSON object: the declared `var` fields of a subclass first, then the entries of a linked map. */
open class UTSJSONObject {
    private val entries = LinkedHashMap<String, Any?>()

    constructor()
    constructor(position: UTSSourceMapPosition)
    constructor(value: Any?) { if (value != null) for ((k, v) in jsEntries(value)) entries[k] = v }
    constructor(value: Any?, position: UTSSourceMapPosition) : this(value)

    open operator fun get(key: String): Any? {
        val f = fieldOf(javaClass, key)
        if (f != null) return f.get(this)
        return entries[key]
    }

    open operator fun set(key: String, value: Any?) {
        val f = fieldOf(javaClass, key)
        if (f != null) setField(this, f, value) else entries[key] = value
    }

    fun getAny(key: String): Any? = get(key)
    fun getString(key: String): String? = get(key) as? String
    fun getNumber(key: String): Number? = get(key) as? Number
    fun getBoolean(key: String): Boolean? = get(key) as? Boolean
    fun getJSON(key: String): UTSJSONObject? = when (val v = get(key)) {
        null, is String, is Number, is Boolean, is Collection<*> -> null
        is UTSJSONObject -> v
        else -> UTSJSONObject(v)
    }
    fun getArray(key: String): UTSArray<Any?>? = when (val v = get(key)) {
        is UTSArray<*> -> @Suppress("UNCHECKED_CAST") (v as UTSArray<Any?>)
        is Collection<*> -> _uA(*v.toTypedArray())
        else -> null
    }

    /** This object converted to the project type T (its fields filled by name). */
    inline fun <reified T> parse(): T? = parseAs(typeOf<T>().javaType) as T?

    @PublishedApi internal fun parseAs(type: Type): Any? = try { jsonConvert(this, type) } catch (e: Exception) { null }

    internal fun keyList(): List<String> = fieldsOf(javaClass).map { it.name } + entries.keys.filter { !it.startsWith("__$") }

    override fun toString(): String = JSON.stringify(this)

    companion object {
        fun keys(obj: Any?): UTSArray<String> {
            val r = UTSArray<String>()
            if (obj != null) for ((k, _) in jsEntries(obj)) r.add(k)
            return r
        }
        inline fun <reified T> assign(target: UTSJSONObject, vararg sources: Any?): T {
            Object.assign(target, *sources)
            return jsonConvert(target, typeOf<T>().javaType) as T
        }
    }
}

fun _uO(vararg pairs: Pair<String, Any?>): UTSJSONObject {
    val o = UTSJSONObject()
    for ((k, v) in pairs) if (!k.startsWith("__$")) o[k] = v
    return o
}

object JSON {
    fun parse(text: String): Any? = fromTree(readTree(text))

    /** Typed form: the parsed value converted to T (project data classes included). */
    @JvmName("parseTyped")
    inline fun <reified T> parse(text: String): T? = jsonConvert(parse(text), typeOf<T>().javaType) as T?

    fun <T> stringify(value: T?): String = StringBuilder().also { write(value, it) }.toString()

    private fun readTree(text: String): JsonElement {
        try {
            val r = JsonReader(java.io.StringReader(text))
            r.setStrictness(Strictness.LEGACY_STRICT)
            val e = TypeAdapters.JSON_ELEMENT.read(r)
            if (r.peek() != JsonToken.END_DOCUMENT) throw UTSError("Unexpected non-whitespace character after JSON")
            return e
        } catch (e: UTSError) {
            throw e
        } catch (e: Exception) {
            // A parse failure surfaces as a UTSError whose message starts with "SyntaxError: " and
            // carries Gson's first message line. In JavaScript, JSON.parse throws a SyntaxError
            // with the engine's own text.
            throw UTSError("SyntaxError: " + (e.message?.lineSequence()?.first() ?: "invalid JSON"))
        }
    }

    private fun fromTree(e: JsonElement): Any? = when {
        e.isJsonNull -> null
        e.isJsonObject -> UTSJSONObject().also { o -> for ((k, v) in e.asJsonObject.entrySet()) o[k] = fromTree(v) }
        e.isJsonArray -> UTSArray<Any?>().also { a -> for (v in e.asJsonArray) a.add(fromTree(v)) }
        e.asJsonPrimitive.isBoolean -> e.asBoolean
        e.asJsonPrimitive.isNumber -> jsNum(e.asDouble)
        else -> e.asString
    }

    private fun write(v: Any?, sb: StringBuilder) {
        // An invalid Date reaches toISOString and throws here. JavaScript's Date.toJSON gives null
        // for an invalid date, which JSON.stringify writes as null.
        when (v) {
            // A function or Unit passed as the top-level value gives the text "null". JavaScript's
            // JSON.stringify returns undefined for a top-level function.
            null, is Function<*>, is Unit -> sb.append("null")
            is String -> quote(v, sb)
            is Char -> quote(v.toString(), sb)
            is Number -> sb.append(if (v.toDouble().isFinite()) jsString(v) else "null")
            is Boolean -> sb.append(v)
            is Date -> quote(v.toISOString(), sb)
            is Collection<*> -> writeList(v, sb)
            is Array<*> -> writeList(v.asList(), sb)
            else -> {
                sb.append('{')
                var first = true
                for ((k, x) in jsEntries(v)) {
                    if (x is Function<*> || x is UTSSourceMapPosition) continue
                    if (!first) sb.append(',')
                    first = false
                    quote(k, sb); sb.append(':'); write(x, sb)
                }
                sb.append('}')
            }
        }
    }

    private fun writeList(list: Collection<*>, sb: StringBuilder) {
        sb.append('[')
        list.forEachIndexed { i, x -> if (i > 0) sb.append(','); write(x, sb) }
        sb.append(']')
    }

    private fun quote(s: String, sb: StringBuilder) {
        sb.append('"')
        for (c in s) when {
            c == '"' -> sb.append("\\\"")
            c == '\\' -> sb.append("\\\\")
            c == '\n' -> sb.append("\\n")
            c == '\r' -> sb.append("\\r")
            c == '\t' -> sb.append("\\t")
            c == '\b' -> sb.append("\\b")
            c == '\u000c' -> sb.append("\\f")
            c < ' ' -> sb.append(String.format("\\u%04x", c.code))
            else -> sb.append(c)
        }
        sb.append('"')
    }
}

// ---- reflection over the fields of data objects ----

private val fieldCache = java.util.concurrent.ConcurrentHashMap<Class<*>, List<Field>>()

/** The plain data fields of a class (superclasses first), up to UTSJSONObject / Object. */
internal fun fieldsOf(c: Class<*>): List<Field> = fieldCache.getOrPut(c) {
    val chain = generateSequence(c) { it.superclass }.takeWhile { it != UTSJSONObject::class.java && it != Any::class.java }.toList().reversed()
    val seen = LinkedHashMap<String, Field>()
    for (k in chain) for (f in k.declaredFields) {
        if (Modifier.isStatic(f.modifiers) || f.isSynthetic || f.name.contains('$') || f.name.startsWith("__v_")) continue
        if (seen.containsKey(f.name)) continue
        try { f.isAccessible = true } catch (e: Exception) { continue }
        seen[f.name] = f
    }
    seen.values.toList()
}

internal fun fieldOf(c: Class<*>, name: String): Field? = fieldsOf(c).firstOrNull { it.name == name }

/** The key/value pairs of a value as JS sees them: UTSJSONObject, maps, reactive proxies and data objects. */
internal fun jsEntries(v: Any): List<Pair<String, Any?>> = when (v) {
    is UTSJSONObject -> v.keyList().map { it to v[it] }
    is kotlin.collections.Map<*, *> -> v.entries.map { it.key.toString() to it.value }
    is Collection<*>, is String, is Number, is Boolean -> emptyList()
    else -> {
        val raw = try { v.javaClass.getMethod("get__v_raw").invoke(v) } catch (e: Exception) { null }
        if (raw != null && raw !== v) jsEntries(raw) else fieldsOf(v.javaClass).map { it.name to it.get(v) }
    }
}

internal fun jsSetField(target: Any, key: String, value: Any?) {
    when (target) {
        is UTSJSONObject -> target[key] = value
        is MutableMap<*, *> -> @Suppress("UNCHECKED_CAST") (target as MutableMap<String, Any?>).put(key, value)
        else -> fieldOf(target.javaClass, key)?.let { setField(target, it, value) }
    }
}

internal fun setField(o: Any, f: Field, value: Any?) {
    f.set(o, if (value == null || f.type.isInstance(value) && f.genericType !is ParameterizedType) value else jsonConvert(value, f.genericType))
}

// ---- conversion of parsed JSON into declared types ----

private fun rawClass(t: Type): Class<*> = when (t) {
    is Class<*> -> t
    is ParameterizedType -> rawClass(t.rawType)
    is WildcardType -> rawClass(t.upperBounds.firstOrNull() ?: Any::class.java)
    else -> Any::class.java
}

/** Converts a parsed value (UTSJSONObject / UTSArray / primitives) or a data object into the given type. */
@PublishedApi internal fun jsonConvert(value: Any?, type: Type): Any? {
    if (value == null) return null
    val c = rawClass(type)
    val arg = { i: Int -> (type as? ParameterizedType)?.actualTypeArguments?.getOrNull(i) ?: Any::class.java }
    return when {
        c == Any::class.java -> value
        c == java.lang.Integer::class.java || c == Int::class.javaPrimitiveType -> num(value).toInt()
        c == java.lang.Long::class.java || c == Long::class.javaPrimitiveType -> num(value).toLong()
        c == java.lang.Double::class.java || c == Double::class.javaPrimitiveType -> num(value).toDouble()
        c == java.lang.Float::class.java || c == Float::class.javaPrimitiveType -> num(value).toFloat()
        c == java.lang.Number::class.java -> num(value)
        c == java.lang.Boolean::class.java || c == Boolean::class.javaPrimitiveType -> value as Boolean
        // as Gson reads them: numbers and booleans into strings, numeric strings into numbers
        c == String::class.java -> if (value is Number || value is Boolean) jsString(value) else value as String
        Collection::class.java.isAssignableFrom(c) -> {
            val list = if (value is Collection<*>) value else throw UTSError("not an array: " + jsLog(value))
            (if (c.isAssignableFrom(UTSArray::class.java)) UTSArray<Any?>() else c.getDeclaredConstructor().newInstance() as MutableCollection<Any?>)
                .also { out -> for (x in list) out.add(jsonConvert(x, arg(0))) }
        }
        kotlin.collections.Map::class.java.isAssignableFrom(c) -> {
            (if (c.isAssignableFrom(Map::class.java)) Map<Any?, Any?>() else c.getDeclaredConstructor().newInstance() as MutableMap<Any?, Any?>)
                .also { out -> for ((k, x) in jsEntries(value)) out[k] = jsonConvert(x, arg(1)) }
        }
        c == UTSJSONObject::class.java -> value as? UTSJSONObject ?: UTSJSONObject(value)
        c.isInstance(value) && value !is UTSJSONObject -> value
        else -> buildObject(c, jsEntries(value).toMap())
    }
}

private fun num(v: Any): Number = if (v is String) parseFloat(v).also { if (isNaN(it)) throw UTSError("not a number: $v") } else v as Number

/** A project data object from its entries: through its Kotlin constructor (defaults apply), then its other fields. */
private fun buildObject(c: Class<*>, src: kotlin.collections.Map<String, Any?>): Any {
    val ctor = try { c.kotlin.primaryConstructor ?: c.kotlin.constructors.minByOrNull { it.parameters.size } } catch (e: Throwable) { null }
    val obj: Any
    val used = HashSet<String>()
    if (ctor != null) {
        val args = HashMap<kotlin.reflect.KParameter, Any?>()
        for (p in ctor.parameters) {
            val name = p.name ?: continue
            when {
                src.containsKey(name) && src[name] != null -> { args[p] = jsonConvert(src[name], p.type.javaType); used += name }
                p.isOptional -> {}
                p.type.isMarkedNullable -> args[p] = null
                else -> throw UTSError("missing required field '$name' for ${c.simpleName}")
            }
        }
        ctor.isAccessible = true
        obj = ctor.callBy(args)!!
    } else {
        obj = c.getDeclaredConstructor().also { it.isAccessible = true }.newInstance()
    }
    for ((k, v) in src) if (k !in used) {
        if (obj is UTSJSONObject) obj[k] = v else fieldOf(c, k)?.let { setField(obj, it, v) }
    }
    return obj
}
