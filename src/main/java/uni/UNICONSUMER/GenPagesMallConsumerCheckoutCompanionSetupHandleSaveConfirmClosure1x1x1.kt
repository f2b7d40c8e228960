/*
 * Confirms a new address on the checkout page. It closes the confirm dialog and builds an address
 * record from the form. When save is true, it merges that record into the JSON list kept in local
 * storage under "addresses" and emits the result as addressUpdated. In either case it puts the
 * address at the head of the in-memory list, may select it, and resets the form, the smart-input
 * text and the form's visibility. All page state is reached through the captured Ref fields.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.extapi.`$emit` as uni_emit
import io.dcloud.uniapp.extapi.getStorageSync as uni_getStorageSync
import io.dcloud.uniapp.extapi.setStorageSync as uni_setStorageSync
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.*
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * Suspend lambda built from the page refs and helpers it needs; save alone decides whether local
 * storage is read and written.
 */
internal class GenPagesMallConsumerCheckoutCompanionSetupHandleSaveConfirmClosure1x1x1 : suspend () -> Unit {
    private val showSaveConfirm: Ref<Boolean>
    private val newAddress: Ref<NewAddressForm>
    private val save: Boolean
    private val addressList: Ref<UTSArray<AddressItem>>
    private val selectedAddress: Ref<AddressItem?>
    private val smartAddressInput: Ref<String>
    private val showNewAddressForm: Ref<Boolean>
    private val toUTSJSONObject: (any: Any?) -> UTSJSONObject
    constructor(showSaveConfirm: Ref<Boolean>, newAddress: Ref<NewAddressForm>, save: Boolean, addressList: Ref<UTSArray<AddressItem>>, selectedAddress: Ref<AddressItem?>, smartAddressInput: Ref<String>, showNewAddressForm: Ref<Boolean>, toUTSJSONObject: (any: Any?) -> UTSJSONObject) {
        this.showSaveConfirm = showSaveConfirm
        this.newAddress = newAddress
        this.save = save
        this.addressList = addressList
        this.selectedAddress = selectedAddress
        this.smartAddressInput = smartAddressInput
        this.showNewAddressForm = showNewAddressForm
        this.toUTSJSONObject = toUTSJSONObject
    }
    override suspend fun invoke() {
        `showSaveConfirm`.value = false
        // The id is "addr_" followed by Date.now() in decimal; the form's recipient_name and
        // is_default become name and isDefault.
        val newAddressData = NewAddressData(`id` = "addr_" + Date.now().toString(10), `name` = `newAddress`.value.recipient_name, `phone` = `newAddress`.value.phone, `province` = `newAddress`.value.province, `city` = `newAddress`.value.city, `district` = `newAddress`.value.district, `detail` = `newAddress`.value.detail, `isDefault` = `newAddress`.value.is_default)
        if (`save`) {
            val addressesData = uni_getStorageSync("addresses")
            var addresses: UTSArray<Any> = _uA()
            // A missing stored value becomes the empty string, which skips parsing and leaves the
            // list empty.
            val addressesStr = if (addressesData != null) addressesData.toString(10) else ""
            if (addressesStr != "") {
                try {
                    addresses = UTSAndroid.consoleDebugError(JSON.parse(addressesStr), " at " + "pages/mall/consumer/checkout.uvue:1081") as UTSArray<Any>
                }
                 catch (e: Throwable) {
                    // Storage that does not parse, or is not an array, counts as no addresses, so
                    // the write below replaces it.
                    addresses = _uA()
                }
            }
            // Each stored entry is passed on with its own default flag, read from isDefault, else
            // is_default, else false.
            val updatedAddresses = addresses.map(fun(existAddr): Any {
                val existAddrJson = `toUTSJSONObject`(existAddr)
                return GenPagesMallConsumerCheckoutCompanionSetupHandleSaveConfirmClosure1x1x1x1x1(existAddrJson, newAddressData, existAddrJson.getBoolean("isDefault") ?: (existAddrJson.getBoolean("is_default") ?: false))
            }
            )
            // With nothing stored, the new address is forced to be the default: an empty store
            // plus is_default false gives isDefault true, which also makes it selected further
            // down.
            if (numberEquals(updatedAddresses.length, 0) && !newAddressData.isDefault) {
                newAddressData.isDefault = true
            }
            updatedAddresses.unshift(newAddressData)
            uni_setStorageSync("addresses", JSON.stringify(updatedAddresses))
            // Entries are mapped back to AddressItem and accept either key spelling (name or
            // recipient_name, detail or detail_address), with empty strings for missing text.
            val savedAddresses = updatedAddresses.map(fun(addr): AddressItem {
                val addrJson = `toUTSJSONObject`(addr)
                return AddressItem(`id` = addrJson.getString("id") ?: "", `recipient_name` = addrJson.getString("recipient_name") ?: (addrJson.getString("name") ?: ""), `phone` = addrJson.getString("phone") ?: "", `province` = addrJson.getString("province") ?: "", `city` = addrJson.getString("city") ?: "", `district` = addrJson.getString("district") ?: "", `detail` = addrJson.getString("detail") ?: (addrJson.getString("detail_address") ?: ""), `is_default` = addrJson.getBoolean("isDefault") ?: (addrJson.getBoolean("is_default") ?: false))
            }
            )
            uni_emit("addressUpdated", savedAddresses)
        }
        val checkoutFormatAddress = AddressItem(`id` = newAddressData.id ?: "", `recipient_name` = newAddressData.name ?: "", `phone` = newAddressData.phone ?: "", `province` = newAddressData.province, `city` = newAddressData.city, `district` = newAddressData.district, `detail` = newAddressData.detail, `is_default` = newAddressData.isDefault)
        // Only the in-memory list has its flags cleared here, so a single default stays in view.
        if (checkoutFormatAddress.`is_default`) {
            `addressList`.value.forEach(fun(addr) {
                addr.`is_default` = false
            }
            )
        }
        `addressList`.value.unshift(checkoutFormatAddress)
        if (checkoutFormatAddress.`is_default` || `selectedAddress`.value == null) {
            `selectedAddress`.value = checkoutFormatAddress
        }
        `newAddress`.value = NewAddressForm(`phone` = "", `recipient_name` = "", `province` = "", `city` = "", `district` = "", `detail` = "", `is_default` = false)
        `smartAddressInput`.value = ""
        `showNewAddressForm`.value = false
        uni_showToast(ShowToastOptions(`title` = "地址保存成功", `icon` = "success"))
    }
}
