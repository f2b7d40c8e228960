// Stand-in for the app framework's device and renderer: a text screen that runs the pages, written from the call sites.
package io.dcloud.uniapp.host

import io.dcloud.uniapp.UniError
import io.dcloud.uniapp.appframe.AppConfig
import io.dcloud.uniapp.framework.BaseApp
import io.dcloud.uniapp.framework.OnBackPressOptions
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.PageRoute
import io.dcloud.uniapp.framework.UniFormSubmitEvent
import io.dcloud.uniapp.framework.UniFormSubmitEventDetail
import io.dcloud.uniapp.framework.UniPickerViewChangeEvent
import io.dcloud.uniapp.framework.UniPickerViewChangeEventDetail
import io.dcloud.uniapp.framework.__uniRoutes
import io.dcloud.uniapp.framework.extapi.OnLaunchOptions
import io.dcloud.uniapp.framework.extapi.OnShowOptions
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.runtime.UniInputEventDetail
import io.dcloud.uniapp.runtime.UniPage
import io.dcloud.uniapp.runtime.UniSwitchChangeEvent
import io.dcloud.uniapp.runtime.UniSwitchChangeEventDetail
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.ModifiedHandler
import io.dcloud.uniapp.vue.currentInstance
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSMainLoop
import io.dcloud.uts.console
import uts.sdk.modules.DCloudUniActionSheet.ShowActionSheetOptions
import uts.sdk.modules.DCloudUniActionSheet.ShowActionSheetSuccess
import uts.sdk.modules.DCloudUniMedia.ChooseImageOptions
import uts.sdk.modules.DCloudUniMedia.ChooseImageSuccess
import uts.sdk.modules.DCloudUniMedia.ChooseImageTempFile
import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniModal.UniShowModalResult
import java.io.File
import java.net.URLDecoder

// A question the app waits on until the user answers it.
sealed class Dialog {
    class Modal(val options: ShowModalOptions) : Dialog()
    class ActionSheet(val options: ShowActionSheetOptions) : Dialog()
    class ChooseImage(val options: ChooseImageOptions) : Dialog()
}

object UniHost {
    private val out = System.out
    private val lines = java.util.Collections.synchronizedList(ArrayList<String>())
    internal val pages = ArrayList<UniPage>()
    private val tabs = HashMap<String, UniPage>()
    private val dialogs = ArrayDeque<Dialog>()
    private var app: ComponentInternalInstance? = null
    private var drawn: List<Item> = emptyList()
    var config: AppConfig? = null
        internal set
    // the loading prompt showing, if any, and the text last copied
    var loading: String? = null
        internal set
    var clipboard: String = ""
        internal set

    // toasts, loading, dialogs, navigation failures and console lines, in order
    val log: List<String> get() = synchronized(lines) { lines.toList() }
    val route: String get() = pages.lastOrNull()?.route ?: ""

    internal fun note(line: String) {
        lines.add(line)
        out.println("» $line")
    }

    // ---- start ----

    fun launch(start: () -> Unit) {
        console.listener = { level, line -> lines.add(if (level == "log" || level == "info" || level == "debug") line else "[$level] $line") }
        pages.clear(); tabs.clear(); dialogs.clear(); lines.clear()
        __uniRoutes.clear()
        app = null; loading = null
        UTSMainLoop.clearTimers()
        io.dcloud.uniapp.extapi.listeners.clear()
        UniStorage.load()
        guard { start() }
        settle()
    }

    internal fun startApp(appClass: kotlin.reflect.KClass<out BaseApp>, config: AppConfig, entryPagePath: String) {
        this.config = config
        val (path, query) = splitUrl(entryPagePath.removePrefix("/"))
        val entry = findRoute(path) ?: throw IllegalStateException("entry page $path is not in the route table")
        if (entry.isTabBar) tabs[entry.path] = openPage(entry, "") else openPage(entry, query)
        val ins = ComponentInternalInstance()
        app = ins
        withInstance(ins) { ins.proxy = appClass.java.getConstructor(ComponentInternalInstance::class.java).newInstance(ins) }
        fire(ins, "onLaunch", OnLaunchOptions(path, queryObject(query)))
        fire(ins, "onAppShow", OnShowOptions(path, queryObject(query)))
    }

