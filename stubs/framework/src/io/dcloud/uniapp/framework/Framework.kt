// Stand-in for the app framework's page and app classes, lifecycle hooks and start API: written from the call sites.
package io.dcloud.uniapp.framework

import io.dcloud.uniapp.appframe.AppConfig
import io.dcloud.uniapp.framework.extapi.OnLaunchOptions
import io.dcloud.uniapp.framework.extapi.OnShowOptions
import io.dcloud.uniapp.host.UniHost
import io.dcloud.uniapp.runtime.UniPage
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.addHook
import io.dcloud.uts.UTSArray

/**
 * Empty here, unlike the framework's page class, which carries the page's state and methods.
 */
open class Page(__ins: ComponentInternalInstance, __renderer: String?)

open class BaseApp(__ins: ComponentInternalInstance)

// the query of the URL a page was opened with
open class OnLoadOptions : io.dcloud.uts.UTSJSONObject() {
    override fun get(key: String): String? = super.get(key) as String?
}

open class OnBackPressOptions(val from: String)

fun onLoad(hook: (OnLoadOptions) -> Unit, target: ComponentInternalInstance? = null) = addHook("onLoad", hook, target)
fun onShow(hook: () -> Unit, target: ComponentInternalInstance? = null) = addHook("onShow", hook, target)
fun onBackPress(hook: (OnBackPressOptions) -> Boolean, target: ComponentInternalInstance? = null) = addHook("onBackPress", hook, target)
fun onPullDownRefresh(hook: () -> Unit, target: ComponentInternalInstance? = null) = addHook("onPullDownRefresh", hook, target)
fun onReachBottom(hook: () -> Unit, target: ComponentInternalInstance? = null) = addHook("onReachBottom", hook, target)
fun onLaunch(hook: (OnLaunchOptions) -> Unit, target: ComponentInternalInstance? = null) = addHook("onLaunch", hook, target)
fun onAppShow(hook: (OnShowOptions) -> Unit, target: ComponentInternalInstance? = null) = addHook("onAppShow", hook, target)
fun onAppHide(hook: () -> Unit, target: ComponentInternalInstance? = null) = addHook("onAppHide", hook, target)

// the open pages, the top one last
fun getCurrentPages(): UTSArray<UniPage> {
    val pages = UTSArray<UniPage>()
    pages.addAll(UniHost.pages)
    return pages
}

open class UniFormSubmitEventDetail(val value: io.dcloud.uts.UTSJSONObject)
open class UniFormSubmitEvent(val type: String, val detail: UniFormSubmitEventDetail)

open class UniPickerViewChangeEventDetail(val value: UTSArray<Number>)
open class UniPickerViewChangeEvent(val type: String, val detail: UniPickerViewChangeEventDetail)

open class PageRoute(var path: String, var component: kotlin.reflect.KClass<out Page>, var isTabBar: Boolean = false)

// the route table, filled by the program's start
val __uniRoutes = UTSArray<PageRoute>()

fun createApp(app: kotlin.reflect.KClass<out BaseApp>, config: AppConfig, entryPagePath: String) =
    UniHost.startApp(app, config, entryPagePath)
