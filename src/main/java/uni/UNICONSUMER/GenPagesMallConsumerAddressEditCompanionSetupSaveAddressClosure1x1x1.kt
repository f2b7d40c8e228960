/*
 * Validates the address form, saves it through supabaseService, then mirrors the change into the
 * "addresses" JSON list in local storage before going back. The form fields, the region string and
 * the edit flag and id all come from the page's refs, which are read at call time. The region
 * string is split into province, city and district, and those values feed both the remote payload
 * and the local record. Local storage is touched only after the remote call resolves true; on
 * false the user gets a failure toast and storage is left as it was.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.extapi.navigateBack
import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.Date
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uA
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.setTimeout
import io.dcloud.uts.split
import io.dcloud.uts.toString
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

internal class GenPagesMallConsumerAddressEditCompanionSetupSaveAddressClosure1x1x1(
    val formData: AddressForm,
    val regionString: Ref<String>,
    val isEdit: Ref<Boolean>,
    val addressId: Ref<String>
) : suspend () -> Unit {
    /**
     * Checks run in a fixed order (name, phone, region, detail address), and each stops at the
     * first empty field with its own toast, so at most one message shows per tap.
     */
    override suspend fun invoke() {
        // 验证必填字段
        if (formData.name == "") {
            showToast(ShowToastOptions(title = "请填写收货人", icon = "none"));
            return;
        }
        if (formData.phone == "") {
            showToast(ShowToastOptions(title = "请填写手机号码", icon = "none"));
            return;
        }
        if (regionString.value == "") {
            showToast(ShowToastOptions(title = "请填写所在地区", icon = "none"));
            return;
        }
        if (formData.detail == "") {
            showToast(ShowToastOptions(title = "请填写详细地址", icon = "none"));
            return;
        }
        
        // 解析地区
        val regions = regionString.value.split(" ");
        // Province and city take the first two space-separated parts, and district rejoins the
        // rest with spaces: "A B C D" gives province "A", city "B" and district "C D".
        val province = regions[0] ?: "";
        val city = regions[1] ?: "";
        val district = regions.slice(2).join(" ");
        
        val addressData = AddAddressParams(
            recipient_name = formData.name,
            phone = formData.phone,
            province = province,
            city = city,
            district = district,
            detail_address = formData.detail,
            postal_code = "",
            is_default = formData.isDefault,
            label = formData.label
        );
        
        var success = false;
        
        if (isEdit.value) {
            // 更新地址
            val updateData = UpdateAddressParams(
                recipient_name = formData.name,
                phone = formData.phone,
                province = province,
                city = city,
                district = district,
                detail_address = formData.detail,
                postal_code = "",
                is_default = formData.isDefault,
                label = formData.label
            );
            // The service call resolves to a boolean. There is no try/catch around it, so an
            // exception thrown by the call leaves invoke before any storage write.
            success = supabaseService.updateAddress(addressId.value, updateData).await();
        } else {
            // 添加新地址
            success = supabaseService.addAddress(addressData).await();
        }
        
        if (success) {
            // 获取当前地址列表用于本地存储
            val storedAddresses = getStorageSync("addresses");
            // Starts empty, so a missing key or a parse failure means the later write replaces the
            // stored list with only what this save adds.
            var addresses: UTSArray<Address__1> = _uA();
            
            if (storedAddresses != null) {
                try {
                    addresses = UTSAndroid.consoleDebugError(JSON.parse<UTSArray<Address__1>>(storedAddresses as String), " at pages/mall/consumer/address-edit.uvue:246") as UTSArray<Address__1>;
                }
                catch (e: Throwable) {
                    addresses = _uA();
                }
            }
            
            // 如果设为默认,先将其他地址改为非默认
            if (formData.isDefault) {
                // Clearing every flag first means that, after the edit or append below, only the
                // saved address keeps isDefault true in the local copy.
                for(item in addresses){
                    item.isDefault = false;
                }
            }
            
            if (isEdit.value) {
                // 更新本地存储中的地址
                val index = addresses.findIndex(fun(item: Address__1): Boolean {
                    return item.id == addressId.value;
                }
                );
                if (index != -1) {
                    // Assigning into a fresh object copies the old record's fields, including id,
                    // and then overwrites only the form-backed ones.
                    addresses[index] = UTSJSONObject.assign<Address__1>(UTSJSONObject(), addresses[index], _uO(
                        "name" to formData.name,
                        "phone" to formData.phone,
                        "province" to province,
                        "city" to city,
                        "district" to district,
                        "detail" to formData.detail,
                        "isDefault" to formData.isDefault,
                        "label" to formData.label
                    ));
                }
            } else {
                // 添加到本地存储
                val newAddress: Address__1 = Address__1(id = "addr_" + Date.now().toString(10), name = formData.name, phone = formData.phone, province = province, city = city, district = district, detail = formData.detail, isDefault = formData.isDefault, label = formData.label);
                addresses.push(newAddress);
            }
            
            // 更新本地存储
            setStorageSync("addresses", JSON.stringify(addresses));
            
            showToast(ShowToastOptions(title = "保存成功", icon = "success"));
            
            // The return to the previous page is delayed by 1500 ms, after the success toast has
            // been shown.
            setTimeout({
                navigateBack(null);
            }, 1500);
        } else {
            console.error("保存地址失败", " at pages/mall/consumer/address-edit.uvue:300");
            showToast(ShowToastOptions(title = "保存失败", icon = "none"));
        }
    }
}
