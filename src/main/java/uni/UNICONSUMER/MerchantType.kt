package uni.UNICONSUMER

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

/**
 * The shop shown on the shop detail page; user_id is the owner's user id, which keys its products
 * and coupons.
 */
open class MerchantType (
    @JsonNotNull
    open var id: String,
    @JsonNotNull
    open var user_id: String,
    @JsonNotNull
    open var shop_name: String,
    open var shop_logo: String?,
    open var shop_banner: String?,
    open var shop_description: String?,
    @JsonNotNull
    open var contact_name: String,
    @JsonNotNull
    open var contact_phone: String,
    @JsonNotNull
    open var shop_status: Number,
    @JsonNotNull
    open var rating: Number,
    @JsonNotNull
    open var total_sales: Number,
    @JsonNotNull
    open var created_at: String
): UTSReactiveObject() {
    /**
     * Hands this very instance to MerchantTypeReactiveObject with the three flags. The reactive
     * view is built over it, not over a new MerchantType.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject = MerchantTypeReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
}
