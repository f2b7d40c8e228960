package uni.UNICONSUMER

import io.dcloud.uts.Date
import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.UTSSourceMapPosition
import io.dcloud.uts.console
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.wrapUTSPromise
import io.dcloud.uts.compareTo
import io.dcloud.uts.parseInt
import io.dcloud.uts.plus
import io.dcloud.uts.toString

class SupabaseService : IUTSSourceMap {

	// 发送聊天消息
	fun sendChatMessage(content: String, toId: String? = null, type: String = "text"): UTSPromise<Boolean> {
		return wrapUTSPromise<Boolean>(suspend {
			try {
				// Without a logged-in user nothing is sent and the promise resolves to false.
				val userId = this.getCurrentUserId() ?: return@suspend false
				
				// INSERT 类型应该是 ml_chat_messages 的 Row
				val payload = _uO(
					"__\$originalPosition" to UTSSourceMapPosition("payload", "utils/supabaseService.uts", 2406, 19),
					"sender_id" to userId,
					"content" to content,
					"msg_type" to type,
					"is_from_user" to true,
					"created_at" to Date().toISOString()
				)
				// receiver_id is only set when a recipient is given; otherwise the row has no
				// receiver.
				if (toId != null) {
					payload.set("receiver_id", toId)
				}

				// Any non-null error on the response counts as failure; exceptions from the
				// request or the cast land in the catch below, so callers only ever see true or
				// false.
				val response = supaInstance.from("ml_chat_messages").insert(payload).execute().await() as AkReqResponse
				
				if (response.error != null) {
					console.error("发送消息失败:", response.error, " at utils/supabaseService.uts:2571")
					return@suspend false
				}
				return@suspend true
			} catch (e: Throwable) {
				console.error("发送消息异常:", e, " at utils/supabaseService.uts:2576")
				return@suspend false
			}
		})
	}

	// 模拟服务端回复
	fun simulateServiceReply(content: String): UTSPromise<Boolean> {
		return wrapUTSPromise<Boolean>(suspend {
			try {
				// 检查用户ID
				val userId = this.getCurrentUserId()
				if (userId == null) return@suspend false

				// This reply row has no sender_id and is_from_user false, addressed to the current
				// user.
				val response = supaInstance.from("ml_chat_messages").insert(_uO(
					"receiver_id" to userId, // 顾客接收
					"content" to content,
					"msg_type" to "text",
					"is_from_user" to false, // 标记为“客服/系统”回复
					"created_at" to Date().toISOString()
				)).execute().await() as AkReqResponse
				return@suspend response.error == null
			} catch (e: Throwable) {
				// Errors are swallowed without logging; the caller only sees false.
				return@suspend false
			}
		})
	}

	// 添加商品到购物车
	fun addToCart(productId: String, quantity: Number = 1, skuId: String = "", merchantId: String = ""): UTSPromise<Boolean> {
		return wrapUTSPromise<Boolean>(suspend {
			try {
				val userId = this.getCurrentUserId()
				if (userId == null) {
					console.error("用户未登录，无法添加商品到购物车", " at utils/supabaseService.uts:2608")
					return@suspend false
				}

				// 空字符串视为 null
				val realSkuId: String? = if (skuId.length > 0) skuId else null
				val realMerchantId: String? = if (merchantId.length > 0) merchantId else null

				// 1. 查询是否已存在
				var query = supaInstance.from("ml_shopping_cart")
					.select("*")
					.eq("user_id", userId)
					.eq("product_id", productId)

				if (realSkuId != null) {
					query = query.eq("sku_id", realSkuId)
				} else {
					// Matching on IS NULL when no SKU is given keeps a SKU-less cart row from
					// merging with rows for a specific SKU of the same product.
					query = query.`is`("sku_id", null)
				}

				// single() expects at most one matching row; the result is still handled as either
				// an array or a single object, and an empty array means no existing item.
				val existingResponse = query.single().execute().await() as AkReqResponse

				// 解析查询结果
				var existingItem: Any? = null
				if (existingResponse.data != null) {
					val rawData = existingResponse.data as Any
					if (UTSArray.isArray(rawData)) {
						if ((rawData as UTSArray<Any>).length > 0) {
							existingItem = rawData[0]
						}
					} else {
						existingItem = rawData
					}
				}

				var response: AkReqResponse

				if (existingItem != null) {
					console.log("Found existing cart item:", JSON.stringify(existingItem), " at utils/supabaseService.uts:2647")

					var itemId: String? = null
					var itemQty: Number? = null

					// 安全解包
					if (existingItem is UTSJSONObject) {
						itemId = (existingItem as UTSJSONObject).getString("id")
						itemQty = (existingItem as UTSJSONObject).getNumber("quantity")
					} else {
						// Non-UTSJSONObject rows are round-tripped through JSON text so they can
						// be read with getString and getNumber like the other branch.
						val json = UTSAndroid.consoleDebugError(JSON.parse(JSON.stringify(existingItem)), " at utils/supabaseService.uts:2501")
						val jsonObj = json as UTSJSONObject
						itemId = jsonObj.getString("id")
						
						val qty = jsonObj.getNumber("quantity")
						itemQty = qty
					}

					if (itemId != null) {
						var currentQtyNum: Number = 0
						// A quantity that is not a number is converted via its base-10 string; a
						// missing quantity becomes 0, so e.g. null plus an added 2 gives 2.
						if (UTSAndroid.`typeof`(itemQty) == "number") {
							currentQtyNum = itemQty as Number
						} else {
							val qStr = "" + (itemQty ?: 0).toString(10)
							currentQtyNum = parseInt(qStr)
						}
						// Existing quantity is increased rather than replaced, e.g. 3 in cart plus
						// quantity 1 gives 4.
						val newQty = currentQtyNum + quantity
						
						// Only the new quantity and merchant ID are written; user, product and SKU
						// of the matched row stay unchanged.
						val updatePayload = SupabaseServiceAddToCartClosure1x1(newQty, realMerchantId)

						response = supaInstance.from("ml_shopping_cart")
							.update(updatePayload as UTSJSONObject)
							.eq("id", itemId)
							.execute().await() as AkReqResponse
					} else {
						console.error("购物车已有商品但缺少ID，无法更新. Data:", JSON.stringify(existingItem), " at utils/supabaseService.uts:2682")
						return@suspend false
					}
				} else {
					// --- INSERT New Item ---
					val cartPayload = UTSJSONObject(UTSSourceMapPosition("cartPayload", "utils/supabaseService.uts", 2532, 23))
					cartPayload.set("user_id", userId)
					cartPayload.set("product_id", productId)
					cartPayload.set("sku_id", realSkuId)
					cartPayload.set("quantity", quantity)
					cartPayload.set("selected", true) // 默认选中
					cartPayload.set("created_at", Date().toISOString())
					cartPayload.set("updated_at", Date().toISOString())
					
					// merchant_id is left out of the insert entirely when no merchant was given.
					if (realMerchantId != null) {
						cartPayload.set("merchant_id", realMerchantId)
					}

					response = supaInstance.from("ml_shopping_cart").insert(cartPayload).execute().await() as AkReqResponse
				}

				if (response.error != null) {
					console.error("添加商品到购物车失败:", response.error, " at utils/supabaseService.uts:2706")
					return@suspend false
				}

				return@suspend true
			} catch (e: Throwable) {
				console.error("添加商品到购物车异常:", e, " at utils/supabaseService.uts:2712")
				return@suspend false
			}
		})
	}
}
