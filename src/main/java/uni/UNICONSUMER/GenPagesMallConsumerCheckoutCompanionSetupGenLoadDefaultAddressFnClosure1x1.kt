/*
 * Fills the shared selectedAddress ref for checkout in up to three stages. The remote stage runs
 * only for a non-empty user id, and each later stage runs only while the ref is still null. A
 * signed-in user's remote list supplies its default or first entry, and the whole list is written
 * to the "addresses" storage key. Otherwise the stored JSON under that key is parsed, and failing
 * that, two sample addresses are stored and the first is selected. An exception from the remote
 * call or a storage write ends the run and is only logged, while a bad stored list is logged and
 * falls through to the samples.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.extapi.getStorageSync as uni_getStorageSync
import io.dcloud.uniapp.extapi.setStorageSync as uni_setStorageSync
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uA
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.inc
import io.dcloud.uts.toString_number_nullable
import kotlin.reflect.KFunction0

// Picks the address to show: remote list first, then the locally stored list, then built-in sample addresses.
internal class GenPagesMallConsumerCheckoutCompanionSetupGenLoadDefaultAddressFnClosure1x1(
    private val getCurrentUserId: KFunction0<String>,
    private val selectedAddress: Ref<AddressItem?>,
    private val toUTSJSONObject: (Any) -> UTSJSONObject
) : suspend () -> Unit {
    override suspend fun invoke() {
        // The caught exception is held here and logged after the try block.
        var error: Throwable? = null
        try {
            val currentUserId = getCurrentUserId()
            // An empty id skips the remote fetch entirely, so selection starts from local storage.
            if (currentUserId != "") {
                val service = getSupabaseService()
                val supabaseAddresses = await(service.getAddresses())
                // A null or empty remote result leaves the stored list untouched and falls through
                // to the local stage.
                if (supabaseAddresses != null && supabaseAddresses.length > 0) {
                    // find returns the first entry with is_default set, so if several are flagged
                    // the earliest wins.
                    val defaultAddress = supabaseAddresses.find(fun(addr: UserAddress): Boolean {
                        return addr.is_default
                    }
                    )
                    if (defaultAddress != null) {
                        selectedAddress.value = AddressItem(id = defaultAddress.id, recipient_name = defaultAddress.recipient_name, phone = defaultAddress.phone, province = defaultAddress.province, city = defaultAddress.city, district = defaultAddress.district, detail = defaultAddress.detail_address, is_default = defaultAddress.is_default)
                    } else {
                        // No entry is flagged, so index 0 is used; it exists because length is
                        // greater than 0 here.
                        val firstAddress = supabaseAddresses[0]
                        selectedAddress.value = AddressItem(id = firstAddress.id, recipient_name = firstAddress.recipient_name, phone = firstAddress.phone, province = firstAddress.province, city = firstAddress.city, district = firstAddress.district, detail = firstAddress.detail_address, is_default = firstAddress.is_default)
                    }
                    // Every remote address is converted and the stored list is replaced, so a
                    // later run with an empty remote result reads this copy.
                    val localAddresses = UTSArray<Any>()
                    var i: Number = 0
                    while (i < supabaseAddresses.length) {
                        val addr = supabaseAddresses[i]
                        localAddresses.push(GenPagesMallConsumerCheckoutCompanionSetupGenLoadDefaultAddressFnClosure1x1x1x1(addr))
                        i++
                    }
                    uni_setStorageSync("addresses", JSON.stringify(localAddresses))
                }
            }
            if (selectedAddress.value == null) {
                val storedAddresses = uni_getStorageSync("addresses");
                // A missing key yields "", which skips parsing below.
                val storedAddressesStr: String = if (storedAddresses != null) {
                    toString_number_nullable(storedAddresses, 10)
                } else {
                    ""
                }
                if (storedAddressesStr != "") {
                    try {
                        // A value that is not an array fails the cast, and that failure is caught
                        // by the inner catch.
                        val addresses = UTSAndroid.consoleDebugError(JSON.parse(storedAddressesStr), " at pages/mall/consumer/checkout.uvue:746") as UTSArray<Any>
                        if (addresses.length > 0) {
                            var defaultAddr: UTSJSONObject? = null
                            var i: Number = 0
                            while (i < addresses.length) {
                                val addr = toUTSJSONObject(addresses[i])
                                // Both isDefault and is_default spellings are accepted, and an
                                // entry with neither counts as not default.
                                val isDef = addr.getBoolean("isDefault") ?: addr.getBoolean("is_default") ?: false
                                if (isDef) {
                                    defaultAddr = addr
                                    break
                                }
                                i++
                            }
                            // If no entry is flagged, the first stored entry is used.
                            defaultAddr = defaultAddr ?: toUTSJSONObject(addresses[0])
                            // Fallback keys (name for recipient_name, detail_address for detail)
                            // let either stored shape map onto AddressItem, and missing fields
                            // become "".
                            selectedAddress.value = AddressItem(id = defaultAddr.getString("id") ?: "", recipient_name = defaultAddr.getString("recipient_name") ?: defaultAddr.getString("name") ?: "", phone = defaultAddr.getString("phone") ?: "", province = defaultAddr.getString("province") ?: "", city = defaultAddr.getString("city") ?: "", district = defaultAddr.getString("district") ?: "", detail = defaultAddr.getString("detail") ?: defaultAddr.getString("detail_address") ?: "", is_default = defaultAddr.getBoolean("isDefault") ?: defaultAddr.getBoolean("is_default") ?: false)
                        }
                    }
                     catch (err: Throwable) {
                        // The error is only logged; the ref stays null, so the sample stage below
                        // still runs.
                        console.error("解析本地地址数据失败:", err, " at pages/mall/consumer/checkout.uvue:772")
                    }
                }
            }
            if (selectedAddress.value == null) {
                val mockAddresses = _uA(
                    MockAddress(id = "addr_001", name = "张三", phone = "13800138001", province = "北京市", city = "北京市", district = "朝阳区", detail = "建国路88号SOHO现代城A座1001", isDefault = true),
                    MockAddress(id = "addr_002", name = "李四", phone = "13900139001", province = "上海市", city = "上海市", district = "浦东新区", detail = "陆家嘴环路1000号汇亚大厦20层", isDefault = false)
                )
                // The samples overwrite the stored list, so later runs find them in the local
                // stage.
                uni_setStorageSync("addresses", JSON.stringify(mockAddresses))
                selectedAddress.value = AddressItem(id = mockAddresses[0].id, recipient_name = mockAddresses[0].name, phone = mockAddresses[0].phone, province = mockAddresses[0].province, city = mockAddresses[0].city, district = mockAddresses[0].district, detail = mockAddresses[0].detail, is_default = mockAddresses[0].isDefault)
            }
        }
         catch (err: Throwable) {
            error = err
        }
        // The value is copied to a local val so the null check can smart-cast it.
        val e = error
        if (e != null) {
            console.error("加载地址失败:", e, " at pages/mall/consumer/checkout.uvue:822")
        }
    }
}
