/*
 * Extension functions on SupabaseService that let the signed-in user manage shipping addresses in
 * ml_user_addresses and orders in ml_orders through the supaInstance query builder. Each wraps its
 * work in wrapUTSPromise. The Boolean ones turn a missing user id, a response error or any thrown
 * exception into false, so their promise resolves rather than signalling failure some other way.
 * When an address is flagged as default, clearDefaultAddress(userId) is awaited before the write.
 * confirmReceipt, deleteAddress and clearDefaultAddress hand their work to closure objects built
 * from the given id.
 */
package uni.UNICONSUMER

import io.dcloud.uts.Date
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.UTSSourceMapPosition
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.wrapUTSPromise

/**
 * 地址管理API
 */

/**
 * 添加收货地址
 * @param address 地址数据
 * @returns 添加结果
 */
fun SupabaseService.addAddress(address: AddAddressParams): UTSPromise<Boolean> {
	return wrapUTSPromise {
		try {
			val userId = getCurrentUserId();
			// A null user id ends the call with false before any query is sent.
			if (userId == null) {
				console.error("用户未登录，无法添加地址", " at utils/supabaseService.uts:3014");
				return@wrapUTSPromise false;
			}
			
			// 如果设置为默认地址，先清除其他默认地址
			if (address.is_default == true) {
				// The clear is awaited so it finishes before the insert starts; its resolved value
				// is ignored.
				clearDefaultAddress(userId).await();
			}
			
			// The inserted row is built by a closure from userId and the given address, so the row
			// is tied to the current user.
			val response = supaInstance.from("ml_user_addresses").insert(SupabaseServiceAddAddressResponseClosure1x1(userId, address)).execute().await();
			
			if (response.error != null) {
				console.error("添加地址失败:", response.error, " at utils/supabaseService.uts:3041");
				return@wrapUTSPromise false;
			}
			
			return@wrapUTSPromise true;
		} catch (e: Throwable) {
			// Throwable is caught here, so exceptions from clearDefaultAddress or the insert also
			// resolve to false instead of escaping.
			console.error("添加地址异常:", e, " at utils/supabaseService.uts:3047");
			return@wrapUTSPromise false;
		}
	};
};

/**
 * 更新收货地址
 * @param addressId 地址ID
 * @param address 地址数据
 * @returns 更新结果
 */
fun SupabaseService.updateAddress(addressId: String, address: UpdateAddressParams): UTSPromise<Boolean> {
	return wrapUTSPromise {
		try {
			val userId = getCurrentUserId();
			if (userId == null) {
				console.error("用户未登录，无法更新地址", " at utils/supabaseService.uts:3057");
				return@wrapUTSPromise false;
			}
			
			// 如果设置为默认地址，先清除其他默认地址
			if (address.is_default == true) {
				// Only is_default == true triggers clearing; false or null leaves the user's other
				// addresses untouched.
				clearDefaultAddress(userId).await();
			}
			
			// 构建更新数据，只包含非null的字段
			val updateData = SupabaseServiceUpdateAddressUpdateDataClosure1x1(UTSSourceMapPosition("updateData", "utils/supabaseService.uts", 2871, 19));
			if (address.recipient_name != null) {
				updateData.set("receiver_name", address.recipient_name);
			}
			if (address.phone != null) {
				updateData.set("receiver_phone", address.phone);
			}
			if (address.province != null) {
				updateData.set("province", address.province);
			}
			if (address.city != null) {
				updateData.set("city", address.city);
			}
			if (address.district != null) {
				updateData.set("district", address.district);
			}
			if (address.detail_address != null) {
				updateData.set("address_detail", address.detail_address);
			}
			if (address.postal_code != null) {
				updateData.set("postal_code", address.postal_code);
			}
			// Unlike the clearing check above, an explicit false is written here too.
			if (address.is_default != null) {
				updateData.set("is_default", address.is_default);
			}
			if (address.label != null) {
				updateData.set("label", address.label);
			}
			// updated_at is always set, so the update payload is never empty even when every param
			// is null.
			updateData.set("updated_at", Date().toISOString());
			
			val response = supaInstance.from("ml_user_addresses").update(updateData)
			.eq("id", addressId).eq("user_id", userId).execute().await();
			
			if (response.error != null) {
				console.error("更新地址失败:", response.error, " at utils/supabaseService.uts:3087");
				return@wrapUTSPromise false;
			}
			
			return@wrapUTSPromise true;
		} catch (e: Throwable) {
			console.error("更新地址异常:", e, " at utils/supabaseService.uts:3093");
			return@wrapUTSPromise false;
		}
	};
};

