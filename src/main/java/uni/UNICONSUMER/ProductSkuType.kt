/*
 * Describes a SKU as a reactive object. Unlike ProductSku, specifications here is a UTSJSONObject,
 * and stock and status are required. __v_create hands this instance to
 * ProductSkuTypeReactiveObject, so reactive reads and writes land in this object's fields.
 */
package uni.UNICONSUMER

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSSourceMapPosition

/**
 * 商品SKU类型
 */
open class ProductSkuType : UTSReactiveObject, IUTSSourceMap {
	
	/** SKU ID */
	@JsonNotNull
	open var id: String
	
	/** 商品ID */
	@JsonNotNull
	open var product_id: String
	
	/** SKU编码 */
	@JsonNotNull
	open var sku_code: String
	
	/** 规格属性 */
	open var specifications: UTSJSONObject? = null
	
	/** 价格 */
	@JsonNotNull
	open var price: Number
	
	/** 库存 */
	@JsonNotNull
	open var stock: Number
	
	/** SKU图片 */
	open var image_url: String? = null
	
	/** 状态 */
	@JsonNotNull
	open var status: Number
	
	/**
	 * specifications and image_url may be null, and every other argument must be supplied.
	 */
	constructor(id: String, product_id: String, sku_code: String, specifications: UTSJSONObject? = null, price: Number, stock: Number, image_url: String? = null, status: Number) : super() {
		this.id = id
		this.product_id = product_id
		this.sku_code = sku_code
		this.specifications = specifications
		this.price = price
		this.stock = stock
		this.image_url = image_url
		this.status = status
	}
	
	@Suppress("UNCHECKED_CAST")
	override fun `__$getOriginalPosition`(): UTSSourceMapPosition? {
		return UTSSourceMapPosition("ProductSkuType", "types/mall-types.uts", 94, 13)
	}
	
	/**
	 * Each call builds a new wrapper around this same instance and passes the three flags through
	 * unchanged.
	 */
	@Suppress("UNCHECKED_CAST")
	override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
		return ProductSkuTypeReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
	}
}
