package uni.UNICONSUMER

import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.inc
import io.dcloud.uts.toString
import io.dcloud.uts.wrapUTSPromise

open class SupabaseService() : IUTSSourceMap {

    // ========== 地址管理相关 ==========
    /**
     * 获取用户地址列表
     */
    public open fun getAddressList(): UTSPromise<UTSArray<UserAddress>> = wrapUTSPromise _x@{
        try {
            val userId = this@SupabaseService.getCurrentUserId();
            // A user who is not logged in gets an empty list rather than an error, so callers
            // cannot tell this apart from having no addresses.
            if (userId == null) {
                val __return = UTSArray<UserAddress>();
                return@_x __return;
            }
            // The select renames the receiver columns to recipient_name, phone and detail_address
            // so rows match the UserAddress fields; the default address sorts first, then the
            // newest.
            val response = supaInstance.from("ml_user_addresses").select("*, recipient_name:receiver_name, phone:receiver_phone, detail_address:address_detail").eq("user_id", userId).order("is_default", OrderOptions(ascending = false)).order("created_at", OrderOptions(ascending = false)).execute().await()
            if (response.error != null) {
                console.error("获取地址列表失败:", response.error, " at utils/supabaseService.uts:5114");
                val __return = UTSArray<UserAddress>();
                return@_x __return;
            }
            // The rows are cast straight to UserAddress objects with no per-field checks, unlike
            // the coupon mapping below.
            val __return = response.data as UTSArray<UserAddress>;
            return@_x __return;
        }
        catch (e: Throwable) {
            console.error("获取地址列表异常:", e, " at utils/supabaseService.uts:5120");
            val __return = UTSArray<UserAddress>();
            return@_x __return;
        }
    }

    /**
     * 设置默认地址
     * @param addressId 地址ID
     */
    public open fun setDefaultAddress(addressId: String): UTSPromise<Boolean> = wrapUTSPromise _x@{
        try {
            val userId = this@SupabaseService.getCurrentUserId();
            if (userId == null) {
                console.error("用户未登录，无法设置默认地址", " at utils/supabaseService.uts:5131");
                val __return = false;
                return@_x __return;
            }
            // The existing default is cleared before the new one is set, so at most one row is
            // marked default; if this update then fails, the user is left with no default address.
            this@SupabaseService.clearDefaultAddress(userId).await();
            // Filtering on user_id as well as id means an address belonging to another user is
            // never updated, even when its id is passed in.
            val response = supaInstance.from("ml_user_addresses").update(SupabaseServiceSetDefaultAddressResponseClosure1x1()).eq("id", addressId).eq("user_id", userId).execute().await();
            if (response.error != null) {
                console.error("设置默认地址失败:", response.error, " at utils/supabaseService.uts:5150");
                val __return = false;
                return@_x __return;
            }
            val __return = true;
            return@_x __return;
        }
        catch (e: Throwable) {
            console.error("设置默认地址异常:", e, " at utils/supabaseService.uts:5156");
            val __return = false;
            return@_x __return;
        }
    }

