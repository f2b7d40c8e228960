// Stand-in for the app framework's runtime page, input and switch event types: written from the call sites.
package io.dcloud.uniapp.runtime

import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uts.UTSJSONObject

// an open page: its route, the query it was opened with, and its render function
open class UniPage(val route: String, val options: UTSJSONObject, val vm: Page, val instance: ComponentInternalInstance) {
    var render: (() -> Any?)? = null
}

open class UniInputEventDetail(val value: String)
open class UniInputEvent(val type: String, val detail: UniInputEventDetail)
open class UniSwitchChangeEventDetail(val value: Boolean)
open class UniSwitchChangeEvent(val type: String, val detail: UniSwitchChangeEventDetail)
