/*
 * Submits the checkout as one order per shop group. It checks the address, the items and the
 * logged-in user, then rebuilds each group into a plain payload with a resolved merchant id. It
 * calls createOrdersByShop and awaits the result. On success it clears the checkout storage and
 * opens the payment page for one order, or goes to the orders list after a toast for several.
 * Failures and thrown errors end in a toast, and a loading dialog wraps the whole request.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.extapi.hideLoading
import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.extapi.redirectTo
import io.dcloud.uniapp.extapi.removeStorageSync
import io.dcloud.uniapp.extapi.showLoading
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.extapi.RedirectToOptions
import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.inc
import io.dcloud.uts.numberEquals
import io.dcloud.uts.setTimeout
import io.dcloud.uts.toString
import io.dcloud.uts._uO

import uts.sdk.modules.DCloudUniPrompt.ShowLoadingOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

internal class GenPagesMallConsumerCheckoutCompanionSetupSubmitOrderClosure1x1x1(
	private val selectedAddress: Ref<AddressItem?>,
	private val checkoutItems: Ref<UTSArray<CheckoutItemType>>,
	private val shopGroups: ComputedRef<UTSArray<ShopGroupType>>,
	private val toUTSJSONObject: (obj: Any) -> UTSJSONObject,
	private val deliveryFee: ComputedRef<Number>,
	private val discountAmount: ComputedRef<Number>,
	private val actualAmount: ComputedRef<Number>
) : suspend () -> Unit {
	override suspend fun invoke() {
		// These guards run before showLoading, so their early returns need no hideLoading.
		if (selectedAddress.value === null) {
			showToast(ShowToastOptions(title = "请选择收货地址", icon = "none"))
			return
		}
		if (numberEquals(checkoutItems.value.length, 0)) {
			showToast(ShowToastOptions(title = "订单中没有商品", icon = "none"))
			return
		}
		// From here on, every exit must call hideLoading: the early return, the path after the
		// response, and the outer catch.
		showLoading(ShowLoadingOptions(title = "提交中..."))
		try {
			val userId = supabaseService.getCurrentUserId()
			// A null or empty user id is treated as not logged in.
			if (userId == null || userId == "") {
				hideLoading()
				showToast(ShowToastOptions(title = "请先登录", icon = "none"))
				return
			}
			console.log("[submitOrder] 开始创建订单, userId:", userId, " at pages/mall/consumer/checkout.uvue:1354")
			console.log("[submitOrder] shopGroups数量:", shopGroups.value.length, " at pages/mall/consumer/checkout.uvue:1355")
			// Holds one plain map per shop group, in the same order as shopGroups.
			val groups = UTSArray<Any>()
			var groupIndex: Number = 0
			while(groupIndex < shopGroups.value.length){
				val group = shopGroups.value[groupIndex]
				// ShopGroupPayload logs the item count instead of the items themselves.
				console.log("[submitOrder] 处理店铺组 " + groupIndex.toString(10) + ":", ShopGroupPayload(group), " at pages/mall/consumer/checkout.uvue:1360")
				val items = UTSArray<CheckoutItemPayload>()
				var itemIndex: Number = 0
				while(itemIndex < group.items.length){
					val item = group.items[itemIndex]
					items.push(CheckoutItemPayload(item))
					itemIndex++
				}

				// 优先使用 group.merchant_id，如果没有则使用 shopId 作为备用
				val finalMerchantId = if (group.merchant_id != null && group.merchant_id != "") {
					group.merchant_id
				} else {
					group.shopId  // 如果 merchant_id 为空，使用 shopId 作为备用
				}
				console.log("[submitOrder] 店铺组 " + groupIndex.toString(10) + " 最终使用的 merchant_id:", finalMerchantId, " at pages/mall/consumer/checkout.uvue:1382")
				groups.push(_uO("merchant_id" to finalMerchantId, "shopId" to group.shopId, "shopName" to group.shopName, "items" to items))
				groupIndex++
			}
			console.log("[submitOrder] 准备传递的 groups 数量:", groups.length, " at pages/mall/consumer/checkout.uvue:1391")
			val response = supabaseService.createOrdersByShop(ShopOrderParams(shipping_address = if (selectedAddress.value != null) {
				
					toUTSJSONObject(selectedAddress.value!!)
				} else {
					UTSJSONObject()
				}, shopGroups = groups, deliveryFee = deliveryFee.value, discountAmount = discountAmount.value)).await()
			// Hiding the loading dialog before branching covers both the success and failure
			// results.
			hideLoading()
			console.log("[submitOrder] 创建结果 success:", response.success, " at pages/mall/consumer/checkout.uvue:1402")
			if (response.success) {
				// A storage error is only logged, so navigation still happens.
				try {
					removeStorageSync("checkout_items")
					removeStorageSync("checkout_type")
				}
				 catch (error: Throwable) {
					console.error(error, " at pages/mall/consumer/checkout.uvue:1408")
				}
				val orderIds = response.orderIds
				// One order goes to payment, e.g. orderId "abc", amount 58.5 gives
				// "?orderId=abc&amount=58.5". Any other count, including 0, shows the count and
				// redirects after 1500 ms.
				if (numberEquals(orderIds.length, 1)) {
					val orderId = orderIds[0]
					navigateTo(NavigateToOptions(url = "/pages/mall/consumer/payment?orderId=" + orderId + "&amount=" + actualAmount.value.toString(10)))
				} else {
					showToast(ShowToastOptions(title = "成功创建" + orderIds.length.toString(10) + "个订单", icon = "success"))
					setTimeout(fun() {
						redirectTo(RedirectToOptions(url = "/pages/mall/consumer/orders"))
					}
					, 1500)
				}
			} else {
				// Falls back to generic text when error is null or empty.
				val errMsg = if (response.error != null && response.error != "") {
					response.error!!
				} else {
					"创建订单失败"
				}
				console.error("[submitOrder] 订单创建失败:", errMsg, " at pages/mall/consumer/checkout.uvue:1423")
				showToast(ShowToastOptions(title = errMsg, icon = "none"))
			}
		}
		 catch (err: Throwable) {
			// Catches errors thrown by getCurrentUserId, the service call or await.
			hideLoading()
			console.error("[submitOrder] 提交订单错误:", err, " at pages/mall/consumer/checkout.uvue:1429")
			val errMsg = if (err.message != null && err.message != "") {
				err.message as String
			} else {
				"提交订单失败"
			}
			showToast(ShowToastOptions(title = errMsg, icon = "none"))
		}
	}
}
