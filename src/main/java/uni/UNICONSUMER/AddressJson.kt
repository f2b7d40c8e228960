/*
 * Wraps a UserAddress as a JSON object with camelCase keys, renaming recipient_name to name,
 * detail_address to detail and is_default to isDefault.
 */
package uni.UNICONSUMER

import io.dcloud.uts.UTSJSONObject

class AddressJson internal constructor(addr: UserAddress) : UTSJSONObject() {
    var id: String = addr.id
    var name: String = addr.recipient_name
    var phone: String = addr.phone
    var province: String = addr.province
    var city: String = addr.city
    var district: String = addr.district
    var detail: String = addr.detail_address
    var isDefault: Boolean = addr.is_default
}
