/*
 * Fills the addressList ref for the checkout page from up to three sources, in order. The first is
 * the remote list from getSupabaseService, fetched only when a user id is present. Next comes the
 * JSON cached under the "addresses" storage key. Last are two built-in mock addresses, which are
 * also written to that key. The storage and mock stages run only while addressList is still empty
 * after the stage before. A successful remote load overwrites the cache with AddressJson objects,
 * and the cache reader accepts both that key style and the snake_case one.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.extapi.setStorageSync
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
import io.dcloud.uts.numberEquals
import io.dcloud.uts.toString
import kotlin.reflect.KFunction0

/**
 * getCurrentUserId supplies the user, addressList is the ref this closure writes, and
 * toUTSJSONObject turns each parsed cache entry into a keyed object.
 */
internal class GenPagesMallConsumerCheckoutCompanionSetupGenLoadAddressListFnClosure1x1(private val getCurrentUserId: KFunction0<String>, private val addressList: Ref<UTSArray<AddressItem>>, private val toUTSJSONObject: (obj: Any) -> UTSJSONObject) : suspend () -> Unit {
    override suspend fun invoke() {
        console.log("[loadAddressList] 开始加载地址列表", " at pages/mall/consumer/checkout.uvue:839")
        try {
            val currentUserId = getCurrentUserId()
            console.log("[loadAddressList] currentUserId:", currentUserId, " at pages/mall/consumer/checkout.uvue:842")
            // An empty user id means no remote lookup, so the code drops straight to the storage
            // fallback.
            if (currentUserId != "") {
                val supabaseAddresses = await(getSupabaseService().getAddresses())
                console.log("[loadAddressList] supabaseAddresses 数量:", supabaseAddresses?.length ?: 0, " at pages/mall/consumer/checkout.uvue:846")
                // A null or empty remote result leaves both addressList and the cache untouched,
                // so whatever addressList already held decides whether the fallbacks run.
                if (supabaseAddresses != null && supabaseAddresses.length > 0) {
                    val list = UTSArray<AddressItem>()
                    // Collects AddressJson copies in parallel with the display list so the cache
                    // can be rewritten from the same remote data.
                    val localAddresses: UTSArray<UTSJSONObject> = _uA(
                        
                    )
                    run {
                        var i: Number = 0
                        while (i < supabaseAddresses.length) {
                            val addr = supabaseAddresses[i]
                            console.log("[loadAddressList] 地址", i, ":", addr.recipient_name, addr.phone, addr.detail_address, " at pages/mall/consumer/checkout.uvue:853")
                            list.push(AddressItem(id = addr.id, recipient_name = addr.recipient_name, phone = addr.phone, province = addr.province, city = addr.city, district = addr.district, detail = addr.detail_address, is_default = addr.is_default))
                            localAddresses.push(AddressJson(addr))
                            i++
                        }
                    }
                    addressList.value = list
                    console.log("[loadAddressList] addressList.value 设置完成, 数量:", addressList.value.length, " at pages/mall/consumer/checkout.uvue:876")
                    // Runs after addressList is set, replacing any earlier cache, including mock
                    // data.
                    setStorageSync("addresses", JSON.stringify(localAddresses))
                }
            }
            // Fall back to addresses cached in local storage
            if (numberEquals(addressList.value.length, 0)) {
                val addresses = getStorageSync("addresses")
                // A missing storage value becomes the empty string, which takes the branch that
                // clears the list.
                val addressesStr = if (addresses != null) {
                    addresses.toString(10)
                } else {
                    ""
                }
                if (addressesStr != "") {
                    try {
                        // A parse failure or a value that is not an array lands in the catch
                        // below, which leaves addressList empty.
                        val savedAddresses = UTSAndroid.consoleDebugError(JSON.parse(addressesStr), " at pages/mall/consumer/checkout.uvue:886") as UTSArray<Any>
                        if (savedAddresses.length > 0) {
                            val list = UTSArray<AddressItem>()
                            run {
                                var i: Number = 0
                                while (i < savedAddresses.length) {
                                    val uts = toUTSJSONObject(savedAddresses[i])
                                    // Each field tries its alternative keys and takes the first
                                    // non-null one. For example, an entry with only "name" and
                                    // "detail_address" yields recipient_name from name and detail
                                    // from detail_address. isDefault is checked before is_default,
                                    // and the default is false.
                                    list.push(AddressItem(id = uts.getString("id") ?: "", recipient_name = uts.getString("recipient_name") ?: uts.getString("name") ?: "", phone = uts.getString("phone") ?: "", province = uts.getString("province") ?: "", city = uts.getString("city") ?: "", district = uts.getString("district") ?: "", detail = uts.getString("detail") ?: uts.getString("detail_address") ?: "", is_default = uts.getBoolean("isDefault") ?: uts.getBoolean("is_default") ?: false))
                                    i++
                                }
                            }
                            addressList.value = list
                        }
                         else {
                            addressList.value = UTSArray()
                        }
                    }
                     catch (parseErr: Throwable) {
                        addressList.value = UTSArray()
                    }
                }
                 else {
                    addressList.value = UTSArray()
                }
            }
            // Still empty: seed storage and the list with mock addresses
            if (numberEquals(addressList.value.length, 0)) {
                val mockAddresses = _uA(
                    MockAddress(id = "addr_001", name = "张三", phone = "13800138001", province = "北京市", city = "北京市", district = "朝阳区", detail = "建国路88号SOHO现代城A座1001", isDefault = true),
                    MockAddress(id = "addr_002", name = "李四", phone = "13900139001", province = "上海市", city = "上海市", district = "浦东新区", detail = "陆家嘴环路1000号汇亚大厦20层", isDefault = false)
                )
                // Stored with name/detail/isDefault keys, which the storage branch above can read
                // back on a later load.
                setStorageSync("addresses", JSON.stringify(mockAddresses))
                val list = UTSArray<AddressItem>()
                run {
                    var i: Number = 0
                    while (i < mockAddresses.length) {
                        val m = mockAddresses[i]
                        list.push(AddressItem(id = m.id, recipient_name = m.name, phone = m.phone, province = m.province, city = m.city, district = m.district, detail = m.detail, is_default = m.isDefault))
                        i++
                    }
                }
                addressList.value = list
            }
        }
         catch (e: Throwable) {
            // Catches remote or storage-write failures; addressList keeps whatever was assigned
            // before the error.
            console.error("加载地址列表失败:", e, " at pages/mall/consumer/checkout.uvue:957")
        }
    }
}
