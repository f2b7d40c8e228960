// Stand-in for the app framework's media module (choosing images): written from the call sites.
package uts.sdk.modules.DCloudUniMedia

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject

open class ChooseImageOptions(
    var count: Number? = 9,
    var sizeType: UTSArray<String>? = null,
    var sourceType: UTSArray<String>? = null,
    var success: ((ChooseImageSuccess) -> Unit)? = null
)

open class ChooseImageTempFile(var path: String, var size: Number, var name: String?)

// read by field name as well, as `res as UTSJSONObject`
open class ChooseImageSuccess(var errMsg: String, var tempFilePaths: UTSArray<String>, var tempFiles: UTSArray<ChooseImageTempFile>) : UTSJSONObject()
