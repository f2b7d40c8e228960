package uni.UNICONSUMER

import io.dcloud.uts.Date
import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.wrapUTSPromise

@Suppress("invalid_type_of_component_in_extend")
open class SupabaseService : IUTSSourceMap {
	/**
	 * Resolves to false on no login, query error or exception; it never rejects.
	 */
	open  fun updateCartItemQuantity(cartItemId: String, quantity: Number): UTSPromise<Boolean> {
		return wrapUTSPromise(suspend w@{
			try {
				val userId: String? = getCurrentUserId()
				if (userId == null) {
					console.error("用户未登录，无法更新购物车", " at utils/supabaseService.uts:2722")
					return@w false
				}
				// A quantity below 1 (zero or negative) removes the row instead of storing it, so
				// the table never holds a non-positive quantity written by this method; the result
				// is whatever deleteCartItem resolves to.
				if (quantity < 1) {
					// 数量小于1则删除商品
					val result = await(deleteCartItem(cartItemId))
					return@w result
				}
				
				// 更新购物车商品数量
				val updateResult = supaInstance.from("ml_shopping_cart").update(_uO("quantity" to quantity, "updated_at" to Date().toISOString())).eq("id", cartItemId).eq("user_id", userId).execute()
				val result = await(updateResult)
				if (result.error != null) {
					console.error("更新购物车商品数量失败:", result.error, " at utils/supabaseService.uts:2742")
					return@w false
				}
				return@w true
			}
			catch (error: Throwable) {
				console.error("更新购物车商品数量异常:", error, " at utils/supabaseService.uts:2748")
				return@w false
			}
		})
	}
	
	/**
	 * 更新购物车商品选中状态（已登录用户）
	 * @param cartItemId 购物车商品ID
	 * @param selected 是否选中
	 * @returns 更新是否成功
	 */
	open  fun updateCartItemSelection(cartItemId: String, selected: Boolean): UTSPromise<Boolean> {
		return wrapUTSPromise(suspend w@{
			try {
				val userId: String? = getCurrentUserId()
				if (userId == null) {
					console.error("用户未登录，无法更新购物车", " at utils/supabaseService.uts:2758")
					return@w false
				}
				
				// 更新购物车商品选中状态
				val updateResult = supaInstance.from("ml_shopping_cart").update(_uO("selected" to selected, "updated_at" to Date().toISOString())).eq("id", cartItemId).eq("user_id", userId).execute()
				val result = await(updateResult)
				if (result.error != null) {
					console.error("更新购物车商品选中状态失败:", result.error, " at utils/supabaseService.uts:2773")
					return@w false
				}
				return@w true
			}
			catch (error: Throwable) {
				console.error("更新购物车商品选中状态异常:", error, " at utils/supabaseService.uts:2779")
				return@w false
			}
		})
	}
	
	/**
	 * 批量更新购物车商品选中状态
	 * @param cartItemIds 购物车商品ID数组
	 * @param selected 是否选中
	 * @returns 更新是否成功
	 */
	open  fun batchUpdateCartItemSelection(cartItemIds: UTSArray<String>, selected: Boolean): UTSPromise<Boolean> {
		// The closure objects hold the arguments and this service, so the work runs only when the
		// promise is driven.
		return wrapUTSPromise(SupabaseServiceBatchUpdateCartItemSelectionClosure(cartItemIds, selected, this))
	}
	
	/**
	 * 删除购物车商品
	 * @param cartItemId 购物车商品ID
	 * @returns 删除是否成功
	 */
	open  fun deleteCartItem(cartItemId: String): UTSPromise<Boolean> {
		return wrapUTSPromise(SupabaseServiceDeleteCartItemClosure(cartItemId, this))
	}
	
	/**
	 * 批量删除购物车商品
	 * @param cartItemIds 购物车商品ID数组
	 * @returns 删除是否成功
	 */
	open  fun batchDeleteCartItems(cartItemIds: UTSArray<String>): UTSPromise<Boolean> {
		return wrapUTSPromise(SupabaseServiceBatchDeleteCartItemsClosure(cartItemIds, this))
	}
	
	/**
	 * 清空购物车
	 * @returns 清空是否成功
	 */
	open  fun clearCart(): UTSPromise<Boolean> {
		return wrapUTSPromise(suspend w@{
			try {
				val userId: String? = getCurrentUserId()
				if (userId == null) {
					console.error("用户未登录，无法清空购物车", " at utils/supabaseService.uts:2889")
					return@w false
				}
				
				// 删除用户所有购物车商品
				val deleteResult = supaInstance.from("ml_shopping_cart").eq("user_id", userId).delete().execute()
				val result = await(deleteResult)
				if (result.error != null) {
					console.error("清空购物车失败:", result.error, " at utils/supabaseService.uts:2900")
					return@w false
				}
				return@w true
			}
			catch (error: Throwable) {
				console.error("清空购物车异常:", error, " at utils/supabaseService.uts:2906")
				return@w false
			}
		})
	}
	
	/**
	 * 获取用户收货地址列表
	 * @returns 地址列表
	 */
	open  fun getAddresses(): UTSPromise<UTSArray<UserAddress>> {
		return wrapUTSPromise(SupabaseServiceGetAddressesClosure(this))
	}
	
	/**
	 * 根据ID获取收货地址详情
	 * @param addressId 地址ID
	 * @returns 地址详情
	 */
	open  fun getAddressById(addressId: String): UTSPromise<UserAddress?> {
		return wrapUTSPromise(suspend w@{
			// The login check sits outside the try, so a throw from getCurrentUserId rejects the
			// promise instead of resolving to null.
			val userId: String? = getCurrentUserId()
			if (userId == null) {
				console.warn("用户未登录，无法获取地址", " at utils/supabaseService.uts:2983")
				return@w null
			}
			try {
				// The select aliases receiver_name, receiver_phone and address_detail to the field
				// names UserAddress expects; .single() makes zero or several matching rows come
				// back as an error, which yields null here.
				val query = supaInstance.from("ml_user_addresses").select("*, recipient_name:receiver_name, phone:receiver_phone, detail_address:address_detail").eq("id", addressId).eq("user_id", userId).single()
				// .single() 确保只返回一条记录
				val result = await(query.execute())
				if (result.error != null) {
					console.error("获取地址详情失败:", result.error, " at utils/supabaseService.uts:2998")
					return@w null
				} else {
					// The cast relies on .single() having returned one object rather than an
					// array.
					return@w result.data as UserAddress
				}
			}
			catch (error: Throwable) {
				console.error("获取地址详情异常:", error, " at utils/supabaseService.uts:3004")
				return@w null
			}
		})
	}
}
