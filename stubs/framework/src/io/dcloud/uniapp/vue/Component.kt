// Stand-in for the app framework's component instance and its hooks: written from the call sites.
package io.dcloud.uniapp.vue

import io.dcloud.uts.UTSArray

open class ComponentInternalInstance {
    // the page or app object whose setup is running
    var proxy: Any? = null
    val renderCache = UTSArray<Any?>()
    val hooks = HashMap<String, MutableList<Function<*>>>()

    fun addHook(name: String, hook: Function<*>) {
        hooks.getOrPut(name) { mutableListOf() }.add(hook)
    }
}

// The type of a page's `components` table; no page registers one.
open class CreateVueComponent

fun getCurrentInstance(): ComponentInternalInstance? = currentInstance

internal fun addHook(name: String, hook: Function<*>, target: ComponentInternalInstance?) {
    (target ?: currentInstance)?.addHook(name, hook)
        ?: throw IllegalStateException("$name called outside of setup")
}

fun onMounted(hook: () -> Unit, target: ComponentInternalInstance? = null) = addHook("onMounted", hook, target)
