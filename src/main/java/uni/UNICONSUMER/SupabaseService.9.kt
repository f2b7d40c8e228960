package uni.UNICONSUMER

import io.dcloud.uts.Date
import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.UTSSourceMapPosition
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.inc
import io.dcloud.uts.numberEquals
import io.dcloud.uts.wrapUTSPromise

open class SupabaseService : IUTSSourceMap {

	// 多店铺订单创建
	open fun createOrdersByShop ( params: ShopOrderParams ): UTSPromise<ShopOrderResponse> = wrapUTSPromise(SupabaseServiceCreateOrdersByShopClosure(params, this))
	
	// 获取用户的所有订单
	open fun getOrders ( status: Number = 0 ): UTSPromise<UTSArray<Any>> = wrapUTSPromise {
		try {
			val userId = getCurrentUserId();
			if (userId == null) {
				return@wrapUTSPromise UTSArray<Any>();
			};
			
			var query = supaInstance.from("ml_orders")
				.select("*, ml_order_items(*), ml_shops(shop_name)")
				.eq("user_id", userId)
				.order("created_at", OrderOptions( ascending = false ));
			
			if (status > 0) {
				query = query.eq("order_status", status);
			};
			
			val response = query.execute().await();
			
			console.log("[getOrders] response.error:", response.error, " at utils/supabaseService.uts:3706");
			if (response.data != null && (UTSArray.isArray(response.data))) {
				console.log("[getOrders] 订单数量:", (response.data as UTSArray<Any>).length, " at utils/supabaseService.uts:3708");
			};
			
			if (response.error != null) {
				console.error("获取订单列表失败:", response.error, " at utils/supabaseService.uts:3712");
				return@wrapUTSPromise UTSArray<Any>();
			} else {
				if (response.data == null) {
					return@wrapUTSPromise UTSArray<Any>();
				};
				val orders = (response.data as UTSArray<Any>);
				
				// 修复每个订单中商品的 image_url
				var i: Number = 0;
				while(i < orders.length){
					val orderStr = JSON.stringify(orders[i]);
					val orderObj = UTSAndroid.consoleDebugError(JSON.parse(orderStr), " at utils/supabaseService.uts:3464") as UTSJSONObject;
					
					val itemsValue = orderObj["ml_order_items"];
					if (itemsValue != null && (UTSArray.isArray(itemsValue))) {
						val items = (itemsValue as UTSArray<Any>);
						
						var j: Number = 0;
						while(j < items.length){
							val itemStr = JSON.stringify(items[j]);
							val itemObj = UTSAndroid.consoleDebugError(JSON.parse(itemStr), " at utils/supabaseService.uts:3471") as UTSJSONObject;
							
							// 修复 image_url
							val imageUrl = itemObj.getString("image_url") as String?;
							if (imageUrl != null) {
								itemObj["image_url"] = fixImageUrl(imageUrl);
							};
							
							// 修复 product_image
							val productImage = itemObj.getString("product_image") as String?;
							if (productImage != null) {
								itemObj["product_image"] = fixImageUrl(productImage);
							};
							
							items[j] = itemObj;
							j++;
						};
						
						orderObj["ml_order_items"] = items;
						orders[i] = orderObj;
					};
					
					i++;
				};
				
				return@wrapUTSPromise orders;
			}
		} catch (error: Throwable) {
			console.error("获取订单列表异常:", error, " at utils/supabaseService.uts:3753");
			return@wrapUTSPromise UTSArray<Any>();
		}
	}
	