    // ---- pages ----

    private fun findRoute(path: String): PageRoute? = __uniRoutes.firstOrNull { it.path == path }

    private fun splitUrl(url: String): Pair<String, String> {
        val i = url.indexOf('?')
        return if (i < 0) Pair(url, "") else Pair(url.substring(0, i), url.substring(i + 1))
    }

    private fun queryPairs(query: String): List<Pair<String, String>> = query.split("&").filter { it != "" }.map {
        val i = it.indexOf('=')
        val k = if (i < 0) it else it.substring(0, i)
        val v = if (i < 0) "" else it.substring(i + 1)
        Pair(decode(k), decode(v))
    }

    // as decodeURIComponent: "+" stays, a bad escape leaves the text as it is
    private fun decode(s: String): String = try {
        URLDecoder.decode(s.replace("+", "%2B"), "UTF-8")
    } catch (e: IllegalArgumentException) {
        s
    }

    private fun queryObject(query: String): UTSJSONObject {
        val o = UTSJSONObject()
        for ((k, v) in queryPairs(query)) o[k] = v
        return o
    }

    private fun <T> withInstance(ins: ComponentInternalInstance, block: () -> T): T {
        val prev = currentInstance
        currentInstance = ins
        try {
            return block()
        } finally {
            currentInstance = prev
        }
    }

    // Creates the page, runs its setup, then onLoad with the query, onShow and onMounted.
    @Suppress("UNCHECKED_CAST")
    private fun openPage(r: PageRoute, query: String): UniPage {
        val ins = ComponentInternalInstance()
        val cls = r.component.java
        val vm = cls.getConstructor(ComponentInternalInstance::class.java, String::class.java).newInstance(ins, null) as Page
        ins.proxy = vm
        val page = UniPage(r.path, queryObject(query), vm, ins)
        pages.add(page)
        guard {
            val companion = cls.getField("Companion").get(null)
            val setup = companion.javaClass.getMethod("getSetup").invoke(companion) as Function1<Any?, Any?>
            page.render = withInstance(ins) { setup(vm) } as? () -> Any?
        }
        val options = OnLoadOptions()
        for ((k, v) in queryPairs(query)) options[k] = v
        fire(ins, "onLoad", options)
        fire(ins, "onShow")
        fire(ins, "onMounted")
        return page
    }

    // Runs each hook of that name; gives the hook results (onBackPress answers with one).
    private fun fire(ins: ComponentInternalInstance, name: String, vararg args: Any?): List<Any?> =
        ins.hooks[name].orEmpty().toList().map { h -> guard { call(h, *args) } }

    internal fun call(h: Any?, vararg args: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        return when (val f = if (h is ModifiedHandler) h.handler else h) {
            is Function0<*> -> f()
            is Function1<*, *> -> (f as Function1<Any?, Any?>)(args.getOrNull(0))
            is Function2<*, *, *> -> (f as Function2<Any?, Any?, Any?>)(args.getOrNull(0), args.getOrNull(1))
            else -> null
        }
    }

    private fun <T> guard(block: () -> T): T? = try {
        block()
    } catch (e: Throwable) {
        val cause = if (e is java.lang.reflect.InvocationTargetException) e.targetException else e
        console.error("Uncaught " + cause)
        cause.printStackTrace(out)
        null
    }

    private fun showTop() {
        pages.lastOrNull()?.let { fire(it.instance, "onShow") }
    }

    // Navigation runs on the loop after the calling handler returns, as the framework does.
    internal fun navigate(kind: String, url: String, delta: Number, success: ((Any?) -> Unit)?, fail: ((UniError) -> Unit)?) {
        UTSMainLoop.post {
            val err = go(kind, url, delta.toInt())
            if (err == null) {
                success?.invoke(null)
            } else {
                note("$kind:fail $err")
                fail?.invoke(UniError("uni-$kind", 4, "$kind:fail $err"))
            }
        }
    }

