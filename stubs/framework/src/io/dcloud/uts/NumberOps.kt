// Stand-in for the app framework's language runtime (number arithmetic with JS semantics, Math): written from the call sites.
package io.dcloud.uts

import java.math.BigDecimal
import java.math.RoundingMode

private fun Number.integral() = this is Int || this is Long || this is Short || this is Byte

/** A Long result as the smallest integral type that holds it. */
internal fun jsNum(v: Long): Number = if (v >= Int.MIN_VALUE && v <= Int.MAX_VALUE) v.toInt() else v

/** A Double result, integral when JS would print it without a fraction. */
internal fun jsNum(d: Double): Number =
    if (d.isFinite() && d == kotlin.math.floor(d) && kotlin.math.abs(d) <= 9007199254740992.0) jsNum(d.toLong()) else d

/** A number as JS's String(n) writes it; other values by their toString. */
internal fun jsString(v: Any?): String = when (v) {
    null -> "null"
    is Double -> jsDouble(v)
    is Float -> jsDouble(v.toString().toDouble())
    is Number -> v.toString()
    else -> v.toString()
}

private fun jsDouble(d: Double): String {
    if (d.isNaN()) return "NaN"
    if (d.isInfinite()) return if (d > 0) "Infinity" else "-Infinity"
    if (d == 0.0) return "0"
    val a = kotlin.math.abs(d)
    if (a >= 1e-7 && a < 1e21) return BigDecimal(d.toString()).stripTrailingZeros().toPlainString()
    val s = d.toString().replace("E", "e")
    val (m, e) = s.split("e")
    val mant = BigDecimal(m).stripTrailingZeros().toPlainString()
    return mant + "e" + (if (e.startsWith("-")) e else "+$e")
}

private inline fun arith(a: Number, b: Number, exact: (Long, Long) -> Long, dbl: (Double, Double) -> Double): Number {
    if (a.integral() && b.integral()) {
        try { return jsNum(exact(a.toLong(), b.toLong())) } catch (e: ArithmeticException) { }
    }
    return jsNum(dbl(a.toDouble(), b.toDouble()))
}

operator fun Number.plus(other: Number): Number = arith(this, other, java.lang.Math::addExact) { a, b -> a + b }
operator fun Number.plus(other: String): String = jsString(this) + other
operator fun Number.minus(other: Number): Number = arith(this, other, java.lang.Math::subtractExact) { a, b -> a - b }
operator fun Number.times(other: Number): Number = arith(this, other, java.lang.Math::multiplyExact) { a, b -> a * b }
operator fun Number.div(other: Number): Number =
    if (integral() && other.integral() && other.toLong() != 0L && toLong() % other.toLong() == 0L) jsNum(toLong() / other.toLong())
    else jsNum(toDouble() / other.toDouble())
operator fun Number.rem(other: Number): Number =
    if (integral() && other.integral() && other.toLong() != 0L) jsNum(toLong() % other.toLong()) else jsNum(toDouble() % other.toDouble())
operator fun Number.compareTo(other: Number): Int =
    if (integral() && other.integral()) toLong().compareTo(other.toLong()) else toDouble().compareTo(other.toDouble())
operator fun Number.inc(): Number = this + 1
operator fun Number.dec(): Number = this - 1
operator fun Number.unaryMinus(): Number = if (integral()) jsNum(-toLong()) else jsNum(-toDouble())

fun numberEquals(a: Any?, b: Any?): Boolean =
    if (a is Number && b is Number) (if (a.integral() && b.integral()) a.toLong() == b.toLong() else a.toDouble() == b.toDouble())
    else a == b

fun Any.toString(radix: Number): String {
    if (this !is Number) return toString()
    val r = radix.toInt()
    if (r == 10) return jsString(this)
    val d = toDouble()
    if (integral() || (d.isFinite() && d == kotlin.math.floor(d))) return java.lang.Long.toString(toLong(), r)
    if (!d.isFinite()) return jsString(this)
    // a fraction in another base, e.g. Math.random().toString(36)
    val sb = StringBuilder(java.lang.Long.toString(d.toLong(), r)).append('.')
    var f = kotlin.math.abs(d - d.toLong())
    var n = 0
    while (f > 0 && n < 20) { f *= r; val digit = f.toInt(); sb.append(Character.forDigit(digit, r)); f -= digit; n++ }
    return (if (d < 0 && d.toLong() == 0L) "-" else "") + sb
}

fun Any?.toString_number_nullable(radix: Number? = 10): String = if (this == null) "null" else toString(radix ?: 10)

fun Number.toFixed(digits: Number): String {
    val d = toDouble()
    if (!d.isFinite()) return jsString(d)
    return BigDecimal(d).setScale(digits.toInt(), RoundingMode.HALF_UP).toPlainString()
}

fun parseInt(s: String?, radix: Number? = null): Number {
    val m = Regex("""^\s*([+-]?)(0[xX])?([0-9a-zA-Z]+)""").find(s ?: "") ?: return Double.NaN
    val r = radix?.toInt()?.takeIf { it != 0 } ?: if (m.groupValues[2].isNotEmpty()) 16 else 10
    val digits = m.groupValues[3].takeWhile { Character.digit(it, r) >= 0 }
    if (digits.isEmpty()) return Double.NaN
    val v = java.math.BigInteger(digits, r).toDouble()
    return jsNum(if (m.groupValues[1] == "-") -v else v)
}

fun parseFloat(s: String?): Number {
    val m = Regex("""^\s*[+-]?(Infinity|(\d+\.?\d*|\.\d+)([eE][+-]?\d+)?)""").find(s ?: "") ?: return Double.NaN
    val t = m.value.trim()
    return jsNum(if (t.endsWith("Infinity")) (if (t.startsWith("-")) Double.NEGATIVE_INFINITY else Double.POSITIVE_INFINITY) else t.toDouble())
}

/**
 * A string is NaN here only when parseFloat finds no leading number, so "12px" gives false. Any
 * value that is neither a number nor a string, such as a Boolean, gives true. JS's isNaN converts
 * with Number() instead, so it gives true for "12px" and false for true.
 */
fun isNaN(value: Any?): Boolean = when (value) {
    null -> false
    is Number -> value.toDouble().isNaN()
    is String -> parseFloat(value).toDouble().isNaN() && value.isNotBlank()
    else -> true
}

object Math {
    fun floor(x: Number): Number = jsNum(kotlin.math.floor(x.toDouble()))
    fun ceil(x: Number): Number = jsNum(kotlin.math.ceil(x.toDouble()))
    fun round(x: Number): Number = jsNum(kotlin.math.floor(x.toDouble() + 0.5))
    fun abs(x: Number): Number = if (x.integral()) jsNum(kotlin.math.abs(x.toLong())) else jsNum(kotlin.math.abs(x.toDouble()))
    fun max(vararg xs: Number): Number = xs.maxByOrNull { it.toDouble() } ?: Double.NEGATIVE_INFINITY
    /**
     * NaN sorts above every other value in Double comparison, so min(1, NaN) returns 1 here. JS's
     * Math.min returns NaN when any argument is NaN.
     */
    fun min(vararg xs: Number): Number = xs.minByOrNull { it.toDouble() } ?: Double.POSITIVE_INFINITY
    fun pow(x: Number, y: Number): Number = jsNum(java.lang.Math.pow(x.toDouble(), y.toDouble()))
    fun random(): Number = java.lang.Math.random()
}
