/*
 * Loads the user's addresses from supabaseService into the page's addresses ref and keeps local
 * storage as a backup. Each remote record is reshaped into the page's Address form, and the result
 * is also written to the "addresses" storage key. If anything in that path throws, the list is
 * read back from that key instead. An empty list is used when the key is missing or cannot be
 * parsed.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts.await
import io.dcloud.uts.console

internal class GenPagesMallConsumerAddressListCompanionSetupLoadAddressesClosure1x1x1(
    val addresses: Ref<UTSArray<Address>>
) : suspend () -> Unit {
    override suspend fun invoke() {
        try {
            // 从Supabase获取地址列表
            val supabaseAddresses = supabaseService.getAddresses().await()
            
            // 转换数据格式
            val transformedAddresses = supabaseAddresses.map(fun(item: UserAddress): Address {
                // Fields are renamed one for one, but label is always set to "", so labels are
                // never carried over from the remote records.
                return Address(
                    id = item.id,
                    name = item.recipient_name,
                    phone = item.phone,
                    province = item.province,
                    city = item.city,
                    district = item.district,
                    detail = item.detail_address,
                    isDefault = item.is_default,
                    label = ""
                )
            }
            )
            
            addresses.value = transformedAddresses
            
            // 同时保存到本地作为备份
            setStorageSync("addresses", JSON.stringify(addresses.value))
        } catch (error: Throwable) {
            // This point is reached on a failure in the fetch, the mapping or the storage write,
            // and the ref then falls back to the stored copy.
            console.error("加载地址数据失败:", error, " at pages/mall/consumer/address-list.uvue:84");
            
            // 如果从Supabase加载失败,尝试从本地存储加载
            val storedAddresses = getStorageSync("addresses");
            if (storedAddresses != null) {
                try {
                    addresses.value = UTSAndroid.consoleDebugError(JSON.parse<UTSArray<Address>>(storedAddresses as String), " at pages/mall/consumer/address-list.uvue:89") as UTSArray<Address>;
                }
                catch (e: Throwable) {
                    console.error("解析地址数据失败", e, " at pages/mall/consumer/address-list.uvue:91");
                    addresses.value = _uA();
                }
            } else {
                // With no stored key, the page shows an empty list rather than keeping earlier
                // contents.
                addresses.value = _uA();
            }
        }
    }
}