    /**
     * Closed pages are dropped and a covered page is left as it is, with no onUnload or onHide.
     * The framework fires onUnload on the pages it closes and onHide on a page that navigateTo
     * covers.
     */
    private fun go(kind: String, url: String, delta: Int): String? {
        if (kind == "navigateBack") {
            if (pages.size <= 1) return "cannot navigate back at first page"
            repeat(minOf(delta, pages.size - 1)) { pages.removeAt(pages.size - 1) }
            showTop()
            return null
        }
        val (raw, query) = splitUrl(url)
        val path = if (raw.startsWith("/")) raw.removePrefix("/")
            else route.substringBeforeLast('/', "").let { if (it == "") raw else "$it/$raw" }
        val r = findRoute(path) ?: return "page `/$path` is not found"
        when (kind) {
            "navigateTo", "redirectTo" -> {
                if (r.isTabBar) return "can not $kind a tabbar page"
                if (kind == "redirectTo" && pages.isNotEmpty()) pages.removeAt(pages.size - 1)
                openPage(r, query)
            }
            "switchTab" -> {
                if (!r.isTabBar) return "can not switchTab to a page that is not a tabbar page"
                pages.clear()
                val kept = tabs[r.path]
                if (kept != null) {
                    pages.add(kept)
                    showTop()
                } else {
                    tabs[r.path] = openPage(r, "")
                }
            }
            "reLaunch" -> {
                pages.clear(); tabs.clear()
                val p = openPage(r, query)
                if (r.isTabBar) tabs[r.path] = p
            }
        }
        return null
    }

    // ---- dialogs ----

    internal fun ask(d: Dialog) {
        dialogs.addLast(d)
        note(dialogText(d))
    }

    private fun dialogText(d: Dialog): String = when (d) {
        is Dialog.Modal -> "modal: " + (d.options.title ?: "") + " | " + (d.options.content ?: "") +
            " [" + (d.options.confirmText ?: "确定") + (if (d.options.showCancel != false) " / 取消" else "") + "]" +
            (if (d.options.editable == true) " (input: " + (d.options.placeholderText ?: "") + ")" else "")
        is Dialog.ActionSheet -> "action sheet: " + d.options.itemList.mapIndexed { i, s -> "$i=$s" }.joinToString(" ")
        is Dialog.ChooseImage -> "choose image: name a file"
    }

    private inline fun <reified T : Dialog> take(): T? {
        val d = dialogs.firstOrNull { it is T } as T?
        if (d == null) note("no " + T::class.simpleName + " is open") else dialogs.remove(d)
        return d
    }

    fun answerModal(confirm: Boolean, content: String? = null) {
        val d = take<Dialog.Modal>() ?: return
        // Only success is called here; the real showModal also calls complete.
        guard { d.options.success?.invoke(UniShowModalResult(confirm, !confirm, if (d.options.editable == true) content ?: "" else content)) }
        settle()
    }

    // index -1 cancels the sheet
    fun chooseAction(index: Int) {
        val d = take<Dialog.ActionSheet>() ?: return
        // A cancel calls nothing here, whereas the real showActionSheet reports a cancel through
        // fail and complete.
        if (index >= 0 && index < d.options.itemList.size) guard { d.options.success?.invoke(ShowActionSheetSuccess(index)) }
        settle()
    }

    // a path to an existing file; null cancels
    fun chooseImage(path: String?) {
        val d = take<Dialog.ChooseImage>() ?: return
        // A cancel or a missing file calls nothing here, whereas the real chooseImage reports the
        // failure through fail.
        if (path != null) {
            val f = File(path)
            if (!f.isFile) {
                note("no such file: $path")
            } else {
                val paths = UTSArray<String>()
                paths.add(f.absolutePath)
                val files = UTSArray<ChooseImageTempFile>()
                files.add(ChooseImageTempFile(f.absolutePath, f.length(), f.name))
                guard { d.options.success?.invoke(ChooseImageSuccess("chooseImage:ok", paths, files)) }
            }
        }
        settle()
    }

    // ---- screen ----

    private class Node(val tag: String, val props: Map<String, Any?>, val text: String?, val parent: Node?) {
        val kids = ArrayList<Node>()
        fun h(name: String): Any? = props[name]
    }

