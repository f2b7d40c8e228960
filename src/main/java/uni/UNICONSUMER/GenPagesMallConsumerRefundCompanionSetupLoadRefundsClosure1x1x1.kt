/*
 * Loads the signed-in user's refunds one page at a time into shared reactive refs. Each call
 * checks the isLoading and hasMore flags and picks a status filter from activeTab. It then fetches
 * one page through supabaseService.getRefunds and maps each raw row and its order items into
 * RefundType values. Finally it either replaces or extends refunds and updates currentPage and
 * hasMore. isLoading stays true for the whole call and is cleared in finally, so a call made while
 * a load is running returns at once.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uniapp.vue.toTypedArray
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uA
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.inc
import io.dcloud.uts.numberEquals
import io.dcloud.uts.plus

internal class GenPagesMallConsumerRefundCompanionSetupLoadRefundsClosure1x1x1(private val isLoading: Ref<Boolean>, private val hasMore: Ref<Boolean>, private val loadMore: Boolean, private val getCurrentUserId: () -> String, private val currentPage: Ref<Number>, private val activeTab: Ref<String>, private val pageSize: Ref<Number>, private val refunds: Ref<UTSArray<RefundType>>) : suspend () -> Unit {
	override suspend fun invoke(): Unit {
		// A load already in flight blocks every call, but an exhausted list blocks only appends,
		// so a fresh reload still runs.
		if (isLoading.value || (!hasMore.value && loadMore)) {
			return
		}
		isLoading.value = true
		try {
			val userId = getCurrentUserId()
			// With an empty user id the user is sent to the login page, and finally still clears
			// isLoading.
			if (userId == "") {
				navigateTo(NavigateToOptions(url = "/pages/user/login"))
				return
			}
			// Appending asks for the page after currentPage, for example 2 after 1, while a reload
			// starts again at 1.
			val page = if (loadMore) {
				currentPage.value + 1
			} else {
				1
			}
			// Status filter per tab: processing = 1, 2; completed = 3, 4, 5; any other tab = no filter
			val statusList: UTSArray<Number> = if (activeTab.value === "processing") {
				_uA(
					1,
					2
				)
			} else if (activeTab.value === "completed") {
				_uA(
					3,
					4,
					5
				)
			} else {
				_uA()
			}
			val rawData = await(supabaseService.getRefunds(statusList, page, pageSize.value)) as UTSArray<UTSJSONObject>
			val newRefunds = UTSArray<RefundType>()
			var i: Number = 0
			while (i < rawData.length) {
				val item = rawData[i]
				// Missing order or item fields fall back to defaults such as an empty object,
				// quantity 1 or a default image, so each raw row still gives exactly one entry.
				val orderObj = item["order"] as UTSJSONObject? ?: UTSJSONObject()
				val rawItems = orderObj["ml_order_items"] as UTSArray<UTSJSONObject>? ?: UTSArray()
				val parsedItems = UTSArray<RefundOrderItem>()
				var j: Number = 0
				while (j < rawItems.length) {
					val di = rawItems[j]
					parsedItems.push(RefundOrderItem(id = di.getString("id") ?: "", product_name = di.getString("product_name") ?: "", specifications = di["specifications"], quantity = di.getNumber("quantity") ?: 1, product = RefundProductInfo(images = _uA(di["image_url"] as String? ?: "/static/default-product.png"))))
					j++
				}
				newRefunds.push(RefundType(id = item.getString("id") ?: "", user_id = item.getString("user_id") ?: "", order_id = item.getString("order_id") ?: "", refund_no = item.getString("refund_no") ?: "", refund_type = item.getNumber("refund_type") ?: 1, refund_reason = item.getString("refund_reason") ?: "", refund_amount = item.getNumber("refund_amount") ?: 0, status = item.getNumber("status") ?: 1, status_history = (item["status_history"] as UTSArray<UTSJSONObject>? ?: UTSArray()).map { h -> RefundStatusHistoryItem(status = h.getNumber("status") ?: 0, created_at = h.getString("created_at"), remark = h.getString("remark")) }, created_at = item.getString("created_at") ?: "", order = RefundOrderInfo(id = item.getString("order_id") ?: "", order_no = orderObj.getString("order_no") ?: "", created_at = orderObj.getString("created_at") ?: "", order_items = parsedItems)))
				i++
			}
			if (loadMore) {
				refunds.value.push(*newRefunds.toTypedArray())
				currentPage.value = page
			} else {
				refunds.value = newRefunds
				currentPage.value = 1
			}
			// A full page, for example 10 rows with pageSize 10, means more may follow, and a
			// shorter page ends paging.
			hasMore.value = numberEquals(newRefunds.length, pageSize.value)
		} catch (err: Throwable) {
			// A failed request only logs the error, so refunds and currentPage keep their earlier
			// values.
			console.error("加载售后记录异常:", err, " at pages/mall/consumer/refund.uvue:261")
		} finally{
			isLoading.value = false
		}
	}
}
