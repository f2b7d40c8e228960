/*
 * Builds one stored-address JSON object from an existing entry and the data being saved. It reads
 * fields under either naming style (name or recipient_name, detail or detail_address), and any
 * missing field becomes "". Its isDefault is cleared when the new address is the default;
 * otherwise the passed flag is kept.
 */
package uni.UNICONSUMER

import io.dcloud.uts.UTSJSONObject

class GenPagesMallConsumerCheckoutCompanionSetupHandleSaveConfirmClosure1x1x1x1x1 internal constructor(obj: UTSJSONObject, newAddressData: NewAddressData, isDef: Boolean) : UTSJSONObject() {
    var id: String = obj.getString("id") ?: ""
    var name: String = obj.getString("name") ?: obj.getString("recipient_name") ?: ""
    var phone: String = obj.getString("phone") ?: ""
    var province: String = obj.getString("province") ?: ""
    var city: String = obj.getString("city") ?: ""
    var district: String = obj.getString("district") ?: ""
    var detail: String = obj.getString("detail") ?: obj.getString("detail_address") ?: ""
    // A newly saved default address clears the default flag on the others.
    var isDefault: Boolean = if (newAddressData.isDefault) {
        false
    } else {
        isDef
    }
    var label: String = obj.getString("label") ?: ""
}
