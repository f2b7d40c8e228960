// Stand-in for the app framework's navigation and app-lifecycle option types: written from the call sites.
package io.dcloud.uniapp.framework.extapi

import io.dcloud.uniapp.UniError

/**
 * No complete callback here, unlike the framework's options.
 */
open class NavigateToOptions(var url: String, var success: ((Any?) -> Unit)? = null, var fail: ((UniError) -> Unit)? = null)
open class RedirectToOptions(var url: String, var success: ((Any?) -> Unit)? = null, var fail: ((UniError) -> Unit)? = null)
open class ReLaunchOptions(var url: String, var success: ((Any?) -> Unit)? = null, var fail: ((UniError) -> Unit)? = null)
open class SwitchTabOptions(var url: String, var success: ((Any?) -> Unit)? = null, var fail: ((UniError) -> Unit)? = null)
open class NavigateBackOptions(var delta: Number? = 1, var success: ((Any?) -> Unit)? = null, var fail: ((UniError) -> Unit)? = null)

open class OnLaunchOptions(val path: String, val query: io.dcloud.uts.UTSJSONObject)
open class OnShowOptions(val path: String, val query: io.dcloud.uts.UTSJSONObject)
