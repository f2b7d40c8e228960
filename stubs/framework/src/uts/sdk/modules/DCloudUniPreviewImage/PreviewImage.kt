// Stand-in for the app framework's image preview module: written from the call sites.
package uts.sdk.modules.DCloudUniPreviewImage

import io.dcloud.uts.UTSArray

open class PreviewImageOptions(var urls: UTSArray<String>, var current: Any? = null)
