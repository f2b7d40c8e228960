package uni.UNICONSUMER

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

/**
 * One cart row joined with its product, SKU and shop, as getCartItems builds it.
 */
open class CartItem (
    @JsonNotNull
    open var id: String,
    @JsonNotNull
    open var userId: String,
    @JsonNotNull
    open var merchantId: String,
    @JsonNotNull
    open var productId: String,
    @JsonNotNull
    open var skuId: String,
    @JsonNotNull
    open var quantity: Number,
    @JsonNotNull
    open var selected: Boolean,
    @JsonNotNull
    open var productName: String,
    @JsonNotNull
    open var productImage: String,
    @JsonNotNull
    open var productPrice: Number,
    @JsonNotNull
    open var productSpec: String,
    @JsonNotNull
    open var shopId: String,
    @JsonNotNull
    open var shopName: String,
    @JsonNotNull
    open var createdAt: String,
    @JsonNotNull
    open var updatedAt: String
): UTSObject()
