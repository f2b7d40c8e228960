/*
 * Holds one chat room record that links a user to a merchant's shop. id, user_id, merchant_id,
 * shop_name and unread_count must be given, is_top defaults to false, and the logo, last-message
 * and timestamp fields default to null.
 */
package uni.UNICONSUMER

import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject
import io.dcloud.uts.UTSSourceMapPosition

// 定义聊天室类型
open class ChatRoom (
    @JsonNotNull
    open var id: String,
    @JsonNotNull
    open var user_id: String,
    @JsonNotNull
    open var merchant_id: String,
    @JsonNotNull
    open var shop_name: String,
    open var shop_logo: String? = null,
    open var last_message: String? = null,
    open var last_message_at: String? = null,
    @JsonNotNull
    open var unread_count: Number,
    @JsonNotNull
    open var is_top: Boolean = false,
    open var created_at: String? = null,
    open var updated_at: String? = null
) : UTSObject(), IUTSSourceMap {
    /**
     * Returns the same fixed script position for every instance, whatever its data.
     */
    override fun `__$getOriginalPosition`(): UTSSourceMapPosition? {
        return UTSSourceMapPosition("ChatRoom", "utils/supabaseService.uts", 314, 13)
    }
}
