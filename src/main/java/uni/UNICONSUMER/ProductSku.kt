/*
 * Holds one SKU record as a plain UTSObject. The constructor sets five required values: id,
 * product_id, sku_code, a text specifications field and price. Optional pricing, stock, image,
 * weight, status and creation-time fields default to null. The class only stores what the caller
 * passes and reports a fixed source-map position.
 */
package uni.UNICONSUMER

import io.dcloud.uts.IUTSSourceMap
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject
import io.dcloud.uts.UTSSourceMapPosition

/**
 * 商品SKU信息
 */
open class ProductSku : UTSObject, IUTSSourceMap {
	
	/** SKU ID */
	@JsonNotNull
	open var id: String
	
	/** 商品ID */
	@JsonNotNull
	open var product_id: String
	
	/** SKU编码 */
	@JsonNotNull
	open var sku_code: String
	
	/** 规格 */
	@JsonNotNull
	open var specifications: String
	
	/** 价格 */
	@JsonNotNull
	open var price: Number
	
	/** 市场价 */
	open var market_price: Number? = null
	
	/** 成本价 */
	open var cost_price: Number? = null
	
	/** 库存 */
	open var stock: Number? = null
	
	/** 预警库存 */
	open var warning_stock: Number? = null
	
	/** SKU图片 */
	open var image_url: String? = null
	
	/** 重量 */
	open var weight: Number? = null
	
	/** 状态 */
	open var status: Number? = null
	
	/** 创建时间 */
	open var created_at: String? = null
	
	/**
	 * Each parameter is copied into the field of the same name, and optional arguments left out
	 * stay null.
	 */
	constructor(id: String, product_id: String, sku_code: String, specifications: String, price: Number, market_price: Number? = null, cost_price: Number? = null, stock: Number? = null, warning_stock: Number? = null, image_url: String? = null, weight: Number? = null, status: Number? = null, created_at: String? = null) : super()
	{
		this.id = id;
		this.product_id = product_id;
		this.sku_code = sku_code;
		this.specifications = specifications;
		this.price = price;
		this.market_price = market_price;
		this.cost_price = cost_price;
		this.stock = stock;
		this.warning_stock = warning_stock;
		this.image_url = image_url;
		this.weight = weight;
		this.status = status;
		this.created_at = created_at;
	}
	
	/**
	 * Returns a constant position and reads no instance state.
	 */
	override fun `__$getOriginalPosition`(): UTSSourceMapPosition? {
		return UTSSourceMapPosition("ProductSku", "utils/supabaseService.uts", 358, 13)
	}
}
