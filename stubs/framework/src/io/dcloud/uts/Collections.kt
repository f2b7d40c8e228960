// Stand-in for the app framework's language runtime (arrays, maps, sets): written from the call sites.
package io.dcloud.uts

open class UTSArray<E> : java.util.ArrayList<E>() {
    var length: Int
        get() = size
        set(value) {
            // Growing the array fills the new slots with null. JavaScript instead leaves empty
            // slots that read as undefined.
            while (size > value) removeAt(size - 1)
            @Suppress("UNCHECKED_CAST")
            while (size < value) add(null as E)
        }

    operator fun get(index: Number): E = get(index.toInt())
    operator fun set(index: Number, value: E) {
        val i = index.toInt()
        if (i < size) set(i, value) else { length = i; add(value) }
    }

    fun push(vararg items: E): Number { addAll(items); return size }
    fun unshift(vararg items: E): Number { addAll(0, items.toList()); return size }
    fun filter(cb: (E) -> Boolean): UTSArray<E> { val r = UTSArray<E>(); for (e in this) if (cb(e)) r.add(e); return r }
    fun <R> map(cb: (E) -> R): UTSArray<R> { val r = UTSArray<R>(); for (e in this) r.add(cb(e)); return r }
    fun <R> map(cb: (E, Number) -> R): UTSArray<R> { val r = UTSArray<R>(); for (i in indices) r.add(cb(get(i), i)); return r }
    fun forEach(cb: (E) -> Unit) { for (e in ArrayList(this)) cb(e) }
    fun find(cb: (E) -> Boolean): E? { for (e in this) if (cb(e)) return e; return null }
    fun findIndex(cb: (E) -> Boolean): Number { for (i in indices) if (cb(get(i))) return i; return -1 }
    fun every(cb: (E) -> Boolean): Boolean { for (e in this) if (!cb(e)) return false; return true }
    fun some(cb: (E) -> Boolean): Boolean { for (e in this) if (cb(e)) return true; return false }
    fun <R> reduce(cb: (R, E) -> R, initial: R): R { var acc = initial; for (e in this) acc = cb(acc, e); return acc }
    fun sort(cb: (E, E) -> Number): UTSArray<E> {
        val sorted = sortedWith { a, b -> val d = cb(a, b).toDouble(); if (d < 0) -1 else if (d > 0) 1 else 0 }
        clear(); addAll(sorted); return this
    }
    /**
     * Only arrays are accepted here. JavaScript's concat also appends plain values given as
     * arguments.
     */
    fun concat(vararg others: UTSArray<E>): UTSArray<E> { val r = slice(); for (o in others) r.addAll(o); return r }
    fun slice(start: Number = 0, end: Number? = null): UTSArray<E> {
        val s = jsIndex(start, size); val e = if (end == null) size else jsIndex(end, size)
        val r = UTSArray<E>(); for (i in s until e) r.add(get(i)); return r
    }
    fun splice(start: Number, deleteCount: Number? = null, vararg items: E): UTSArray<E> {
        val s = jsIndex(start, size)
        val n = (deleteCount?.toInt() ?: (size - s)).coerceIn(0, size - s)
        val removed = UTSArray<E>()
        repeat(n) { removed.add(removeAt(s)) }
        addAll(s, items.toList())
        return removed
    }
    fun join(separator: String = ","): String = joinToString(separator) { if (it == null) "" else jsString(it) }
    fun includes(e: E): Boolean = any { it == e || (it is Number && e is Number && numberEquals(it, e)) }
    override fun toString(): String = join(",")

    companion object {
        fun isArray(value: Any?): Boolean = value is UTSArray<*>
    }
}

internal fun jsIndex(i: Number, size: Int): Int { val v = i.toInt(); return if (v < 0) maxOf(0, size + v) else minOf(v, size) }

fun <T> _uA(vararg items: T): UTSArray<T> { val a = UTSArray<T>(); a.addAll(items); return a }
fun <T> utsArrayOf(vararg items: T): UTSArray<T> = _uA(*items)
fun <T> resolveUTSValueIterator(value: Iterable<T>): Iterable<T> = value

open class Map<K, V> : java.util.LinkedHashMap<K, V>() {
    fun has(key: K): Boolean = containsKey(key)
    operator fun set(key: K, value: V): Map<K, V> { put(key, value); return this }
    fun delete(key: K): Boolean { val had = containsKey(key); remove(key); return had }
    fun forEach(cb: (V) -> Unit) { for (v in ArrayList(values)) cb(v) }
    fun forEach(cb: (V, K) -> Unit) { for ((k, v) in ArrayList(entries.map { it.key to it.value })) cb(v, k) }
}

open class Set<E> : java.util.LinkedHashSet<E>() {
    fun has(value: E): Boolean = contains(value)
    fun delete(value: E): Boolean = remove(value)
}

fun <K, V> _uM(vararg pairs: Pair<K, V>): Map<K, V> { val m = Map<K, V>(); for ((k, v) in pairs) m.put(k, v); return m }
