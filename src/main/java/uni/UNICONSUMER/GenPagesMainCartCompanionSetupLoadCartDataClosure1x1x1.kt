/*
 * Loads the cart page's data into three reactive refs and raises the loading flag for the duration
 * of the load. It first asks for the user's member discount, falling back to 1.0 if that call
 * fails. It then fetches cart items, maps each to a LocalCartItem with defaults and a member
 * price, and stores them. Last, it loads up to six recommendations, or six top-selling products
 * when none come back.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.Math
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.console
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.div
import io.dcloud.uts.numberEquals
import io.dcloud.uts.times
import io.dcloud.uts.toString_number_nullable

internal class GenPagesMainCartCompanionSetupLoadCartDataClosure1x1x1(
    private val loading: Ref<Boolean>,
    private val cartItems: Ref<UTSArray<LocalCartItem>>,
    private val recommendProducts: Ref<UTSArray<RecommendProduct>>
) : suspend () -> Unit {

    /**
     * The loading flag is set first and cleared in finally, so it drops on success and on failure
     * alike.
     */
    override suspend fun invoke() {
        loading.value = true
        try {
            // 首先获取用户会员折扣
            var memberDiscount: Number = 1.0 // 默认无折扣

            // This inner try keeps a failed member lookup from aborting the cart load, and the
            // discount stays at 1.0.
            try {
                val memberInfo = await(getSupabaseService().getUserMemberInfo())
                val discount = memberInfo["discount"]
                if (discount != null) {
                    // A discount value that is not a Number fails this cast, and the inner catch
                    // then keeps the 1.0 default.
                    memberDiscount = discount as Number
                }
            } catch (e: Throwable) {
                console.log("获取会员信息失败，使用默认折扣:", e, " at pages/main/cart.uvue:457")
            }
            val supabaseCartItems = await(getSupabaseService().getCartItems())
            // Transform data to local format
            val transformedItems = supabaseCartItems.map(fun(it: CartItem): LocalCartItem {
                console.log("CartItem raw: id=${it.id}, shop_id=${it.shopId}, shop_name=${it.shopName}, name=${it.productName}, price=${it.productPrice.toString_number_nullable(10)}", " at pages/main/cart.uvue:466")
                // Ensure shop_id and shop_name have valid values
                val shopId = if (it.shopId != null && it.shopId != "") { it.shopId!! } else { "default_shop" }
                val shopName = if (it.shopName != null && it.shopName != "") { it.shopName!! } else { "商城优选" }

                // 使用 product_price 字段，这是实际的价格
                val originalPrice: Number = it.productPrice ?: 0

                // 计算会员折扣价格
                var memberPrice: Number = 0
                // A member price is set only for a discount strictly between 0 and 1 and a
                // positive price, and it stays 0 otherwise. For example, 19.99 at 0.8 gives
                // 1599.2, which rounds to 1599 and becomes 15.99.
                if (memberDiscount > 0 && memberDiscount < 1 && originalPrice > 0) {
                    // 确保价格是数字类型并计算折扣，保留两位小数
                    memberPrice = Math.round(originalPrice * memberDiscount * 100) / 100
                }

                return LocalCartItem(
                    id = it.id,
                    shopId = shopId,
                    shopName = shopName,
                    name = it.productName ?: "未知商品",
                    price = originalPrice,
                    originalPrice = originalPrice,
                    memberPrice = memberPrice,
                    image = it.productImage ?: "/static/images/default-product.png",
                    spec = it.productSpec ?: "标准规格",
                    quantity = it.quantity ?: 1,
                    selected = it.selected,
                    productId = it.productId ?: "",
                    skuId = it.skuId ?: "",
                    merchantId = it.merchantId ?: ""
                )
            })

            console.log("Transformed items count:", transformedItems.length, " at pages/main/cart.uvue:497")
            // Any later failure while loading recommendations reaches the outer catch, which
            // empties this list again.
            cartItems.value = transformedItems

            // Load recommended products
            var recommends = await(getSupabaseService().getRecommendedProducts(6))
            // An empty recommendation result falls back to a blank-keyword search sorted by sales.
            if (numberEquals(recommends.length, 0)) {
                // Fallback to hot products
                val hotResp = await(getSupabaseService().searchProducts(keyword = "", page = 1, limit = 6, sortBy = "sales"))
                recommends = hotResp.data
            }
            if (recommends.length > 0) {
                recommendProducts.value = recommends.map(fun(p: Product): RecommendProduct = RecommendProduct(
                    id = p.id,
                    shopId = p.merchant_id ?: "unknown",
                    shopName = p.shop_name ?: "商城推荐",
                    name = p.name,
                    price = p.base_price ?: p.market_price ?: 0,
                    image = p.main_image_url ?: p.image_url ?: "/static/images/default-product.png",
                    skuId = "",
                    merchant_id = p.merchant_id.orEmpty()
                ))
            } else {
                recommendProducts.value = UTSArray<RecommendProduct>()
            }
        } catch (error: Throwable) {
            console.error("加载购物车数据失败:", error, " at pages/main/cart.uvue:526")
            // On any failure the cart is cleared, but recommendProducts keeps whatever value it
            // had before.
            cartItems.value = UTSArray()
        } finally {
            loading.value = false
        }
    }
}