    // ========== 优惠券相关接口 ==========
    /**
     * 获取用户优惠券
     * @param status 优惠券状态
     */
    public open fun getUserCoupons(status: Number = 1): UTSPromise<UTSArray<UserCoupon>> = wrapUTSPromise _x@{
        try {
            val userId = this@SupabaseService.getCurrentUserId();
            if (userId == null) {
                val __return = UTSArray<UserCoupon>();
                return@_x __return;
            }
            
            // Coupons of one status are listed soonest-expiring first; the numeric status is sent
            // as its base-10 string, so the default 1 is compared as "1".
            val response = supaInstance.from("ml_user_coupons").select("*, template:ml_coupon_templates(name, amount, min_spend)").eq("user_id", userId).eq("status", status.toString(10)).order("expire_at", OrderOptions(ascending = true)).execute().await();
            if (response.error != null) {
                console.error("获取优惠券失败:", response.error, " at utils/supabaseService.uts:5182");
                val __return = UTSArray<UserCoupon>();
                return@_x __return;
            }
            
            val rawData = UTSArray<Any?>();
            val respData = response.data;
            console.log("[getUserCoupons] 原始数据类型:", UTSAndroid.`typeof`(respData), "是否数组:", UTSArray.isArray(respData), " at utils/supabaseService.uts:5190");

            // The response data may arrive as an array, a single object or some other value, so
            // every shape is normalised into rawData before mapping; a null result gives an empty
            // list, not an error.
            if (respData != null) {
                if (UTSArray.isArray(respData)) {
                    val arr = respData as UTSArray<Any?>;
                    console.log("[getUserCoupons] 数组长度:", arr.length, " at utils/supabaseService.uts:5194");
                    run {
                        var i: Number = 0;
                        while (i < arr.length) {
                            rawData.push(arr[i]);
                            i++;
                        }
                    }
                } else if (respData is UTSJSONObject) {
                    console.log("[getUserCoupons] 单个对象，包装成数组", " at utils/supabaseService.uts:5200");
                    rawData.push(respData);
                } else {
                    // For any other shape, a JSON round trip turns the value into plain arrays and
                    // objects; when the result is not an array, nothing is added, and a parse
                    // failure is only logged, leaving the list empty.
                    try {
                        val parsed = UTSAndroid.consoleDebugError(JSON.parse(JSON.stringify(respData)), " at utils/supabaseService.uts:4826");
                        console.log("[getUserCoupons] JSON转换后是否数组:", UTSArray.isArray(parsed), " at utils/supabaseService.uts:5206");
                        if (UTSArray.isArray(parsed)) {
                            val parsedArr = parsed as UTSArray<Any>;
                            console.log("[getUserCoupons] 转换后数组长度:", parsedArr.length, " at utils/supabaseService.uts:5208");
                            run {
                                var i: Number = 0;
                                while (i < parsedArr.length) {
                                    rawData.push(parsedArr[i]);
                                    i++;
                                }
                            }
                        }
                    } catch (parseErr: Throwable) {
                        console.error("解析优惠券数据异常:", parseErr, " at utils/supabaseService.uts:5214");
                    }
                }
            }

            console.log("[getUserCoupons] 最终rawData长度:", rawData.length, " at utils/supabaseService.uts:5218");
            
            val coupons = UTSArray<UserCoupon>();

            run {
                var i: Number = 0;
                while (i < rawData.length) {
                    val item = rawData[i];
                    var template: Any? = null;
                    var itemId: String = "";
                    var itemUserId: String = "";
                    var itemTmplId: String = "";
                    var itemCode: String = "";
                    var itemStatus: Number = 0;
                    var itemRecv: String = "";
                    var itemExpire: String = "";

                    // Rows that are not already JSON objects are round-tripped through JSON into a
                    // UTSJSONObject; a row that does not turn into an object makes the cast throw,
                    // and the outer catch then returns an empty list for the whole call.
                    if (item is UTSJSONObject) {
                        template = item["template"];
                        itemId = item.getString("id") ?: "";
                        itemUserId = item.getString("user_id") ?: "";
                        itemTmplId = item.getString("template_id") ?: "";
                        itemCode = item.getString("coupon_code") ?: "";
                        itemStatus = item.getNumber("status") ?: 0;
                        itemRecv = item.getString("received_at") ?: "";
                        itemExpire = item.getString("expire_at") ?: "";
                    } else {
                        val iObj = UTSAndroid.consoleDebugError(JSON.parse(JSON.stringify(item)), " at utils/supabaseService.uts:4864") as UTSJSONObject;
                        template = iObj["template"];
                        itemId = iObj.getString("id") ?: "";
                        itemUserId = iObj.getString("user_id") ?: "";
                        itemTmplId = iObj.getString("template_id") ?: "";
                        itemCode = iObj.getString("coupon_code") ?: "";
                        itemStatus = iObj.getNumber("status") ?: 0;
                        itemRecv = iObj.getString("received_at") ?: "";
                        itemExpire = iObj.getString("expire_at") ?: "";
                    }

                    // A coupon without a joined template gets an empty object, so the name falls
                    // back to "优惠券" and the amount and minimum spend to 0.
                    if (template == null) template = UTSJSONObject();

                    var tName: String = "";
                    var tAmount: Number = 0;
                    var tMin: Number = 0;

                    val tpl = template;
                    if (tpl is UTSJSONObject) {
                        tName = tpl.getString("name") ?: "优惠券";
                        tAmount = tpl.getNumber("amount") ?: 0;
                        tMin = tpl.getNumber("min_spend") ?: 0;
                    } else {
                        val tObj = UTSAndroid.consoleDebugError(JSON.parse(JSON.stringify(tpl)), " at utils/supabaseService.uts:4885") as UTSJSONObject;
                        tName = tObj.getString("name") ?: "优惠券";
                        tAmount = tObj.getNumber("amount") ?: 0;
                        tMin = tObj.getNumber("min_spend") ?: 0;
                    }

                    // Every field is filled from the row, with "" or 0 standing in for missing
                    // values, so one incomplete row never drops out of the list.
                    coupons.push(
                        UserCoupon(
                            id = itemId,
                            user_id = itemUserId,
                            template_id = itemTmplId,
                            coupon_code = itemCode,
                            status = itemStatus,
                            received_at = itemRecv,
                            expire_at = itemExpire,
                            coupon_name = tName as String?,
                            discount_value = tAmount as Number?,
                            min_spend = tMin as Number?
                        )
                    );
                    i++;
                }
            }
            
            val __return = coupons;
            return@_x __return;
        }
        catch (e: Throwable) {
            console.error("获取优惠券异常:", e, " at utils/supabaseService.uts:5290");
            val __return = UTSArray<UserCoupon>();
            return@_x __return;
        }
    }
}
