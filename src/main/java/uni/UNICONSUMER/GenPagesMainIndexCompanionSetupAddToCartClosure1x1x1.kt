/*
 * Adds one product to the cart through supabaseService, with a loading indicator around each
 * awaited call. The product is first turned into a UTSJSONObject and its SKUs are fetched. If any
 * SKUs exist, the user is sent to the product detail page instead of adding. Otherwise addToCart
 * is called and a success or failure toast is shown. Every path, including the catch block, hides
 * the loading indicator before showing a toast.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.extapi.hideLoading
import io.dcloud.uniapp.extapi.showLoading
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.setTimeout
import uts.sdk.modules.DCloudUniPrompt.ShowLoadingOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

internal class GenPagesMainIndexCompanionSetupAddToCartClosure1x1x1(private val product: Any) : suspend () -> Any {
    override suspend fun invoke(): Any {
        showLoading(ShowLoadingOptions(title = "检查商品..."))
        try {
            // A value that is not already a UTSJSONObject is round-tripped through JSON stringify
            // and parse, then cast; a failed cast is handled by the catch below.
            val prodObj = if (product is UTSJSONObject) product else UTSAndroid.consoleDebugError(JSON.parse(JSON.stringify(product)), " at pages/main/index.uvue:925") as UTSJSONObject
            // A missing id or merchant_id becomes an empty string, so both service calls still run
            // with "" instead of null.
            val productId = prodObj.getString("id") ?: ""
            val merchantId = prodObj.getString("merchant_id") ?: ""
            val skus = await(supabaseService.getProductSkus(productId)) as UTSArray<Any>
            hideLoading()
            // Products with specifications must be chosen on the detail page
            if (skus.length > 0) {
                showToast(ShowToastOptions(title = "请选择规格", icon = "none"))
                // Navigation waits 500 ms so the toast stays visible, and this path returns the
                // timer result rather than Unit.
                return setTimeout(fun(){
                    navigateTo(NavigateToOptions(url = "/pages/mall/consumer/product-detail?id=" + productId))
                }, 500)
            }
            showLoading(ShowLoadingOptions(title = "添加中..."))
            // This point is reached only when the product has no SKUs, so the quantity is fixed at
            // 1 and an empty string is passed as the third argument.
            val success = await(supabaseService.addToCart(productId, 1, "", merchantId))
            hideLoading()
            if (success) {
                showToast(ShowToastOptions(title = "已添加到购物车", icon = "success"))
            } else {
                showToast(ShowToastOptions(title = "添加失败，请先登录", icon = "none"))
            }
        }
         catch (e: Throwable) {
            console.error("添加到购物车异常", e, " at pages/main/index.uvue:962")
            hideLoading()
            showToast(ShowToastOptions(title = "操作异常", icon = "none"))
        }
        return Unit
    }
}
