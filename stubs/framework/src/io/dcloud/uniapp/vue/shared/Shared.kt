// Stand-in for the app framework's shared render helpers (display text, class and style normalising): written from the call sites.
package io.dcloud.uniapp.vue.shared

import io.dcloud.uts.JSON

// the text a value shows on screen
fun _tD(value: Any?): String = when (value) {
    null -> ""
    is String -> value
    is Number -> numberText(value)
    is Boolean -> value.toString()
    else -> JSON.stringify(value) ?: value.toString()
}

internal fun numberText(n: Number): String {
    val d = n.toDouble()
    return if (d == Math.floor(d) && !d.isInfinite() && Math.abs(d) < 1e15) d.toLong().toString() else d.toString()
}

// class list from a string, a list or a map of name to condition
fun _nC(value: Any?): String = when (value) {
    null -> ""
    is String -> value.trim()
    is Collection<*> -> value.map { _nC(it) }.filter { it != "" }.joinToString(" ")
    is kotlin.collections.Map<*, *> -> value.filter { isTrue(it.value) }.keys.joinToString(" ")
    else -> value.toString()
}

fun _nS(value: Any?): Any? = value

// truthiness as the script language has it
fun isTrue(value: Any?): Boolean = when (value) {
    null -> false
    is Boolean -> value
    is Number -> value.toDouble().let { it != 0.0 && !it.isNaN() }
    is String -> value != ""
    else -> true
}
