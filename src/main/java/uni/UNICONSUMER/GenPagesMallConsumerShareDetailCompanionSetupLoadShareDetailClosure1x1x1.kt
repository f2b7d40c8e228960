/*
 * Loads one share record and the purchases made through it, filling the shareRecord and buyers
 * refs. An empty shareId returns before any request is made. Each object in the response is used
 * directly when it is already a UTSJSONObject; otherwise it is stringified and parsed again to get
 * one. Any failure is only logged.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.plus
import io.dcloud.uts.toString

internal class GenPagesMallConsumerShareDetailCompanionSetupLoadShareDetailClosure1x1x1(private val shareId: Ref<String>, private val shareRecord: Ref<ShareRecordType>, private val buyers: Ref<UTSArray<BuyerType>>) : suspend () -> Unit {
	override suspend fun invoke() {
		if (shareId.value === "") {
			return
		}
		try {
			val result = await(getSupabaseService().getShareDetail(shareId.value))
			val shareRecordData = result["share_record"]
			if (shareRecordData != null) {
				// If the reparsed value is not an object, the cast throws and the catch at the end
				// handles it.
				val recordObj = if (shareRecordData is UTSJSONObject) { shareRecordData } else { UTSAndroid.consoleDebugError(JSON.parse(JSON.stringify(shareRecordData)), " at pages/mall/consumer/share/detail.uvue:152") } as UTSJSONObject
				// required_count falls back to 4, while product_image, reward_amount and
				// completed_at may stay null.
				shareRecord.value = ShareRecordType(id = recordObj.getString("id") ?: "", product_name = recordObj.getString("product_name") ?: "", product_image = recordObj.getString("product_image"), product_price = recordObj.getNumber("product_price") ?: 0, share_code = recordObj.getString("share_code") ?: "", required_count = recordObj.getNumber("required_count") ?: 4, current_count = recordObj.getNumber("current_count") ?: 0, status = recordObj.getNumber("status") ?: 0, reward_amount = recordObj.getNumber("reward_amount"), created_at = recordObj.getString("created_at") ?: "", completed_at = recordObj.getString("completed_at"))
			}
			val secondaryPurchases = result["secondary_purchases"]
			// When the response has no array here, buyers keeps its previous list.
			if ((secondaryPurchases != null) && UTSArray.isArray(secondaryPurchases)) {
				buyers.value = (secondaryPurchases as UTSArray<Any?>).map(fun(item, index): BuyerType {
					val itemObj = if (item is UTSJSONObject) { item } else { UTSAndroid.consoleDebugError(JSON.parse(JSON.stringify(item)), " at pages/mall/consumer/share/detail.uvue:182") } as UTSJSONObject
					// The display name comes from the position in the list, not from buyer_id, so
					// index 0 gives the label followed by 1.
					return BuyerType(id = itemObj.getString("id") ?: "", buyer_id = itemObj.getString("buyer_id") ?: "", buyer_name = "用户" + (index + 1).toString(10), quantity = itemObj.getNumber("quantity") ?: 1, created_at = itemObj.getString("created_at") ?: "")
				}
				)
			}
		}
		catch (e: Throwable) {
			// shareRecord may already have been replaced when the buyers mapping fails.
			console.error("加载分享详情失败:", e, " at pages/mall/consumer/share/detail.uvue:197")
		}
	}
}
