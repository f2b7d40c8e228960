// Stand-in for the app framework's app services (navigation, prompts, storage, clipboard, device, events): written from the call sites.
package io.dcloud.uniapp.extapi

import io.dcloud.uniapp.framework.extapi.NavigateBackOptions
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.extapi.ReLaunchOptions
import io.dcloud.uniapp.framework.extapi.RedirectToOptions
import io.dcloud.uniapp.framework.extapi.SwitchTabOptions
import io.dcloud.uniapp.host.Dialog
import io.dcloud.uniapp.host.UniHost
import io.dcloud.uniapp.host.UniStorage
import uts.sdk.modules.DCloudUniActionSheet.ShowActionSheetOptions
import uts.sdk.modules.DCloudUniClipboard.SetClipboardDataOptions
import uts.sdk.modules.DCloudUniClipboard.SetClipboardDataSuccess
import uts.sdk.modules.DCloudUniMakePhoneCall.MakePhoneCallOptions
import uts.sdk.modules.DCloudUniMedia.ChooseImageOptions
import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniNetwork.UploadFileOptions
import uts.sdk.modules.DCloudUniNetwork.UploadTask
import uts.sdk.modules.DCloudUniNetwork.uploadFileOverHttp
import uts.sdk.modules.DCloudUniPreviewImage.PreviewImageOptions
import uts.sdk.modules.DCloudUniPrompt.ShowLoadingOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

fun navigateTo(options: NavigateToOptions) = UniHost.navigate("navigateTo", options.url, 1, options.success, options.fail)
fun redirectTo(options: RedirectToOptions) = UniHost.navigate("redirectTo", options.url, 1, options.success, options.fail)
fun reLaunch(options: ReLaunchOptions) = UniHost.navigate("reLaunch", options.url, 1, options.success, options.fail)
fun switchTab(options: SwitchTabOptions) = UniHost.navigate("switchTab", options.url, 1, options.success, options.fail)
fun navigateBack(options: NavigateBackOptions?) =
    UniHost.navigate("navigateBack", "", options?.delta ?: 1, options?.success, options?.fail)

fun showToast(options: ShowToastOptions) {
    UniHost.note("toast: " + options.title + (if (options.icon != null && options.icon != "none") " (" + options.icon + ")" else ""))
    options.success?.invoke(null)
    options.complete?.invoke(null)
}

fun showLoading(options: ShowLoadingOptions) {
    UniHost.loading = options.title
    UniHost.note("loading: " + options.title)
    options.success?.invoke(null)
    options.complete?.invoke(null)
}

fun hideLoading() {
    if (UniHost.loading != null) UniHost.note("loading done")
    UniHost.loading = null
}

// waits for the user's answer (UniHost.answerModal)
fun showModal(options: ShowModalOptions) = UniHost.ask(Dialog.Modal(options))

// waits for the user's choice (UniHost.chooseAction)
fun showActionSheet(options: ShowActionSheetOptions) = UniHost.ask(Dialog.ActionSheet(options))

// waits for the user to name a file (UniHost.chooseImage)
fun chooseImage(options: ChooseImageOptions) = UniHost.ask(Dialog.ChooseImage(options))

fun getStorageSync(key: String): Any? = UniStorage.get(key)
fun setStorageSync(key: String, data: Any) = UniStorage.set(key, data)
fun removeStorageSync(key: String) = UniStorage.remove(key)

fun setClipboardData(options: SetClipboardDataOptions) {
    UniHost.clipboard = options.data
    UniHost.note("clipboard: " + options.data)
    options.success?.invoke(SetClipboardDataSuccess("setClipboardData:ok"))
}

/**
 * Only logs the number, whereas the real makePhoneCall opens the device's dialer.
 */
fun makePhoneCall(options: MakePhoneCallOptions) = UniHost.note("phone call: " + options.phoneNumber)

fun previewImage(options: PreviewImageOptions) =
    UniHost.note("preview image: " + (options.current?.let { c -> if (c is Number) options.urls.getOrNull(c.toInt()) else c } ?: options.urls.firstOrNull()))

fun stopPullDownRefresh() = UniHost.note("refresh done")

fun uploadFile(options: UploadFileOptions): UploadTask = uploadFileOverHttp(options)

// the stand-in device
open class GetSystemInfoResult(val statusBarHeight: Number)

/**
 * Always reports a status bar height of 24, whereas the real getSystemInfoSync gives the device's
 * own value.
 */
fun getSystemInfoSync(): GetSystemInfoResult = GetSystemInfoResult(24)

open class GetAppBaseInfoResult(val appVersion: String?)

fun getAppBaseInfo(options: Any?): GetAppBaseInfoResult = GetAppBaseInfoResult(UniHost.config?.versionName)

// app-wide events
internal val listeners = HashMap<String, MutableList<Function<*>>>()

fun `$on`(eventName: String, callback: Function<*>) {
    listeners.getOrPut(eventName) { mutableListOf() }.add(callback)
}

fun `$off`(eventName: String, callback: Function<*>? = null) {
    if (callback == null) listeners.remove(eventName) else listeners[eventName]?.remove(callback)
}

fun `$emit`(eventName: String, data: Any?) {
    for (cb in listeners[eventName].orEmpty().toList()) UniHost.call(cb, data)
}
