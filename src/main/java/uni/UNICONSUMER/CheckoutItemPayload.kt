/*
 * Copies one CheckoutItemType into a UTSJSONObject with flat fields. The order submit closure
 * builds one of these per item and puts them in each shop group's items list sent to
 * createOrdersByShop.
 */
package uni.UNICONSUMER

import io.dcloud.uts.UTSJSONObject

class CheckoutItemPayload: UTSJSONObject {
	var id: String
	var product_id: String
	var sku_id: String
	var quantity: Number
	var price: Number
	var member_price: Number
	var product_name: String
	var product_image: String
	var specifications: Any
	internal constructor(item: CheckoutItemType) : super() {
		this.id = item.id
		this.product_id = item.product_id
		this.sku_id = item.sku_id
		this.quantity = item.quantity
		this.price = item.price
		this.member_price = item.member_price
		this.product_name = item.product_name
		this.product_image = item.product_image
		// The source field is sku_specifications, but the payload key is specifications.
		this.specifications = item.sku_specifications
	}
}