    // a tappable node, an input or a date picker, as drawn
    private class Item(val kind: String, val node: Node, val line: String)

    private fun build(x: Any?, parent: Node?, into: MutableList<Node>) {
        when (x) {
            null -> {}
            is io.dcloud.uniapp.vue.VNode -> when (x.type) {
                io.dcloud.uniapp.vue.Comment -> {}
                io.dcloud.uniapp.vue.Fragment -> build(x.children, parent, into)
                else -> {
                    val n = Node(x.type.toString(), x.props ?: emptyMap(), null, parent)
                    build(x.children, n, n.kids)
                    into.add(n)
                }
            }
            is Collection<*> -> for (c in x) build(c, parent, into)
            else -> into.add(Node("#text", emptyMap(), io.dcloud.uniapp.vue.shared._tD(x), parent))
        }
    }

    private fun value(n: Node): String = io.dcloud.uniapp.vue.shared._tD(n.h("modelValue") ?: n.h("value"))

    private fun kind(n: Node): String? = when {
        n.tag == "input" || n.tag == "textarea" -> "input"
        n.tag == "picker-date" -> "date"
        n.parent?.tag == "picker-view-column" -> "pick"
        n.tag == "switch" -> "switch"
        n.tag == "picker-view" -> null
        n.tag == "button" || n.h("onClick") != null || n.h("onTap") != null || n.h("onChange") != null -> "tap"
        else -> null
    }

    private fun hasItems(n: Node): Boolean = n.kids.any { kind(it) != null || hasItems(it) }

    // the text of a subtree, leaving out the tappable nodes and inputs inside it
    private fun label(n: Node): String = when {
        n.text != null -> n.text.trim()
        n.tag == "image" -> ""
        else -> n.kids.filter { kind(it) == null }.map { label(it) }.filter { it != "" }.joinToString(" ")
    }

    private fun pickerIndex(item: Node): Int = item.parent!!.kids.indexOf(item)

    private fun pickerValue(item: Node): List<Number> {
        val picker = generateSequence(item.parent) { it.parent }.firstOrNull { it.tag == "picker-view" }
        return (picker?.h("value") as? Collection<*>)?.map { it as Number } ?: emptyList()
    }

    private fun draw(n: Node, depth: Int, sb: StringBuilder, items: MutableList<Item>) {
        val pad = "  ".repeat(depth)
        val k = kind(n)
        if (k != null) {
            var text = label(n)
            // a bare switch or icon is named by the text beside it in a small row, else by its class
            if (text == "") text = n.parent?.takeIf { it.kids.size <= 3 }?.let { label(it) } ?: ""
            if (text == "") text = (n.h("class") as? String)?.let { "($it)" } ?: "(${n.tag})"
            val line = when (k) {
                "input" -> "[input] " + (if (n.h("password") == true || n.h("type") == "password") "•".repeat(value(n).length) else value(n)) +
                    " ‹" + io.dcloud.uniapp.vue.shared._tD(n.h("placeholder")) + "›"
                "date" -> "[date] " + (n.h("value") as? Collection<*>)?.joinToString("-").orEmpty()
                "pick" -> (if (pickerValue(n).getOrNull(0)?.toInt() == pickerIndex(n)) "[pick*] " else "[pick] ") + text
                "switch" -> "[switch:" + (if (io.dcloud.uniapp.vue.shared.isTrue(n.h("checked"))) "on" else "off") + "] " + text
                else -> (if (io.dcloud.uniapp.vue.shared.isTrue(n.h("disabled"))) "[tap:disabled] " else "[tap] ") + text
            }
            sb.append(pad).append(line).append('\n')
            items.add(Item(k, n, line))
            for (c in n.kids) if (kind(c) != null || hasItems(c)) draw(c, depth + 1, sb, items)
            return
        }
        if (n.kids.all { it.text != null || it.kids.all { g -> g.text != null } } && !hasItems(n)) {
            val text = label(n)
            if (text != "") sb.append(pad).append(text).append('\n')
            return
        }
        for (c in n.kids) draw(c, depth, sb, items)
    }

