// Stand-in for the app framework's language runtime (console, errors, source maps, Date): written from the call sites.
package io.dcloud.uts

typealias number = Number
typealias string = String

/** Only imported by the project; the runtime's number helpers live in NumberOps.kt. */
object NumberKt

@Retention(AnnotationRetention.RUNTIME)
annotation class JsonNotNull

class UTSSourceMapPosition(__ins: String, __sourceRelativePath: String, __line: Number, __column: Number) {
    val name = __ins
    val path = __sourceRelativePath
    val line = __line
    val column = __column
    constructor(name: String, _sourceMapPath: String, line: Int, column: Int) : this(name, _sourceMapPath, line as Number, column as Number)
    override fun toString() = "$path:$line:$column"
}

interface IUTSSourceMap {
    fun `__$getOriginalPosition`(): UTSSourceMapPosition? = null
}

open class UTSError(final override val message: String) : Exception(message) {
    /** The value a promise was rejected with, when it was not a Throwable. */
    var reason: Any? = null
    override fun toString() = "Error: $message"
}

open class UTSObject {
    // the fields of a data object, read and written by name
    open operator fun get(key: String): Any? = fieldOf(javaClass, key)?.get(this)
    open operator fun set(key: String, value: Any?) { fieldOf(javaClass, key)?.let { setField(this, it, value) } }
}

object console {
    /** Extra receiver of every printed line (the host records them); the line is printed to stdout anyway. */
    @Volatile var listener: ((level: String, line: String) -> Unit)? = null

    fun log(vararg args: Any?) = print("log", args)
    fun info(vararg args: Any?) = print("info", args)
    fun debug(vararg args: Any?) = print("debug", args)
    fun warn(vararg args: Any?) = print("warn", args)
    fun error(vararg args: Any?) = print("error", args)

    private fun print(level: String, args: Array<out Any?>) {
        val line = args.joinToString(" ") { if (it is String) it else jsLog(it) }
        val prefix = if (level == "log" || level == "info" || level == "debug") "" else "[$level] "
        println(prefix + line)
        listener?.invoke(level, line)
    }
}

/** How console shows a value: numbers JS-style, errors by message, objects and arrays as JSON. */
fun jsLog(v: Any?): String = when (v) {
    null -> "null"
    is String -> v
    is Number, is Boolean -> jsString(v)
    is Throwable -> v.toString()
    is Function<*> -> "[Function]"
    else -> try { JSON.stringify(v) } catch (e: Throwable) { v.toString() }
}

object UTSAndroid {
    fun `typeof`(value: Any?): String = when (value) {
        null -> "object"
        is String -> "string"
        is Number -> "number"
        is Boolean -> "boolean"
        is Function<*> -> "function"
        else -> "object"
    }
    fun <T> consoleDebugError(value: T, position: String?): T = value
}

object Object {
    fun <T> assign(target: T, vararg sources: Any?): T {
        // On a plain data-object target, jsSetField writes only keys that match a declared field
        // and silently drops the rest. JavaScript's Object.assign adds every source key to the
        // target.
        for (s in sources) if (s != null) for ((k, v) in jsEntries(s)) jsSetField(target as Any, k, v)
        return target
    }
}

open class Date {
    private var ms: Double

    /**
     * The current time comes from the loop clock, which settle may have moved ahead of the system
     * clock. In JavaScript, new Date() reads the system time.
     */
    constructor() { ms = UTSMainLoop.now().toDouble() }
    constructor(value: Number) { ms = value.toDouble() }
    constructor(value: Date) { ms = value.ms }
    constructor(text: String) { ms = parseDate(text) }

    private fun local() = java.time.Instant.ofEpochMilli(ms.toLong()).atZone(java.time.ZoneId.systemDefault())
    private fun field(f: (java.time.ZonedDateTime) -> Int): Number = if (ms.isNaN()) Double.NaN else f(local())

    fun getTime(): Number = jsNum(ms)
    fun getFullYear(): Number = field { it.year }
    fun getMonth(): Number = field { it.monthValue - 1 }
    fun getDate(): Number = field { it.dayOfMonth }
    fun getHours(): Number = field { it.hour }
    fun getMinutes(): Number = field { it.minute }
    fun setDate(day: Number): Number {
        if (!ms.isNaN()) { val l = local(); ms = l.plusDays(day.toLong() - l.dayOfMonth).toInstant().toEpochMilli().toDouble() }
        return getTime()
    }
    fun toISOString(): String {
        // An invalid date throws a UTSError here, where JavaScript's toISOString throws a
        // RangeError.
        if (ms.isNaN()) throw UTSError("Invalid time value")
        return java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            .format(java.time.Instant.ofEpochMilli(ms.toLong()).atZone(java.time.ZoneOffset.UTC))
    }
    fun toDateString(): String = if (ms.isNaN()) "Invalid Date" else
        java.time.format.DateTimeFormatter.ofPattern("EEE MMM dd yyyy", java.util.Locale.US).format(local())
    override fun toString(): String = if (ms.isNaN()) "Invalid Date" else
        java.time.format.DateTimeFormatter.ofPattern("EEE MMM dd yyyy HH:mm:ss 'GMT'xx", java.util.Locale.US).format(local())

    companion object {
        fun now(): Number = UTSMainLoop.now()

        private fun parseDate(text: String): Double {
            val s = text.trim()
            try {
                // date only: UTC as in JS; date and time without a zone: local time
                if (Regex("""\d{4}-\d{2}-\d{2}""").matches(s))
                    return java.time.LocalDate.parse(s).atStartOfDay(java.time.ZoneOffset.UTC).toInstant().toEpochMilli().toDouble()
                // toDateString's form: local midnight
                if (Regex("""[A-Z][a-z]{2} [A-Z][a-z]{2} \d{2} \d{4}""").matches(s))
                    return java.time.LocalDate.parse(s, java.time.format.DateTimeFormatter.ofPattern("EEE MMM dd yyyy", java.util.Locale.US))
                        .atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli().toDouble()
                val t = s.replace(' ', 'T').replace('/', '-')
                if (Regex(""".*(Z|[+-]\d{2}:?\d{2})$""").matches(t)) {
                    val fixed = t.replace(Regex("""([+-]\d{2})(\d{2})$"""), "$1:$2")
                    return java.time.OffsetDateTime.parse(fixed).toInstant().toEpochMilli().toDouble()
                }
                val dt = if (t.contains('T')) java.time.LocalDateTime.parse(t) else
                    java.time.LocalDate.parse(t, java.time.format.DateTimeFormatter.ofPattern("yyyy-M-d")).atStartOfDay()
                return dt.atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli().toDouble()
            } catch (e: Exception) {
                return Double.NaN
            }
        }
    }
}
