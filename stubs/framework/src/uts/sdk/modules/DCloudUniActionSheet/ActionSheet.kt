// Stand-in for the app framework's action sheet module: written from the call sites.
package uts.sdk.modules.DCloudUniActionSheet

import io.dcloud.uts.UTSArray

open class ShowActionSheetOptions(
    var itemList: UTSArray<String>,
    var title: String? = null,
    var success: ((ShowActionSheetSuccess) -> Unit)? = null
)

open class ShowActionSheetSuccess(val tapIndex: Number)
