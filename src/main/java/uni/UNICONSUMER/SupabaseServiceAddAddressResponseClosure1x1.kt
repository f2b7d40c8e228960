/*
 * Maps an AddAddressParams and a user id onto the column names of an address row, so the object
 * can be sent as one insert payload.
 */
package uni.UNICONSUMER

import io.dcloud.uts.Date
import io.dcloud.uts.UTSJSONObject

class SupabaseServiceAddAddressResponseClosure1x1(userId: String?, address: AddAddressParams) : UTSJSONObject() {
    var user_id: String? = userId
    var receiver_name: String = address.recipient_name
    var receiver_phone: String = address.phone
    var province: String = address.province
    var city: String = address.city
    var district: String = address.district
    var address_detail: String = address.detail_address
    var postal_code: String? = address.postal_code
    /**
     * A missing is_default becomes false, so the column is never sent as null.
     */
    var is_default: Boolean = address.is_default ?: false
    var created_at: String = Date().toISOString()
    var updated_at: String = Date().toISOString()
}
