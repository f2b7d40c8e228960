/*
 * Holds one coupon that a user has received.
 */
package uni.UNICONSUMER

import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject
import io.dcloud.uts.UTSSourceMapPosition

/**
 * The id, code, status and dates are required. The template name, amount, minimum spend, name and
 * title are optional and default to null. status is a Number, not a string.
 */
open class UserCoupon(
    @JsonNotNull
    open var id: String,
    @JsonNotNull
    open var user_id: String,
    @JsonNotNull
    open var template_id: String,
    @JsonNotNull
    open var coupon_code: String,
    @JsonNotNull
    open var status: Number,
    @JsonNotNull
    open var received_at: String,
    @JsonNotNull
    open var expire_at: String,
    open var used_at: String? = null,
    open var template_name: String? = null,
    open var amount: Number? = null,
    open var min_spend: Number? = null,
    open var name: String? = null,
    open var title: String? = null
) : UTSObject(), IUTSSourceMap {
    override fun `__$getOriginalPosition`(): UTSSourceMapPosition? {
        return UTSSourceMapPosition("UserCoupon", "utils/supabaseService.uts", 298, 13)
    }
}
