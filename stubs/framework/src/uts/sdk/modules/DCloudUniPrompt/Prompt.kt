// Stand-in for the app framework's prompt module (toast, loading): written from the call sites.
package uts.sdk.modules.DCloudUniPrompt

open class ShowToastOptions(
    var title: String,
    var icon: String? = null,
    var image: String? = null,
    var mask: Boolean? = null,
    var duration: Number? = null,
    var position: String? = null,
    var success: ((Any?) -> Unit)? = null,
    var fail: ((Any?) -> Unit)? = null,
    var complete: ((Any?) -> Unit)? = null
)

// the form written with a type argument, ShowToastOptions<Any>(...)
fun <T> ShowToastOptions(title: String, icon: String? = null, image: String? = null, mask: Boolean? = null, duration: Number? = null,
                         position: String? = null, success: ((Any?) -> Unit)? = null, fail: ((Any?) -> Unit)? = null,
                         complete: ((Any?) -> Unit)? = null): ShowToastOptions =
    ShowToastOptions(title, icon, image, mask, duration, position, success, fail, complete)

open class ShowLoadingOptions(
    var title: String,
    var mask: Boolean? = null,
    var success: ((Any?) -> Unit)? = null,
    var fail: ((Any?) -> Unit)? = null,
    var complete: ((Any?) -> Unit)? = null
)

fun <T> ShowLoadingOptions(title: String, mask: Boolean? = null, delay: Number? = null, success: ((Any?) -> Unit)? = null,
                           fail: ((Any?) -> Unit)? = null, complete: ((Any?) -> Unit)? = null): ShowLoadingOptions =
    ShowLoadingOptions(title, mask, success, fail, complete)

typealias ShowModalOptions = uts.sdk.modules.DCloudUniModal.ShowModalOptions
