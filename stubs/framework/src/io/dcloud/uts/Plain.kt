// Stand-in for the app framework's language runtime: the plain-function forms of a few extensions, called without a receiver.
package io.dcloud.uts

fun compareTo(a: Number, b: Number): Int = a.compareTo(b)
fun split(s: String, separator: String): UTSArray<String> = s.split(separator)
fun toString_number_nullable(value: Any?, radix: Number? = 10): String = value.toString_number_nullable(radix)
