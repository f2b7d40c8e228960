/*
 * Holds one chat message as a UTS object. id, content and msg_type must be given, while is_read
 * and is_from_user default to false. The session, sender, receiver, extra data and timestamp
 * fields default to null.
 */
package uni.UNICONSUMER

import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject
import io.dcloud.uts.UTSSourceMapPosition

open class ChatMessage (
    @JsonNotNull
    open var id: String,
    open var session_id: String? = null,
    open var sender_id: String? = null,
    open var receiver_id: String? = null,
    @JsonNotNull
    open var content: String,
    @JsonNotNull
    open var msg_type: String,
    @JsonNotNull
    open var is_read: Boolean = false,
    @JsonNotNull
    open var is_from_user: Boolean = false,
    open var extra_data: String? = null,
    open var created_at: String? = null
) : UTSObject(), IUTSSourceMap {
    /**
     * Returns a fixed position that does not depend on the instance's data.
     */
    override fun `__$getOriginalPosition`(): UTSSourceMapPosition? {
        return UTSSourceMapPosition("ChatMessage", "utils/supabaseService.uts", 339, 13)
    }
}
