// Stand-in for the app framework's reactivity (refs, computed, watch, reactive objects): written from the call sites.
package io.dcloud.uniapp.vue

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSMainLoop

// The screen re-runs the render function on every draw, so a ref only holds its value and tells its watchers.
@Suppress("UNCHECKED_CAST")
open class Ref<T> internal constructor() {
    private var current: Any? = null
    internal val watchers = mutableListOf<(T, T) -> Unit>()
    private var pending = false
    constructor(value: T) : this() { current = value }
    open var value: T
        get() = current as T
        set(v) {
            val old = current as T
            current = v
            // watchers run once, on the loop, after the change that came first in this turn
            if (changed(old, v) && watchers.isNotEmpty() && !pending) {
                pending = true
                UTSMainLoop.post {
                    pending = false
                    for (w in watchers.toList()) w(current as T, old)
                }
            }
        }
}

private fun changed(a: Any?, b: Any?): Boolean = when {
    a is Number && b is Number -> a.toDouble() != b.toDouble()
    a is String || a is Boolean -> a != b
    else -> a !== b
}

// Recomputed on each read: the getter is cheap next to a redraw.
open class ComputedRef<T>(private val getter: () -> T) : Ref<T>() {
    /**
     * Vue's computed caches its value, but this one does not. A watch on this ref never fires,
     * since no write ever reaches Ref's setter.
     */
    override var value: T
        get() = getter()
        set(_) {}
}

fun <T> ref(value: T): Ref<T> = Ref(value)

fun <T> computed(getter: () -> T): ComputedRef<T> = ComputedRef(getter)

fun <T> watch(source: Ref<T>, cb: (T, T) -> Unit) {
    source.watchers.add(cb)
}

fun <T> watch(source: Ref<T>, cb: () -> Unit) {
    source.watchers.add { _, _ -> cb() }
}

abstract class UTSReactiveObject {
    abstract fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject
}

interface IUTSReactive<T> {
    var __v_raw: T
    var __v_isReadonly: Boolean
    var __v_isShallow: Boolean
    var __v_skip: Boolean
    fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): IUTSReactive<T>
    fun __v_canSet(key: Any?): Boolean = !__v_isReadonly
    fun toJSON(): Any? = __v_raw
    fun toLog(): Any? = __v_raw
    fun toLogV2Simple(): Any = __v_raw as Any
    // the forms whose type argument names the raw object's type: _tRG<Raw, Value>, _tRS<Raw>
    fun <S, V> _tRG(_self: S, _key: String, _defaultValue: V, _isReadonly: Boolean, _isShallow: Boolean): V = _defaultValue
    fun <S> _tRS(_self: S, _key: String, oldValue: Any?, newValue: Any?) {}
}

// Reads and writes of reactive-object fields pass straight through.
fun <T> _tRG(_self: Any?, _key: String, _defaultValue: T, _isReadonly: Boolean, _isShallow: Boolean): T = _defaultValue

fun <T> _tRS(_self: Any?, _key: String, oldValue: T, newValue: T) {}

@Suppress("UNCHECKED_CAST")
inline fun <reified T> UTSArray<T>.toTypedArray(): Array<T> = (this as java.util.ArrayList<T>).toArray(arrayOfNulls<T>(0)) as Array<T>
