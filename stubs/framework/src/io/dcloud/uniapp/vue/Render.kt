// Stand-in for the app framework's render helpers, building a plain node tree: written from the call sites.
package io.dcloud.uniapp.vue

import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray

// type: a tag name, a resolved component name, Fragment or Comment; children: a string or a list of nodes
open class VNode(val type: Any, val props: kotlin.collections.Map<String, Any?>?, val children: Any?)

object Fragment
object Comment

/**
 * patchFlag and dynamicProps are dropped here; in Vue they only tell the patcher which props can
 * change.
 */
fun _cE(type: Any, props: kotlin.collections.Map<String, Any?>? = null, children: Any? = null, patchFlag: Number = 0, dynamicProps: UTSArray<*>? = null): VNode =
    VNode(type, props, children)

// A component's default slot becomes its children.
fun _cV(component: Any?, props: kotlin.collections.Map<String, Any?>? = null, slots: kotlin.collections.Map<String, Any?>? = null, patchFlag: Number = 0, dynamicProps: UTSArray<*>? = null): VNode =
    VNode(component ?: "", props, (slots?.get("default") as? Function0<*>)?.invoke())

fun _cC(text: String, flag: Boolean = false): VNode = VNode(Comment, null, text)

// components are known by their tag name
fun resolveComponent(name: String): String = name

// A handler wrapped with modifiers; the host honours "stop" when a tap bubbles.
class ModifiedHandler(val handler: Function<*>, val modifiers: List<String>)

fun withModifiers(handler: Function<*>, modifiers: UTSArray<String>): ModifiedHandler = ModifiedHandler(handler, modifiers)

fun <T> withSlotCtx(fn: () -> T): () -> T = fn

object RenderHelpers {
    fun <T> renderList(source: UTSArray<T>, cb: (T, Number, Number, Any?) -> Any): UTSArray<Any> {
        val out = UTSArray<Any>()
        for (i in 0 until source.size) out.add(cb(source[i], i, i, null))
        return out
    }

    // v-for over a count runs 1..n
    fun renderList(source: Number, cb: (Number, Number, Number, Any?) -> Any): UTSArray<Any> {
        val out = UTSArray<Any>()
        for (i in 0 until source.toInt()) out.add(cb(i + 1, i, i, null))
        return out
    }
}

fun _pS(style: Map<String, Any>): Map<String, Map<String, Any>> {
    val m = Map<String, Map<String, Any>>()
    m[""] = style
    return m
}

// page styles first, then the app's; the first sheet that names a class wins
fun _nCS(styles: UTSArray<Map<String, Map<String, Map<String, Any>>>>, vararg parent: UTSArray<Map<String, Map<String, Map<String, Any>>>>): Map<String, Map<String, Map<String, Any>>> {
    val m = Map<String, Map<String, Map<String, Any>>>()
    for (sheet in styles + parent.flatMap { it }) for ((k, v) in sheet) if (!m.containsKey(k)) m[k] = v
    return m
}

fun _nP(props: Map<String, Map<String, Any?>>): Map<String, Map<String, Any?>> = props