	// 获取订单详情
	open fun getOrderDetail ( orderId: String ): UTSPromise<Any?> {
		return wrapUTSPromise(SupabaseServiceGetOrderDetailClosure(orderId, this))
	}


	
	// 支付订单
	open fun payOrder ( orderId: String, paymentMethod: String, amount: Number ): UTSPromise<Boolean> = wrapUTSPromise {
		try {
			val userId = getCurrentUserId();
			if (userId == null) {
				console.error("[payOrder] 用户未登录", " at utils/supabaseService.uts:3836");
				return@wrapUTSPromise false;
			};
			
			console.log("[payOrder] 开始更新订单状态, orderId:", orderId, "userId:", userId, " at utils/supabaseService.uts:3840");
			
			// 更新订单状态为已支付
			// 根据表结构：order_status (订单状态), payment_status (支付状态)
			val updatePayload = UTSJSONObject(UTSSourceMapPosition("updatePayload", "utils/supabaseService.uts", 3567, 19));
			updatePayload["order_status"] = 2  // 已支付
			updatePayload["payment_status"] = 1  // 已支付
			updatePayload["payment_method"] = paymentMethod
			updatePayload["payment_time"] = Date().toISOString()
			updatePayload["paid_amount"] = amount
			updatePayload["updated_at"] = Date().toISOString()
			console.log("[payOrder] 更新数据:", JSON.stringify(updatePayload), " at utils/supabaseService.uts:3850");
			
			val response = supaInstance.from("ml_orders")
				.update(updatePayload)
				.eq("id", orderId)
				.eq("user_id", userId)
				.execute().await();
			
			if (response.error != null) {
				console.error("[payOrder] 更新订单失败:", response.error, " at utils/supabaseService.uts:3860");
				return@wrapUTSPromise false;
			};
			
			console.log("[payOrder] 订单状态更新成功", " at utils/supabaseService.uts:3864");
			
			// 余额支付：暂不扣减用户余额，仅记录日志
			if (paymentMethod == "balance") {
				console.log("[payOrder] 余额支付，暂不扣减余额", " at utils/supabaseService.uts:3867");
			};
			
			return@wrapUTSPromise true;
		} catch (error: Throwable) {
			console.error("[payOrder] 支付异常:", error, " at utils/supabaseService.uts:3872");
			return@wrapUTSPromise false;
		}
	}
	
	// 根据ID获取订单信息
	open fun getOrderById ( orderId: String ): UTSPromise<UTSJSONObject?> = wrapUTSPromise {
		try {
			val userId = getCurrentUserId();
			if (userId == null) {
				console.error("[getOrderById] 用户未登录", " at utils/supabaseService.uts:3882");
				return@wrapUTSPromise null;
			};
			
			console.log("[getOrderById] 查询订单, orderId:", orderId, " at utils/supabaseService.uts:3886");
			
			val response = supaInstance.from("ml_orders")
				.select("*")
				.eq("id", orderId)
				.eq("user_id", userId)
				.execute().await();
			
			if (response.error != null) {
				console.error("[getOrderById] 查询订单失败:", response.error, " at utils/supabaseService.uts:3896");
				return@wrapUTSPromise null;
			};
			
			val orders = ((response.data) as UTSArray<Any>);
			
			if (numberEquals(orders.length, 0)) {
				console.log("[getOrderById] 未找到订单", " at utils/supabaseService.uts:3902");
				return@wrapUTSPromise null;
			};
			
			// 确保返回的是 UTSJSONObject 类型
			val firstOrderData = orders[0];
			val orderJson = if (firstOrderData is UTSJSONObject) {
				firstOrderData as UTSJSONObject
			} else {
				UTSAndroid.consoleDebugError(JSON.parse(JSON.stringify(firstOrderData)), " at utils/supabaseService.uts:3626") as UTSJSONObject
			};
			
			console.log("[getOrderById] 订单数据:", JSON.stringify(orderJson), " at utils/supabaseService.uts:3914");
			
			return@wrapUTSPromise orderJson;
		} catch (error: Throwable) {
			console.error("[getOrderById] 查询异常:", error, " at utils/supabaseService.uts:3917");
			return@wrapUTSPromise null;
		}
	}
	
	// 创建退款申请
	open fun createRefund ( data: Any ): UTSPromise<RefundResponse> {
		return wrapUTSPromise(SupabaseServiceCreateRefundClosure(this, data))
	}


	// 取消退款申请
	open fun cancelRefund ( orderId: String ): UTSPromise<RefundResponse> {
		return wrapUTSPromise(SupabaseServiceCancelRefundClosure(orderId, this))
	}


	// 再次购买订单商品
	open fun rePurchase ( order: Any ): UTSPromise<Boolean> {
		return wrapUTSPromise(SupabaseServiceRePurchaseClosure(order, this))
	}


	// 申请退款
	open fun applyRefund ( orderId: String, reason: String ): UTSPromise<Boolean> {
		return wrapUTSPromise(SupabaseServiceApplyRefundClosure(orderId, reason))
	}


}
