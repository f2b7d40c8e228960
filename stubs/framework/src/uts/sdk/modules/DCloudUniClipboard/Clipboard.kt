// Stand-in for the app framework's clipboard module: written from the call sites.
package uts.sdk.modules.DCloudUniClipboard

open class SetClipboardDataOptions(var data: String, var success: ((SetClipboardDataSuccess) -> Unit)? = null)

open class SetClipboardDataSuccess(val errMsg: String)
