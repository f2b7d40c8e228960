/*
 * Holds one notification record as a UTSObject. The id, user_id, type, title, content and is_read
 * fields are marked @JsonNotNull. The four optional string fields default to null, and is_read
 * defaults to false.
 */
package uni.UNICONSUMER

import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject
import io.dcloud.uts.UTSSourceMapPosition

@Suppress("INTERFACE_EMPTY_BODY", "INVALID_SUPERS")
open class Notification(
    @JsonNotNull
    open var id: String,
    @JsonNotNull
    open var user_id: String,
    @JsonNotNull
    open var type: String,
    @JsonNotNull
    open var title: String,
    @JsonNotNull
    open var content: String,
    open var icon_url: String? = null,
    open var link_url: String? = null,
    @JsonNotNull
    open var is_read: Boolean = false,
    open var extra_data: String? = null,
    open var created_at: String? = null,
) : UTSObject(), IUTSSourceMap {
    /**
     * Reports a fixed source position: the type name, a script path, row 327 and column 13.
     */
    override fun `__$getOriginalPosition`(): UTSSourceMapPosition? {
        return UTSSourceMapPosition("Notification", "utils/supabaseService.uts", 327, 13);
    }
}
