/*
 * Fills the page's order number and amount from the record that supabaseService.getOrderDetail
 * returns for the current order id. The record is round-tripped through JSON to get a
 * UTSJSONObject. order_no and total_amount are then copied into their Refs only when present, and
 * for the amount only when positive, so existing values survive missing fields. If no record is
 * found, a placeholder order number is generated unless one is already set. Errors are only
 * logged.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.Date
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.toString

// 加载订单信息 - 查询 Supabase
internal class GenPagesMallConsumerPaymentCompanionSetupLoadOrderInfoClosure1x1x1(private val orderId: Ref<String>, private val orderNo: Ref<String>, private val amount: Ref<Number>) : suspend () -> Unit {
    override suspend fun invoke(): Unit {
        try {
            // An empty id skips the query and leaves orderNo and amount untouched.
            if (orderId.value == "") {
                return;
            }
            
            // 查询订单详情
            val order = supabaseService.getOrderDetail(orderId.value).await();
            if (order != null) {
                // 转为 UTSJSONObject
                val orderParsed = UTSAndroid.consoleDebugError(JSON.parse(JSON.stringify(order)), " at pages/mall/consumer/payment.uvue:300");
                if (orderParsed == null) {
                    console.error("\u8BA2\u5355\u6570\u636E\u89E3\u6790\u5931\u8D25", " at pages/mall/consumer/payment.uvue:302");
                    return;
                }
                val orderObj = orderParsed as UTSJSONObject;
                
                val orderNoVal = orderObj.getString("order_no");
                if (orderNoVal != null) {
                    orderNo.value = orderNoVal;
                }
                // A missing total_amount becomes 0, and zero or negative values are ignored. For
                // example, a total_amount of 0 keeps whatever amount the page already holds.
                val dbAmount = orderObj.getNumber("total_amount") ?: 0;
                if (dbAmount > 0) {
                    amount.value = dbAmount;
                }
                
                // 商品列表目前未使用
                val items = orderObj.get("items");
                if (items != null && UTSArray.isArray(items) && (items as UTSArray<*>).length > 0) {
                }
            } else {
                console.warn("Order not found in DB", orderId.value, " at pages/mall/consumer/payment.uvue:323");
                // 如果数据库没找到，生成一个临时 orderNo
                if (orderNo.value == "") {
                    // The placeholder is the prefix followed by the current epoch milliseconds
                    // written in base 10.
                    orderNo.value = "ORD_PENDING_" + Date.now().toString(10);
                }
            }
        }
        catch (err: Throwable) {
            // On failure, the Refs keep the values they had before the call.
            console.error("\u52A0\u8F7D\u8BA2\u5355\u4FE1\u606F\u5F02\u5E38:", err, " at pages/mall/consumer/payment.uvue:327");
        }
    }
}
