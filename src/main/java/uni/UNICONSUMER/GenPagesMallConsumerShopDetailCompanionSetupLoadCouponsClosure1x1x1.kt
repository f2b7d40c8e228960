/*
 * Fetches the coupons of the shop identified by id. When the result is an array, each entry
 * becomes a CouponType and the whole list replaces the coupons ref in one assignment. Any thrown
 * error is caught and only logged, which leaves the ref unchanged.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.inc

internal class GenPagesMallConsumerShopDetailCompanionSetupLoadCouponsClosure1x1x1(private val id: String, private val coupons: Ref<UTSArray<CouponType>>) : suspend () -> Unit {
    override suspend fun invoke(): Unit {
        try {
            val res = await(supabaseService.fetchShopCoupons(id)) as UTSArray<*>?
            if (res != null && UTSArray.isArray(res)) {
                // The list is built locally so the reactive ref changes once, after every item is
                // converted, not on each push.
                val couponList = UTSArray<CouponType>()
                var i: Number = 0
                while (i < res.length) {
                    val item = res[i]
                    val itemObj = UTSAndroid.consoleDebugError(JSON.parse(JSON.stringify(item)), " at pages/mall/consumer/shop-detail.uvue:174") as UTSJSONObject
                    // Missing fields fall back to defaults: empty strings for text, 0 for both
                    // amounts and 1 for status.
                    couponList.push(CouponType(id = itemObj.getString("id") ?: "", discount_value = itemObj.getNumber("discount_value") ?: 0, min_order_amount = itemObj.getNumber("min_order_amount") ?: 0, name = itemObj.getString("name") ?: "", start_time = itemObj.getString("start_time") ?: "", end_time = itemObj.getString("end_time") ?: "", status = itemObj.getNumber("status") ?: 1))
                    i++
                }
                coupons.value = couponList
            }
        } catch (e: Throwable) {
            console.warn("SupabaseService.fetchShopCoupons method missing. Please rebuild project.", " at pages/mall/consumer/shop-detail.uvue:188")
        }
    }
}
