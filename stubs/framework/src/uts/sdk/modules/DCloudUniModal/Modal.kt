// Stand-in for the app framework's modal module: written from the call sites.
package uts.sdk.modules.DCloudUniModal

open class ShowModalOptions(
    var title: String? = null,
    var content: String? = null,
    var showCancel: Boolean? = true,
    var confirmText: String? = null,
    var confirmColor: String? = null,
    var editable: Boolean? = false,
    var placeholderText: String? = null,
    var success: ((UniShowModalResult) -> Unit)? = null
)

open class UniShowModalResult(val confirm: Boolean, val cancel: Boolean, val content: String?)
