// Stand-in for the app framework's language runtime (JS string methods, RegExp, URI encoding): written from the call sites.
package io.dcloud.uts

import kotlin.text.replace as replaceAll

fun String.includes(s: String): Boolean = contains(s)
fun String.padStart(length: Number, pad: String = " "): String {
    if (this.length >= length.toInt() || pad.isEmpty()) return this
    val sb = StringBuilder()
    while (sb.length < length.toInt() - this.length) sb.append(pad)
    return sb.substring(0, length.toInt() - this.length) + this
}
fun String.split(separator: String): UTSArray<String> {
    val r = UTSArray<String>()
    if (separator.isEmpty()) { for (c in this) r.add(c.toString()); return r }
    r.addAll((this as CharSequence).split(separator))
    return r
}
fun String.replace(search: String, replacement: String): String {
    val i = (this as java.lang.String).indexOf(search)
    return if (i < 0) this else this.substring(0, i) + replacement + this.substring(i + search.length)
}
fun String.replace(re: UTSRegExp, replacement: String): String = re.replaceIn(this, replacement)
fun String.toLowerCase(): String = lowercase()
fun String.substring(start: Number, end: Number? = null): String {
    var s = start.toInt().coerceIn(0, length)
    var e = (end?.toInt() ?: length).coerceIn(0, length)
    if (s > e) { val t = s; s = e; e = t }
    return (this as java.lang.String).substring(s, e)
}
fun String.indexOf(s: String): Number = (this as java.lang.String).indexOf(s)
fun String.lastIndexOf(s: String): Number = (this as java.lang.String).lastIndexOf(s)
fun String.charAt(i: Number): String = if (i.toInt() in indices) this[i.toInt()].toString() else ""
fun String.charCodeAt(i: Number): Number? = if (i.toInt() in indices) this[i.toInt()].code else null
fun String.slice(start: Number, end: Number? = null): String {
    val s = jsIndex(start, length); val e = if (end == null) length else jsIndex(end, length)
    return if (s >= e) "" else (this as java.lang.String).substring(s, e)
}

fun encodeURIComponent(s: String): String? =
    java.net.URLEncoder.encode(s, "UTF-8").replaceAll("+", "%20").replaceAll("%21", "!").replaceAll("%27", "'")
        .replaceAll("%28", "(").replaceAll("%29", ")").replaceAll("%7E", "~")

class RegExpExecArray : UTSArray<String?>() {
    var index: Number = 0
    var input: String = ""
}

class UTSRegExp(val source: String, val flags: String = "") {
    private val pattern = java.util.regex.Pattern.compile(source,
        (if ('i' in flags) java.util.regex.Pattern.CASE_INSENSITIVE or java.util.regex.Pattern.UNICODE_CASE else 0) or
        (if ('m' in flags) java.util.regex.Pattern.MULTILINE else 0) or
        (if ('s' in flags) java.util.regex.Pattern.DOTALL else 0))
    private val global = 'g' in flags
    var lastIndex: Number = 0

    fun test(s: String): Boolean = exec(s) != null

    fun exec(s: String): RegExpExecArray? {
        val m = pattern.matcher(s)
        val from = if (global) lastIndex.toInt() else 0
        if (from > s.length || !m.find(from)) { lastIndex = 0; return null }
        if (global) lastIndex = if (m.end() == m.start()) m.end() + 1 else m.end()
        val r = RegExpExecArray()
        for (g in 0..m.groupCount()) r.add(m.group(g))
        r.index = m.start(); r.input = s
        return r
    }

    internal fun replaceIn(s: String, replacement: String): String {
        val m = pattern.matcher(s)
        val sb = StringBuilder()
        var last = 0
        while (m.find()) {
            sb.append(s, last, m.start())
            var i = 0
            while (i < replacement.length) {
                val c = replacement[i]
                if (c == '$' && i + 1 < replacement.length) {
                    val n = replacement[i + 1]
                    when {
                        n == '$' -> { sb.append('$'); i += 2; continue }
                        n == '&' -> { sb.append(m.group()); i += 2; continue }
                        n.isDigit() && n.digitToInt() in 1..m.groupCount() -> { sb.append(m.group(n.digitToInt()) ?: ""); i += 2; continue }
                    }
                }
                sb.append(c); i++
            }
            last = m.end()
            if (!global) break
        }
        return sb.append(s, last, s.length).toString()
    }

    override fun toString() = "/$source/$flags"
}