    // the current page drawn as text
    fun screen(): String {
        val sb = StringBuilder()
        val items = ArrayList<Item>()
        sb.append("== /").append(route).append(" ==\n")
        val page = pages.lastOrNull()
        if (page != null) {
            val roots = ArrayList<Node>()
            guard { build(page.render?.invoke(), null, roots) }
            for (r in roots) draw(r, 0, sb, items)
        }
        loading?.let { sb.append("(loading: ").append(it).append(")\n") }
        for (d in dialogs) sb.append("-- ").append(dialogText(d)).append('\n')
        drawn = items
        return sb.toString()
    }

    private fun find(kinds: Set<String>, text: String, nth: Int, match: (Item) -> Boolean): Item? {
        screen()
        val found = drawn.filter { it.kind in kinds && match(it) }
        val item = found.getOrNull(nth)
        if (item == null) note("nothing to " + (if ("input" in kinds) "type into" else "tap") + ": \"$text\" #$nth (${found.size} found)")
        return item
    }

    // Taps the nth tappable node whose line contains `text`; the tap bubbles up to enclosing onClick handlers unless stopped.
    fun tap(text: String, nth: Int = 0) {
        val item = find(setOf("tap", "pick", "switch"), text, nth) { it.line.contains(text) } ?: return
        val n = item.node
        if (io.dcloud.uniapp.vue.shared.isTrue(n.h("disabled"))) {
            note("tap: \"$text\" is disabled")
            return
        }
        guard {
            when (item.kind) {
                "switch" -> call(n.h("onChange"), UniSwitchChangeEvent("change", UniSwitchChangeEventDetail(!io.dcloud.uniapp.vue.shared.isTrue(n.h("checked")))))
                "pick" -> {
                    val picker = generateSequence(n.parent) { it.parent }.firstOrNull { it.tag == "picker-view" }
                    val v = UTSArray<Number>()
                    v.addAll(pickerValue(n).ifEmpty { listOf(0) })
                    v[0] = pickerIndex(n)
                    call(picker?.h("onChange"), UniPickerViewChangeEvent("change", UniPickerViewChangeEventDetail(v)))
                }
                else -> if (n.tag != "button" || n.h("onClick") != null) call(n.h("onClick") ?: n.h("onTap") ?: n.h("onChange"), clickEvent())
            }
            if (n.tag == "button" && (n.h("form-type") ?: n.h("formType")) == "submit") submit(n)
            var stop = (n.h("onClick") as? ModifiedHandler)?.modifiers?.contains("stop") == true
            var p = n.parent
            while (p != null && !stop) {
                val h = p.h("onClick") ?: p.h("onTap")
                if (h != null) {
                    call(h, clickEvent())
                    stop = (h as? ModifiedHandler)?.modifiers?.contains("stop") == true
                }
                p = p.parent
            }
        }
        settle()
    }

    private fun clickEvent(): UTSJSONObject {
        val e = UTSJSONObject()
        e["type"] = "click"
        return e
    }

    // A submit button hands the form the values of its named inputs.
    private fun submit(button: Node) {
        val form = generateSequence(button.parent) { it.parent }.firstOrNull { it.tag == "form" } ?: return
        val values = UTSJSONObject()
        fun collect(n: Node) {
            val name = n.h("name")
            if (name is String && kind(n) == "input") values[name] = value(n)
            n.kids.forEach { collect(it) }
        }
        collect(form)
        call(form.h("onSubmit"), UniFormSubmitEvent("submit", UniFormSubmitEventDetail(values)))
    }

    // Types into the first input whose placeholder or value contains `label`: fires onInput, then onBlur.
    // A date picker takes "yyyy-mm-dd".
    fun input(label: String, value: String) {
        val item = find(setOf("input", "date"), label, 0) {
            value(it.node).contains(label) || io.dcloud.uniapp.vue.shared._tD(it.node.h("placeholder")).contains(label) ||
                it.line.contains(label)
        } ?: return
        val n = item.node
        guard {
            if (item.kind == "date") {
                val v = UTSArray<Number>()
                v.addAll(value.split("-").map { it.trim().toInt() })
                call(n.h("onChange"), v)
            } else {
                // The whole value arrives as one input event, whereas a real field fires one for
                // each edit as it is made.
                call(n.h("onInput"), UniInputEvent("input", UniInputEventDetail(value)))
                call(n.h("onBlur"), UniInputEvent("blur", UniInputEventDetail(value)))
            }
        }
        settle()
    }

