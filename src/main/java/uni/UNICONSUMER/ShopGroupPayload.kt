/*
 * Summarizes a ShopGroupType for the submit log: shop id, name, merchant id and item count instead
 * of the items.
 */
package uni.UNICONSUMER

import io.dcloud.uts.UTSJSONObject

class ShopGroupPayload: UTSJSONObject {
	var shopId: String
	var shopName: String
	var merchant_id: String
	var itemsCount: Number
	internal constructor(group: ShopGroupType) : super() {
		this.shopId = group.shopId
		this.shopName = group.shopName
		this.merchant_id = group.merchant_id
		this.itemsCount = group.items.length
	}
}
