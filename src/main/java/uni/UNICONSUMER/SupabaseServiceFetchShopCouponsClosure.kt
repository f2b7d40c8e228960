/*
 * Fetches, as a suspend closure bound to one merchant id, the active and unexpired coupon
 * templates that belong to that merchant or to no merchant, and logs how many came back. A query
 * error, null data or a thrown exception all yield an empty array, so callers see failure the same
 * as having no coupons.
 */
package uni.UNICONSUMER

import io.dcloud.uts.Date
import io.dcloud.uts.UTSArray
import io.dcloud.uts.await
import io.dcloud.uts.console

/**
 * 获取商家优惠券列表
 */
class SupabaseServiceFetchShopCouponsClosure(
    private val merchantId: String
) : suspend () -> UTSArray<Any> {
    override suspend fun invoke(): UTSArray<Any> {
        try {
            console.log("[fetchShopCoupons] 开始获取优惠券，merchantId:", merchantId, " at utils/supabaseService.uts:5328");
            
            // 查询商家优惠券（包括平台通用优惠券）
            val response = supaInstance.from("ml_coupon_templates").select("*")
                .or("merchant_id.eq.${merchantId},merchant_id.is.null") // 商家优惠券或平台优惠券
                .eq("status", "1") // 有效状态
                .gt("end_time", Date().toISOString()) // 未过期
                .order("discount_value", OrderOptions(false)) // 按优惠金额降序
                .execute().await();
            
            if (response.error != null) {
                console.error("Fetch coupons failed:", response.error, " at utils/supabaseService.uts:5341");
                return UTSArray();
            }
            
            val data = response.data ?: return UTSArray();
            // Rows are returned untyped, and the cast assumes data is an array; any other shape
            // throws and lands in the catch below.
            val coupons = data as UTSArray<Any>;
            console.log("[fetchShopCoupons] 获取到优惠券数量:", coupons.length, " at utils/supabaseService.uts:5351");
            
            return coupons;
            
        } catch (error: Throwable) {
            console.error("Fetch coupons error:", error, " at utils/supabaseService.uts:5354");
            return UTSArray();
        }
    }
}