    // the device's back button: onBackPress may take it over
    fun back() {
        val page = pages.lastOrNull() ?: return
        val taken = fire(page.instance, "onBackPress", OnBackPressOptions("backbutton")).any { it == true }
        if (!taken) {
            if (pages.size > 1) {
                // The popped page gets no onUnload here, unlike in the framework.
                pages.removeAt(pages.size - 1)
                showTop()
            } else {
                note("back: first page")
            }
        }
        settle()
    }

    // opens a route as a link would: a tab page by switchTab, another page on top of the stack
    fun open(route: String) {
        val url = "/" + route.removePrefix("/")
        val r = findRoute(splitUrl(url).first.removePrefix("/"))
        navigate(if (r?.isTabBar == true) "switchTab" else "navigateTo", url, 1, null, null)
        settle()
    }

    private fun handlersInTree(name: String): List<Any> {
        val roots = ArrayList<Node>()
        guard { build(pages.lastOrNull()?.render?.invoke(), null, roots) }
        val found = ArrayList<Any>()
        fun walk(n: Node) {
            n.h(name)?.let { found.add(it) }
            n.kids.forEach { walk(it) }
        }
        roots.forEach { walk(it) }
        return found
    }

    fun pullDown() {
        val page = pages.lastOrNull() ?: return
        fire(page.instance, "onPullDownRefresh")
        for (h in handlersInTree("onRefresherrefresh")) guard { call(h, clickEvent()) }
        settle()
    }

    fun reachBottom() {
        val page = pages.lastOrNull() ?: return
        fire(page.instance, "onReachBottom")
        for (h in handlersInTree("onScrolltolower")) guard { call(h, clickEvent()) }
        settle()
    }

    fun reachTop() {
        for (h in handlersInTree("onScrolltoupper")) guard { call(h, clickEvent()) }
        settle()
    }

    fun settle() {
        UTSMainLoop.settle()
    }

    // ---- the interactive text screen ----

    private const val HELP = "commands: tap TEXT [#N] | type LABEL = VALUE | back | open ROUTE | pull | top | bottom | " +
        "ok [TEXT] | cancel | action N | image PATH | noimage | screen | log | quit"

    fun run(start: () -> Unit) {
        launch(start)
        out.println(HELP)
        out.print(screen())
        val input = System.`in`.bufferedReader()
        while (true) {
            out.print("> ")
            out.flush()
            val cmd = input.readLine()?.trim() ?: break
            val word = cmd.substringBefore(' ')
            val rest = cmd.substringAfter(' ', "").trim()
            when (word) {
                "" -> {}
                "quit", "exit" -> break
                "tap" -> {
                    val m = Regex("^(.*?)\\s+#(\\d+)$").find(rest)
                    if (m != null) tap(m.groupValues[1], m.groupValues[2].toInt()) else tap(rest)
                }
                "type" -> if (rest.contains("=")) input(rest.substringBefore("=").trim(), rest.substringAfter("=").trim()) else out.println(HELP)
                "back" -> back()
                "open" -> open(rest)
                "pull" -> pullDown()
                "top" -> reachTop()
                "bottom" -> reachBottom()
                "ok" -> answerModal(true, rest.ifEmpty { null })
                "cancel" -> if (dialogs.firstOrNull() is Dialog.ActionSheet) chooseAction(-1)
                    else if (dialogs.firstOrNull() is Dialog.ChooseImage) chooseImage(null) else answerModal(false)
                "action" -> chooseAction(rest.toIntOrNull() ?: -1)
                "image" -> chooseImage(rest)
                "noimage" -> chooseImage(null)
                "log" -> { log.forEach { out.println(it) }; continue }
                "screen" -> {}
                else -> { out.println(HELP); continue }
            }
            out.print(screen())
        }
        app?.let { fire(it, "onAppHide") }
    }
}
