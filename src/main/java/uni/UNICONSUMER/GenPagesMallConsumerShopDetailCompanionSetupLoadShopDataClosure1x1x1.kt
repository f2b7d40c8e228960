/*
 * Looks up a shop by the given id and copies it into the merchant ref as a MerchantType, filling
 * defaults for missing fields. It then hands off to checkFollowStatus. When no shop is found, it
 * logs a warning and shows a toast instead. The result is either the follow-status promise or
 * Unit, hence the Any return type.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.console

import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

internal class GenPagesMallConsumerShopDetailCompanionSetupLoadShopDataClosure1x1x1(private val id: String, private val merchant: Ref<MerchantType>, private val checkFollowStatus: (shopId: String) -> UTSPromise<Unit>) : suspend () -> Any {
    override suspend fun invoke(): Any {
        console.log("Loading shop data for:", id, " at pages/mall/consumer/shop-detail.uvue:132")
        val shop = await(supabaseService.getShopByMerchantId(id))
        if (shop != null) {
            console.log("Shop loaded successfully:", shop.shop_name, " at pages/mall/consumer/shop-detail.uvue:136")
            // Defaults are placeholder logo and banner paths, rating 5.0, sales 0 and empty text.
            // shop_status is set to 1 whatever the shop holds.
            val merchantData = MerchantType(
                id = shop.id, 
                user_id = shop.merchant_id, 
                shop_name = shop.shop_name, 
                shop_logo = shop.shop_logo ?: "/static/default-shop.png", 
                shop_banner = shop.shop_banner ?: "/static/default-banner.png", 
                shop_description = shop.description ?: "", 
                contact_name = shop.contact_name ?: "", 
                contact_phone = shop.contact_phone ?: "", 
                shop_status = 1, 
                rating = shop.rating_avg ?: 5.0, 
                total_sales = shop.total_sales ?: 0, 
                created_at = shop.created_at ?: ""
            )
            merchant.value = merchantData
            // The follow check gets the shop's own id, not the id used for the lookup. Its promise
            // is returned, not awaited.
            return checkFollowStatus(shop.id)
        } else {
            console.warn("Shop data is null for ID:", id, " at pages/mall/consumer/shop-detail.uvue:157")
            // The toast stays for 3000 ms, and merchant keeps its previous value.
            showToast(ShowToastOptions(
                title = "未找到店铺信息",
                icon = "none",
                duration = 3000
            ))
            return Unit
        }
    }
}
