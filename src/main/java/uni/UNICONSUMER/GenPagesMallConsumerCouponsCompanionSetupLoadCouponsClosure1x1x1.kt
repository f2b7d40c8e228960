/*
 * Loads the user's coupons into the shared coupons ref behind a loading dialog. The closure awaits
 * the service's coupon list, maps each entry to a display Coupon, and assigns the finished array
 * in one step. The finally block hides the dialog whichever way the load ends.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.extapi.hideLoading as uni_hideLoading
import io.dcloud.uniapp.extapi.showLoading as uni_showLoading
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.substring
import io.dcloud.uts.toString
import uts.sdk.modules.DCloudUniPrompt.ShowLoadingOptions

internal class GenPagesMallConsumerCouponsCompanionSetupLoadCouponsClosure1x1x1(
    private val coupons: Ref<UTSArray<Coupon>>
) : suspend () -> Unit {
    override suspend fun invoke() {
        uni_showLoading(ShowLoadingOptions(title = "加载中..."));
        try {
            // Fetches the signed-in user's coupons of status 1; any failure lands in the catch,
            // which leaves an empty list rather than stale data.
            val userCoupons: UTSArray<UserCoupon> = await(getSupabaseService().getUserCoupons(1));
            val couponList: UTSArray<Coupon> = _uA();
            for(item in userCoupons){
                // A missing amount becomes 0, so the label reads "¥0".
                val amountValue: Number = item.amount ?: 0;
                // Null and empty expiries both fall back to the long-term label. Otherwise only
                // the first 10 characters are kept, so a timestamp shaped "YYYY-MM-DDThh:mm:ss"
                // shows as "YYYY-MM-DD".
                val expiryValue: String = if (item.expire_at != null && item.expire_at != "") {
                    item.expire_at!!.substring(0 as Number, 10 as Number);
                } else {
                    "长期有效";
                }
                // The title gets the same null-or-empty fallback, to a generic coupon name, and
                // the amount is formatted in base 10 after the currency sign.
                couponList.push(Coupon(
                    id = item.id,
                    title = if (item.template_name != null && item.template_name != "") { item.template_name!! } else { "优惠券" },
                    amount = "¥" + amountValue.toString(10),
                    expiry = expiryValue
                ));
            }
            // 主动触发响应式更新
            coupons.value = couponList;
        } catch (error: Throwable) {
            console.error("加载优惠券失败", error, " at pages/mall/consumer/coupons.uvue:59");
            // 失败也更新为空数组处理
            coupons.value = _uA();
        } finally{
            // This runs after the try and after the catch, so the dialog is hidden whether loading
            // succeeded or failed.
            uni_hideLoading();
        }
    }
}
