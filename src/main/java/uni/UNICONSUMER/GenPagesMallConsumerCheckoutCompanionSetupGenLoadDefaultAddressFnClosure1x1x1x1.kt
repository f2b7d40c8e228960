/*
 * Builds the same JSON shape as AddressJson from a UserAddress: recipient_name becomes name,
 * detail_address becomes detail and is_default becomes isDefault.
 */
package uni.UNICONSUMER

import io.dcloud.uts.UTSJSONObject

class GenPagesMallConsumerCheckoutCompanionSetupGenLoadDefaultAddressFnClosure1x1x1x1 internal constructor(addr: UserAddress) : UTSJSONObject() {
    var id: String = addr.id
    var name: String = addr.recipient_name
    var phone: String = addr.phone
    var province: String = addr.province
    var city: String = addr.city
    var district: String = addr.district
    var detail: String = addr.detail_address
    var isDefault: Boolean = addr.is_default
}