/**
 * 确认收货
 * @param orderId 订单ID
 * @returns 确认结果
 */
fun SupabaseService.confirmReceipt(orderId: String): UTSPromise<ConfirmReceiptResponse> {
	// The returned promise resolves to the value computed by the closure object, which receives
	// the order id and this service.
	return wrapUTSPromise(SupabaseServiceConfirmReceiptClosure(orderId, this));
};

/**
 * 取消订单
 * @param orderId 订单ID
 * @returns 取消结果
 */
fun SupabaseService.cancelOrder(orderId: String): UTSPromise<Boolean> {
	return wrapUTSPromise {
		try {
			val userId = getCurrentUserId();
			// Order methods return false for a missing user without logging, unlike the address
			// methods.
			if (userId == null) {
				return@wrapUTSPromise false;
			}
			
			// The update payload comes from a closure built with no arguments, so every
			// cancellation writes the same fields.
			val response = supaInstance.from("ml_orders").update(SupabaseServiceCancelOrderResponseClosure1x1())
			.eq("id", orderId).eq("user_id", userId).execute().await();
			
			if (response.error != null) {
				console.error("取消订单失败:", response.error, " at utils/supabaseService.uts:3198");
				return@wrapUTSPromise false;
			}
			
			return@wrapUTSPromise true;
		} catch (e: Throwable) {
			console.error("取消订单异常:", e, " at utils/supabaseService.uts:3204");
			return@wrapUTSPromise false;
		}
	};
};

/**
 * 删除订单
 * @param orderId 订单ID
 * @returns 删除结果
 */
fun SupabaseService.deleteOrder(orderId: String): UTSPromise<Boolean> {
	return wrapUTSPromise {
		try {
			val userId = getCurrentUserId();
			if (userId == null) {
				return@wrapUTSPromise false;
			}
			
			// The delete is filtered by both id and user_id, like the order updates.
			val response = supaInstance.from("ml_orders").delete()
			.eq("id", orderId).eq("user_id", userId).execute().await();
			
			if (response.error != null) {
				console.error("删除订单失败:", response.error, " at utils/supabaseService.uts:3225");
				return@wrapUTSPromise false;
			}
			
			return@wrapUTSPromise true;
		} catch (e: Throwable) {
			console.error("删除订单异常:", e, " at utils/supabaseService.uts:3231");
			return@wrapUTSPromise false;
		}
	};
};

/**
 * 确认收货
 * @param orderId 订单ID
 * @returns 确认结果
 */
fun SupabaseService.confirmOrderReceived(orderId: String): UTSPromise<Boolean> {
	return wrapUTSPromise {
		try {
			val userId = getCurrentUserId();
			if (userId == null) {
				return@wrapUTSPromise false;
			}
			
			// The update payload is again a fixed, argument-free closure, and the row is matched
			// by id and user_id.
			val response = supaInstance.from("ml_orders").update(SupabaseServiceConfirmOrderReceivedResponseClosure1x1())
			.eq("id", orderId).eq("user_id", userId).execute().await();
			
			if (response.error != null) {
				console.error("确认收货失败:", response.error, " at utils/supabaseService.uts:3256");
				return@wrapUTSPromise false;
			}
			
			return@wrapUTSPromise true;
		} catch (e: Throwable) {
			console.error("确认收货异常:", e, " at utils/supabaseService.uts:3262");
			return@wrapUTSPromise false;
		}
	};
};

/**
 * 删除收货地址
 * @param addressId 地址ID
 * @returns 删除结果
 */
fun SupabaseService.deleteAddress(addressId: String): UTSPromise<Boolean> {
	return wrapUTSPromise(SupabaseServiceDeleteAddressClosure(addressId, this));
};

/**
 * 清除用户的默认地址
 * @param userId 用户ID
 */
fun SupabaseService.clearDefaultAddress(userId: String): UTSPromise<Any?> {
	// The user id is passed in rather than read here, so addAddress and updateAddress can reuse
	// the one they already looked up.
	return wrapUTSPromise(SupabaseServiceClearDefaultAddressClosure(userId));
}
